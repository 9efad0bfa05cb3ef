package com.dalralix.dds4.transport.common.protocol.mina;

import java.io.ByteArrayOutputStream;

/**
 * Per-session state kept under the "sessionState" attribute. The state starts at 0; the protocol
 * filters set it to 1 once data has been decoded. It also keeps the part of a frame that
 * {@link TransportMessageFactory} has read so far.
 */
public class IoSessionState {

    private volatile int state = 0;

    private final MessageLengthReader lengthReader = new MessageLengthReader();

    private final ByteArrayOutputStream partialBody = new ByteArrayOutputStream();

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    MessageLengthReader getLengthReader() {
        return lengthReader;
    }

    ByteArrayOutputStream getPartialBody() {
        return partialBody;
    }
}
