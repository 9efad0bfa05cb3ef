/*
 * Guava future for a response message that also exposes the request it answers and the last
 * in-process response time.
 */
package com.dalralix.dds4.transport;

import com.dalralix.dds4.transport.msg.system.ProtocolMessage;
import com.google.common.util.concurrent.ListenableFuture;

public interface RequestListenableFuture extends ListenableFuture<ProtocolMessage> {

    ProtocolMessage getRequestMessage();

    long getInProcessResponseLastTime();
}
