/*
 * Pass-through ICompressor: compress writes the bytes unchanged, and decompress returns a copy of
 * the slice from pos for len bytes, leaving the source array untouched.
 */
package com.dalralix.dds4.transport.common.protocol.binary.compression;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class NONECompressor implements ICompressor {

    public NONECompressor() {
    }

    @Override
    public void compress(byte[] src, OutputStream os) throws IOException {
        os.write(src);
    }

    @Override
    public byte[] decompress(byte[] src, int pos, int len) throws IOException {
        return Arrays.copyOfRange(src, pos, pos + len);
    }
}
