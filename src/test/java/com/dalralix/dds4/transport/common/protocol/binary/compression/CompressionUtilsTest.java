/*
 * Checks CompressionUtils on Strings and byte arrays. compress writes a leading byte holding the
 * ordinal of the CompressionLevel actually used, then the payload, and decompress reads that byte
 * to restore a value of the requested type. Each compressing level must shrink repetitive input
 * and restore it exactly, while small random input falls back to NONE with the data stored
 * unchanged. Any other value or target type is refused with IllegalArgumentException.
 */
package com.dalralix.dds4.transport.common.protocol.binary.compression;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalralix.dds4.transport.common.protocol.binary.CompressionLevel;

import java.io.ByteArrayOutputStream;
import java.util.Random;

import org.junit.jupiter.api.Test;

/** J5: field compression. */
class CompressionUtilsTest {

    /**
     * The levels expected to compress; NONE is left out, since it is the fallback checked
     * separately.
     */
    private static final CompressionLevel[] COMPRESSING = {
        CompressionLevel.LOW, CompressionLevel.NORMAL, CompressionLevel.NORMAL_ZIP, CompressionLevel.HIGH};

    private static byte[] compress(Object value, CompressionLevel level) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CompressionUtils.compress(value, out, level);
        return out.toByteArray();
    }

    @Test
    void stringsAndBytesRoundTripThroughEachLevel() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            // Repetitive text, so compression has something to gain, with a non-ASCII character so
            // the round trip covers multi-byte characters.
            sb.append("EUR/USD bid ").append(i % 7).append(" ask ż; ");
        }
        String text = sb.toString();
        byte[] large = new byte[20000];
        for (int i = 0; i < large.length; i++) {
            // The values cycle through 0 to 12, which makes the array highly repetitive.
            large[i] = (byte) (i % 13);
        }
        for (CompressionLevel level : COMPRESSING) {
            byte[] packed = compress(text, level);
            assertEquals(level.ordinal(), packed[0], level.name());
            // The packed bytes must be fewer than the text's character count.
            assertTrue(packed.length < text.length(), level.name());
            assertEquals(text, CompressionUtils.decompress(packed, String.class), level.name());

            packed = compress(large, level);
            assertEquals(level.ordinal(), packed[0], level.name());
            assertArrayEquals(large, (byte[]) CompressionUtils.decompress(packed, byte[].class), level.name());
        }
    }

    @Test
    void smallIncompressibleDataFallsBackToNone() throws Exception {
        byte[] noise = new byte[64];
        new Random(7).nextBytes(noise);
        for (CompressionLevel level : COMPRESSING) {
            byte[] packed = compress(noise, level);
            assertEquals(CompressionLevel.NONE.ordinal(), packed[0], level.name());
            // One level byte plus the 64 raw bytes, 65 in all.
            assertEquals(noise.length + 1, packed.length);
            assertArrayEquals(noise, (byte[]) CompressionUtils.decompress(packed, byte[].class), level.name());
        }
        // Even a two-character string round-trips at HIGH, whichever level ends up recorded.
        assertEquals("ab", CompressionUtils.decompress(compress("ab", CompressionLevel.HIGH), String.class));
    }

    @Test
    void otherTypesAreRefused() throws Exception {
        // An Integer is neither a String nor a byte array.
        assertThrows(IllegalArgumentException.class, () -> compress(42, CompressionLevel.NORMAL));
        byte[] packed = compress("text", CompressionLevel.NORMAL);
        // A type other than String or byte[] is refused on decompress as well.
        assertThrows(IllegalArgumentException.class, () -> CompressionUtils.decompress(packed, Integer.class));
    }
}
