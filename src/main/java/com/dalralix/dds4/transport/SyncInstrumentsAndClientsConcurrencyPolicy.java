/*
 * Keys instrument-bearing messages by instrument and other messages by user id; messages with
 * neither get null, while disconnection uses a shared constant.
 */
package com.dalralix.dds4.transport;

import com.dalralix.dds4.transport.msg.system.InstrumentableLowMessage;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

public class SyncInstrumentsAndClientsConcurrencyPolicy implements FeedbackEventsConcurrencyPolicy {

    private static final String ALL_SYNC_KEY = "";

    @Override
    public Object getConcurrentKey(ProtocolMessage msg) {
        if (msg instanceof InstrumentableLowMessage) {
            return ((InstrumentableLowMessage)msg).getInstrument();
        }

        // The instrument check runs first, so an instrument message that also has a user id is
        // keyed by instrument.
        if (msg.getUserId() != null) {
            return msg.getUserId();
        }

        return null;
    }

    public Object getAuthorizedDisconnectedConcurrentKey() {
        return ALL_SYNC_KEY;
    }
}
