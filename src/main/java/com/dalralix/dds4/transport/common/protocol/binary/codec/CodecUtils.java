/*
 * Writes and reads item-count lengths in a format that depends on protocol version. Before
 * VERSION_2 a length is a plain 4-byte int. From VERSION_2 on, the top two bits of the first byte
 * tell how many bytes follow: 11 means 1 byte, 10 means 2, 01 means 3 and 00 means 4. That leaves
 * 6, 14, 22 or 30 bits for the value.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CodecUtils {

    public static void encodeLength(int protocolVersion, DataOutputStream dos, int length) throws IOException {
        if (protocolVersion < SessionProtocolEncoder.VERSION_2) {
            dos.writeInt(length);
        } else {
            // 0x3FFFFFFF is the largest value the 30 value bits of the 4-byte form can hold.
            if (length > 0x3FFFFFFF) {
                throw new IllegalArgumentException("Length is " + length + " items which is more than maximum " + 0x3FFFFFFF + " items");
            }
            // Example: 300 (0x12C) is above 0x3F, so it takes the 2-byte form and is written as
            // 0x81 then 0x2C.
            if (length <= 0x3F) {
                // 1 byte
                dos.write(0xC0 | length);
            } else if (length <= 0x3FFF) {
                // 2 bytes
                dos.write(0x80 | length >>> 8);
                // DataOutputStream.write(int) writes only the low 8 bits, so the higher bits need
                // no masking here.
                dos.write(length);
            } else if (length <= 0x3FFFFF) {
                // 3 bytes
                dos.write(0x40 | length >>> 16);
                dos.write(length >>> 8);
                dos.write(length);
            } else {
                // 4 bytes
                dos.write(length >>> 24);
                dos.write(length >>> 16);
                dos.write(length >>> 8);
                dos.write(length);
            }
        }
    }
    
    /**
     * decodeLength, refused when below 0 or above max, so a corrupt length cannot force a buffer
     * larger than the configured maximum.
     */
    public static int decodeLength(int protocolVersion, DataInputStream dis, int max, String what) throws IOException {
        // Negative values can come out of the pre-VERSION_2 readInt; this range check rejects them
        // along with anything above max.
        int length = decodeLength(protocolVersion, dis);
        if (length < 0 || length > max) {
            throw new IllegalArgumentException(what + " length is " + length + ", allowed 0 to " + max);
        }
        return length;
    }

    public static int decodeLength(int protocolVersion, DataInputStream dis) throws IOException {
        if (protocolVersion < SessionProtocolEncoder.VERSION_2) {
            return dis.readInt();
        } else {
            // The 11 pattern must be tested first, because a byte starting with 11 would also pass
            // the 0x80 and 0x40 tests below.
            int firstByte = dis.readUnsignedByte();
            if ((firstByte & 0xC0) == 0xC0) {
                // 1 byte
                return firstByte & 0x3F;
            }
            // Example: first byte 0x81 fails the 11 test, passes this one, and gives (0x01 << 8) +
            // 0x2C = 300.
            if ((firstByte & 0x80) == 0x80) {
                // 2 bytes
                return ((firstByte  & 0x3F) << 8)
                    + dis.readUnsignedByte();
            }
            // Only 01 can reach this test, since 11 and 10 have already returned.
            if ((firstByte & 0x40) == 0x40) {
                // 3 bytes
                return ((firstByte  & 0x3F) << 16)
                    + (dis.readUnsignedByte() << 8)
                    + dis.readUnsignedByte();
            }
            // 4 bytes
            return ((firstByte  & 0x3F) << 24)
                + (dis.readUnsignedByte() << 16)
                + (dis.readUnsignedByte() << 8)
                + dis.readUnsignedByte();
        }
    }    
}
