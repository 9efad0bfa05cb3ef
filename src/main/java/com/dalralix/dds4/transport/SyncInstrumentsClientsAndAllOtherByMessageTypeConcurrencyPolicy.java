/*
 * Picks, in order, the instrument of instrument-bearing messages, then the user id, then the
 * message's runtime class; disconnection uses a shared constant.
 */
package com.dalralix.dds4.transport;

import com.dalralix.dds4.transport.msg.system.InstrumentableLowMessage;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

public class SyncInstrumentsClientsAndAllOtherByMessageTypeConcurrencyPolicy implements FeedbackEventsConcurrencyPolicy {

    private static final String ALL_SYNC_KEY = "";

    @Override
    public Object getConcurrentKey(ProtocolMessage protocolMessage) {
        if (protocolMessage instanceof InstrumentableLowMessage) {
            return ((InstrumentableLowMessage) protocolMessage).getInstrument();
        }

        if (protocolMessage.getUserId() != null) {
            return protocolMessage.getUserId();
        }

        // Messages of one concrete class with neither instrument nor user id share this key, while
        // messages of different classes get different keys.
        return protocolMessage.getClass();
    }

    public Object getAuthorizedDisconnectedConcurrentKey() {
        return ALL_SYNC_KEY;
    }
}
