package com.dalralix.dds4.transport.common.protocol.mina;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Cuts frames (a 4-byte big-endian length, then the body) out of the bytes a session receives.
 * A frame split over several reads is assembled in the session's {@link IoSessionState}.
 */
public class TransportMessageFactory {

    private final int maxMessageSize;

    public TransportMessageFactory(int maxMessageSize) {
        this.maxMessageSize = maxMessageSize;
    }

    /**
     * Returns the next whole body, or null when the available bytes end before it does; what was
     * read of the frame is kept in sessionState for the next call. Never blocks.
     */
    public byte[] getProtocolBytes(DataInputStream dis, IoSessionState sessionState) throws IOException {
        MessageLengthReader lengthReader = sessionState.getLengthReader();
        ByteArrayOutputStream partialBody = sessionState.getPartialBody();
        int length = lengthReader.getMessageLength(dis);
        if (length == -1 && dis.available() == 0) {
            // the length is not complete yet (or is -1 and fails on the next call)
            return null;
        }
        if (length < 0 || length > maxMessageSize) {
            throw new IOException("Invalid message length " + length + ", max " + maxMessageSize);
        }
        int missing = length - partialBody.size();
        int toRead = Math.min(missing, dis.available());
        if (toRead > 0) {
            byte[] chunk = new byte[toRead];
            dis.readFully(chunk);
            partialBody.write(chunk);
        }
        if (partialBody.size() < length) {
            return null;
        }
        byte[] body = partialBody.toByteArray();
        partialBody.reset();
        lengthReader.reset();
        return body;
    }
}
