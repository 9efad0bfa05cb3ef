/*
 * Packs an int into four bytes, most significant byte first, and rebuilds it from a byte array at
 * a given offset.
 */
package com.dalralix.dds4.common;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Big-endian int helpers; getInt reads back what writeInt wrote.
 */
public class Bits {

    private Bits() {
    }

    public static void writeInt(OutputStream os, int value) throws IOException {
        // OutputStream.write keeps only the low eight bits, so each shift picks one byte:
        // 0x01020304 goes out as 01 02 03 04.
        os.write(value >>> 24);
        os.write(value >>> 16);
        os.write(value >>> 8);
        os.write(value);
    }

    public static int getInt(byte[] data, int pos) {
        // Masking with 0xff stops negative bytes from sign-extending; data needs at least pos + 4
        // bytes.
        return ((data[pos] & 0xff) << 24)
                | ((data[pos + 1] & 0xff) << 16)
                | ((data[pos + 2] & 0xff) << 8)
                | (data[pos + 3] & 0xff);
    }
}
