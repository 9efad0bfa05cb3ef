/*
 * Picks the instrument of instrument-bearing messages, then the user id, and otherwise one shared
 * constant that disconnection uses too.
 */
package com.dalralix.dds4.transport;

import com.dalralix.dds4.transport.msg.system.InstrumentableLowMessage;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

public class SyncInstrumentsClientsAndAllOtherConcurrencyPolicy implements FeedbackEventsConcurrencyPolicy {

    private static final String ALL_SYNC_KEY = "";

    @Override
    public Object getConcurrentKey(ProtocolMessage protocolMessage) {
        if (protocolMessage instanceof InstrumentableLowMessage) {
            return ((InstrumentableLowMessage)protocolMessage).getInstrument();
        }

        if (protocolMessage.getUserId() != null) {
            return protocolMessage.getUserId();
        }

        // Every message lacking both instrument and user id lands on this single key, whatever its
        // class.
        return ALL_SYNC_KEY;
    }

    public Object getAuthorizedDisconnectedConcurrentKey() {
        return ALL_SYNC_KEY;
    }
}
