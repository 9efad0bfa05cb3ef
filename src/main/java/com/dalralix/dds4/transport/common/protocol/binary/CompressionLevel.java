package com.dalralix.dds4.transport.common.protocol.binary;

/**
 * Field compression level.
 * Defines how field should be compressed
 * <table border="2">
 * <tr><td>NONE</td><td>Not compress</td></tr>
 * <tr><td>LOW</td><td>Fast compression</td></tr>
 * <tr><td>NORMAL</td><td>Default compression</td></tr>
 * <tr><td>HIGH</td><td>Slowly, but the highest compression level</td></tr>
 * </table>
 *
 */
public enum CompressionLevel {
    /**
     * Constant order fixes each ordinal. NORMAL_ZIP has no row in the table above.
     */
    NONE, LOW, NORMAL, HIGH, NORMAL_ZIP;
}
