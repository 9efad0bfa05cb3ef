/*
 * Returns the instrument as the key for instrument-bearing messages, and one shared constant for
 * every other message and for disconnection.
 */
package com.dalralix.dds4.transport;

import com.dalralix.dds4.transport.msg.system.InstrumentableLowMessage;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

public class SyncInstrumentsAndAllOtherConcurrencyPolicy implements FeedbackEventsConcurrencyPolicy {

    private static final String ALL_SYNC_KEY = "";

    @Override
    public Object getConcurrentKey(ProtocolMessage msg) {
        if (msg instanceof InstrumentableLowMessage) {
            return ((InstrumentableLowMessage)msg).getInstrument();
        }

        // Every non-instrument message gets this one key, whatever its user id.
        return ALL_SYNC_KEY;
    }

    public Object getAuthorizedDisconnectedConcurrentKey() {
        return ALL_SYNC_KEY;
    }
}
