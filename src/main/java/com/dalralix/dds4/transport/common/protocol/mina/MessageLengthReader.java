/*
 * Reads a four-byte length prefix that may arrive split across calls. Bytes gather in lenbytes,
 * and nextByteToRead lets each call resume where the last one stopped. Call reset before reading
 * the next message's prefix.
 */
package com.dalralix.dds4.transport.common.protocol.mina;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class MessageLengthReader {

    private int nextByteToRead = 0;

    private byte[] lenbytes = new byte[4];

    public int getMessageLength(DataInputStream dis) throws IOException {
        int result = -1;
        for (int i = nextByteToRead; i < 4 && dis.available() > 0; i++) {
            nextByteToRead = i + 1; // remember next byte to read
            lenbytes[i] = dis.readByte();
        }
        // Gives -1 until all four bytes are in, then decodes them big-endian (00 00 01 00 gives
        // 256); later calls return the same value without reading until reset.
        if (nextByteToRead >= 4) {
            result = new DataInputStream(new ByteArrayInputStream(lenbytes)).readInt();
        }
        return result;
    }

    public void reset() {
        this.nextByteToRead = 0;
        this.lenbytes = new byte[4];
    }

}
