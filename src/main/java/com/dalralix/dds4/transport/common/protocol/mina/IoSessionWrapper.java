package com.dalralix.dds4.transport.common.protocol.mina;

import java.net.SocketAddress;
import java.util.concurrent.Future;

/**
 * Wrapper for {@link IoSession} provides common methods for any sessions.
 * 
 */
public interface IoSessionWrapper {

    SocketAddress getRemoteAddress();

    void close();

    boolean isConnected();

    
    boolean isClosing();

    /**
     * Implementations may return null instead of a future; MinaIoSessionWrapper always does.
     */
    Future<Void> write(Object message);

    long getLastIoTime();

    long getLastReadTime();

    long getLastWriteTime();
}
