/*
 * Implements ICompressor with the standard GZIP format: compress wraps the target stream in a GZIP
 * writer, and decompress reads a GZIP stream from a slice of an array back into a new byte array.
 */
package com.dalralix.dds4.transport.common.protocol.binary.compression;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZIPCompressor implements ICompressor {

    public GZIPCompressor() {
    }

    @Override
    public void compress(byte[] src, OutputStream os) throws IOException {
        // Closing the GZIP stream at the end of the try block also closes os.
        try (GZIPOutputStream gzipOut = new GZIPOutputStream(os)) {
            gzipOut.write(src);
            gzipOut.finish();
        }
    }

    @Override
    public byte[] decompress(byte[] src, int pos, int len) throws IOException {
        try (ByteArrayInputStream bais = new ByteArrayInputStream(src, pos, len);
                GZIPInputStream gzipIn = new GZIPInputStream(bais)) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buff = new byte[512];
            int i;
            // Reads in 512-byte chunks until end of stream, so the output size need not be known
            // in advance.
            while ((i = gzipIn.read(buff)) != -1) {
                byteArrayOutputStream.write(buff, 0, i);
            }
            return byteArrayOutputStream.toByteArray();
        }
    }
}
