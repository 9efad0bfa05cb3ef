/*
 * Returns null as the concurrency key for every message, while the disconnection key is still one
 * shared constant.
 */
package com.dalralix.dds4.transport;

import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

public class AllAsynchronousConcurrencyPolicy implements FeedbackEventsConcurrencyPolicy {

    private static final String ALL_SYNC_KEY = "";

    @Override
    public Object getConcurrentKey(ProtocolMessage msg) {
        return null;
    }

    public Object getAuthorizedDisconnectedConcurrentKey() {
        return ALL_SYNC_KEY;
    }

}
