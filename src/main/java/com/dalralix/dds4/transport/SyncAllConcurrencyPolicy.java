/*
 * Gives every message, and the disconnection case, the same public constant, so all of them share
 * a single key.
 */
package com.dalralix.dds4.transport;

import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

public class SyncAllConcurrencyPolicy implements FeedbackEventsConcurrencyPolicy {

    public static final String ALL_SYNC_KEY = "";

    @Override
    public Object getConcurrentKey(ProtocolMessage msg) {
        return ALL_SYNC_KEY;
    }

    public Object getAuthorizedDisconnectedConcurrentKey() {
        return ALL_SYNC_KEY;
    }
}
