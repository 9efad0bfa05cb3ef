package com.dalralix.dds4.common;

/**
 * Hex helpers used when bytes are written to trace logs.
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MD5() {
    }

    /**
     * Two lower-case hex digits per byte, e.g. {0x0f, (byte) 0xa0} gives "0fa0". Null gives "null".
     */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "null";
        }
        char[] chars = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            chars[i * 2] = HEX[(data[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX[data[i] & 0x0f];
        }
        return new String(chars);
    }
}
