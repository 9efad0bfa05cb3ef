/*
 * Implements ICompressor with LZ4 block compression, writing a 4-byte original length before the
 * compressed block so decompress can allocate the exact output size. The library factory,
 * compressor and safe decompressor are each created once on first use and held in static volatile
 * fields shared by all instances; each getter uses a double-checked lock on the CompressionUtils
 * class object. The compressor and decompressor getters call the factory getter while already
 * holding that lock, which works because Java monitors are reentrant.
 */
package com.dalralix.dds4.transport.common.protocol.binary.compression;

import com.dalralix.dds4.common.Bits;

import java.io.IOException;
import java.io.OutputStream;

import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4SafeDecompressor;

public class LZ4Compressor implements ICompressor {

    /**
     * Typed as Object and cast on read; each stays null until the first call to its getter stores
     * the created instance.
     */
    private static volatile Object lz4Factory;
    private static volatile Object lz4Compressor;
    private static volatile Object lz4Decompressor;

    private static LZ4Factory getLZ4Factory() {
        Object lz4Factory = LZ4Compressor.lz4Factory;
        if (lz4Factory != null) {
            return (LZ4Factory) lz4Factory;
        }
        synchronized (CompressionUtils.class) {
            lz4Factory = LZ4Compressor.lz4Factory;
            if (lz4Factory != null) {
                return (LZ4Factory) lz4Factory;
            }
            lz4Factory = LZ4Factory.fastestInstance();
            LZ4Compressor.lz4Factory = lz4Factory;
            return (LZ4Factory) lz4Factory;
        }
    }

    private static net.jpountz.lz4.LZ4Compressor getLZ4Compressor() {
        Object lz4Compressor = LZ4Compressor.lz4Compressor;
        if (lz4Compressor != null) {
            return (net.jpountz.lz4.LZ4Compressor) lz4Compressor;
        }
        synchronized (CompressionUtils.class) {
            lz4Compressor = LZ4Compressor.lz4Compressor;
            if (lz4Compressor != null) {
                return (net.jpountz.lz4.LZ4Compressor) lz4Compressor;
            }
            LZ4Factory lz4Factory = getLZ4Factory();
            lz4Compressor = lz4Factory.fastCompressor();
            LZ4Compressor.lz4Compressor = lz4Compressor;
            return (net.jpountz.lz4.LZ4Compressor) lz4Compressor;
        }
    }

    private static LZ4SafeDecompressor getLZ4Decompressor() {
        Object lz4Decompressor = LZ4Compressor.lz4Decompressor;
        if (lz4Decompressor != null) {
            return (LZ4SafeDecompressor) lz4Decompressor;
        }
        synchronized (CompressionUtils.class) {
            lz4Decompressor = LZ4Compressor.lz4Decompressor;
            if (lz4Decompressor != null) {
                return (LZ4SafeDecompressor) lz4Decompressor;
            }
            LZ4Factory lz4Factory = getLZ4Factory();
            lz4Decompressor = lz4Factory.safeDecompressor();
            LZ4Compressor.lz4Decompressor = lz4Decompressor;
            return (LZ4SafeDecompressor) lz4Decompressor;
        }
    }

    public LZ4Compressor() {
    }

    @Override
    public void compress(byte[] src, OutputStream os) throws IOException {
        net.jpountz.lz4.LZ4Compressor lz4Compressor = LZ4Compressor.getLZ4Compressor();
        // The worst-case bound sizes the scratch array so compression never runs out of room; only
        // the first compressedSize bytes are written out. For a 1000-byte input the stream gets
        // the 4-byte length holding 1000, then the compressed bytes.
        int maxCompressedLength = lz4Compressor.maxCompressedLength(src.length);
        byte[] compressed = new byte[maxCompressedLength];
        int compressedSize = lz4Compressor.compress(src, compressed);
        Bits.writeInt(os, src.length);
        os.write(compressed, 0, compressedSize);
    }

    @Override
    public byte[] decompress(byte[] data, int pos, int length) {
        // Anything shorter than the 4-byte length header cannot be valid, and a negative length is
        // rejected before it reaches the array allocation.
        if (length < 4) {
            throw new IllegalArgumentException("LZ4 data too short: " + length);
        }
        int decompressedLength = Bits.getInt(data, pos);
        if (decompressedLength < 0) {
            throw new IllegalArgumentException("Invalid LZ4 decompressed length: " + decompressedLength);
        }
        LZ4SafeDecompressor safeDecompressor = getLZ4Decompressor();
        byte[] decompressed = new byte[decompressedLength];
        // The safe decompressor is bounded by the output array; a written count different from the
        // header length means the data does not match its header.
        int written = safeDecompressor.decompress(data, pos + 4, length - 4, decompressed, 0);
        if (written != decompressedLength) {
            throw new IllegalArgumentException("LZ4 decompressed length mismatch: expected " + decompressedLength + ", got " + written);
        }
        return decompressed;
    }
}
