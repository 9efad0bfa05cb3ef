/*
 * Implements ICompressor by storing the data as a single ZIP archive entry named "e"; decompress
 * reads only the first entry of the archive found in the given array slice.
 */
package com.dalralix.dds4.transport.common.protocol.binary.compression;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZIPCompressor implements ICompressor {

    public ZIPCompressor() {
    }

    @Override
    public void compress(byte[] src, OutputStream os) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(os)) {
            ZipEntry zipEntry = new ZipEntry("e");
            zipEntry.setSize(src.length);

            zip.putNextEntry(zipEntry);
            zip.write(src);
            zip.closeEntry();
        }
    }

    @Override
    public byte[] decompress(byte[] src, int pos, int len) throws IOException {
        try (ByteArrayInputStream input = new ByteArrayInputStream(src, pos, len);
             ZipInputStream zip = new ZipInputStream(input)) {
            ZipEntry zipEntry = zip.getNextEntry();
            int size = (int) zipEntry.getSize();
    
            ByteArrayOutputStream output;
            // getSize reports -1 when the entry's length is unknown, so a default buffer is used;
            // otherwise capacity is capped at len, the compressed slice length, so a large
            // declared size cannot force a large allocation up front. A declared size of 1000000
            // with len 300 starts at 300 bytes and grows as needed.
            if (size < 0) {
                output = new ByteArrayOutputStream();
            } else {
                output = new ByteArrayOutputStream(Math.min(size, len));
            }
    
            int i;
            byte[] buffer = new byte[512];
            while ((i = zip.read(buffer)) > -1) {
                output.write(buffer, 0, i);
            }
    
            return output.toByteArray();
        }
    }
}
