/*
 * Contract shared by every compression level: compress writes to a stream, decompress reads len
 * bytes starting at pos.
 */
package com.dalralix.dds4.transport.common.protocol.binary.compression;

import java.io.IOException;
import java.io.OutputStream;

public interface ICompressor {

    public void compress(byte[] src, OutputStream os) throws IOException;

    public byte[] decompress(byte[] src, int pos, int len) throws IOException;
}
