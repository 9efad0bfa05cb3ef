/*
 * Contract that maps each protocol message to an object used as its concurrency key.
 */
package com.dalralix.dds4.transport;

import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

public interface FeedbackEventsConcurrencyPolicy {

    Object getConcurrentKey(ProtocolMessage msg);

}
