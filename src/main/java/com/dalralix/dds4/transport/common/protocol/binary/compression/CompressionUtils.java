/*
 * Compresses String or byte[] values into a one-byte level header followed by the compressed body,
 * and restores them from that layout. compress turns a String into UTF-8 bytes, picks the
 * compressor for the level and writes the level ordinal before the body; decompress reads that
 * ordinal back from the first byte to choose the same compressor. Compressor instances are created
 * lazily, one per level, and cached for all callers, so each implementation is used from many
 * threads at once.
 */
package com.dalralix.dds4.transport.common.protocol.binary.compression;

import com.dalralix.dds4.transport.common.protocol.binary.CompressionLevel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class CompressionUtils {

    /**
     * Indexed by CompressionLevel ordinal; a null slot means that level's compressor has not been
     * created yet.
     */
    private static final AtomicReferenceArray<ICompressor> compressors;

    static {
        compressors = new AtomicReferenceArray<ICompressor>(CompressionLevel.values().length);
    }

    /**
     * Double-checked lazy creation: the unlocked read serves the common case, and the second read
     * under the lock stops two threads from both creating and storing a compressor for the same
     * level.
     */
    private static ICompressor getCompressor(CompressionLevel compressionLevel) {
        int compressionLevelInt = compressionLevel.ordinal();
        // WARNING!!! assumed that ICompressor's implementations are thread-safe (stateless)
        ICompressor compressor = compressors.get(compressionLevelInt);
        if (compressor != null) {
            return compressor;
        }
        synchronized (compressors) {
            compressor = compressors.get(compressionLevelInt);
            if (compressor != null) {
                return compressor;
            }
            switch (compressionLevel) {
            case NONE: compressor = new NONECompressor(); break;
            case LOW: compressor = new LZ4Compressor(); break;
            case NORMAL: compressor = new GZIPCompressor(); break;
            case NORMAL_ZIP: compressor = new ZIPCompressor(); break;
            case HIGH: compressor = new LZMA2Compressor(); break;
            default: throw new IllegalArgumentException("Compression level not supported: " + compressionLevel);
            }
            compressors.set(compressionLevelInt, compressor);
            return compressor;
        }
    }

    public static void compress(Object inputData, OutputStream os, CompressionLevel compressionLevel) throws IOException {
        final byte[] data;
        if (inputData instanceof String) {
            try {
                data = ((String) inputData).getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        } else if (inputData instanceof byte[]) {
            data = (byte[]) inputData;
        } else {
            throw new IllegalArgumentException("Only String or byte[] fields can be compressed-decompressed");
        }
        assert compressionLevel != CompressionLevel.NONE;
        assert compressionLevel != null;
        ICompressor compressor = getCompressor(compressionLevel);
        // Small inputs are compressed into a buffer first so the result can be compared with the
        // original; for example 100 bytes that compress to 120 are written as the NONE ordinal
        // plus the raw 100 bytes, 101 in all, and decompress then just copies them back. Inputs of
        // 5120 bytes or more stream straight into os with no such comparison.
        if (data.length < 5120) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            compressor.compress(data, baos);
            if (baos.size() < data.length) {
                os.write(compressionLevel.ordinal());
                os.write(baos.toByteArray());
            } else {
                os.write(CompressionLevel.NONE.ordinal());
                os.write(data);
            }
        } else {
            os.write(compressionLevel.ordinal());
            compressor.compress(data, os);
        }
    }

    public static Object decompress(byte[] data, Class<?> returnType) {
        // extract level from first byte
        int compressionOrdinal = data[0] & 0x000000FF;
        CompressionLevel compressionLevel = CompressionLevel.values()[compressionOrdinal];
        ICompressor compressor = getCompressor(compressionLevel);
        byte[] decompressed;
        try {
            decompressed = compressor.decompress(data, 1, data.length - 1);
        } catch (IOException e) {
            throw new IllegalArgumentException("Decompression failed with message: " + e.getMessage(), e);
        }
        // returnType must be byte[] or String, matching what compress accepts; Strings are rebuilt
        // from UTF-8.
        if (returnType.equals(byte[].class)) {
            return decompressed;
        } else {
            if (returnType.equals(String.class)) {
                try {
                    return new String(decompressed, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalArgumentException(e.getMessage(), e);
                }
            } else {
                throw new IllegalArgumentException("Only String or byte[] fields can be compressed-decompressed");
            }
        }
    }
}
