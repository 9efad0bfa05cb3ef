/*
 * Implements ICompressor with LZMA2 inside the XZ container format from the tukaani xz library,
 * using preset 2 on each compress call; decompress reads an XZ stream from an array slice in
 * 512-byte chunks until end of stream.
 */
package com.dalralix.dds4.transport.common.protocol.binary.compression;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.XZInputStream;
import org.tukaani.xz.XZOutputStream;

public class LZMA2Compressor implements ICompressor {

    public LZMA2Compressor() {
    }

    @Override
    public void compress(byte[] src, OutputStream os) throws IOException {
        // A fresh options object is built on each call, so no settings are shared between threads
        // using this instance.
        LZMA2Options options = new LZMA2Options();
        options.setPreset(2);
        // Closing the XZ stream at the end of the try block also closes os.
        try (XZOutputStream outxz = new XZOutputStream(os, options)) {
            outxz.write(src);
            outxz.finish();
        }
    }

    @Override
    public byte[] decompress(byte[] src, int pos, int len) throws IOException {
        try (ByteArrayInputStream input = new ByteArrayInputStream(src, pos, len);
             XZInputStream xzInputStream = new XZInputStream(input)) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buff = new byte[512];
            int i;
            while ((i = xzInputStream.read(buff)) != -1) {
                byteArrayOutputStream.write(buff, 0, i);
            }
            return byteArrayOutputStream.toByteArray();
        }
    }
}
