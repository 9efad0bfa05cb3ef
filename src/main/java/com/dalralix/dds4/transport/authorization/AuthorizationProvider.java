package com.dalralix.dds4.transport.authorization;

import com.dalralix.dds4.transport.common.protocol.mina.IoSessionWrapper;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

import java.net.InetSocketAddress;

/**
 * Given each session to authorize and every message received on it; cleanUp discards accumulated
 * data.
 */
public interface AuthorizationProvider {

    /**
     * @return address of authorization provider
     */
    InetSocketAddress getAddress();

    /**
     * authorize session
     */
    void authorize(IoSessionWrapper sessionWrapper);

    /**
     * information about new message
     * @param session session
     * @param message message
     */
    void messageReceived(IoSessionWrapper session, ProtocolMessage message);

    /**
     * cleaning all accumulated data
     */
    void cleanUp();

}
