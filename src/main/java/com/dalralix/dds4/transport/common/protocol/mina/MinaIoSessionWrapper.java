/*
 * Adapts an Apache MINA IoSession to IoSessionWrapper, passing each call through to the wrapped
 * session. It also stores a session state object and a statistics object as session attributes
 * under the two key constants. Because these live on the IoSession rather than in the wrapper,
 * every wrapper built around the same session sees the same values.
 */
package com.dalralix.dds4.transport.common.protocol.mina;

import java.net.SocketAddress;
import java.util.concurrent.Future;

import org.apache.mina.common.IoSession;

public class MinaIoSessionWrapper implements IoSessionWrapper {

    public static final String SESSION_STATE = "sessionState";

    public static final String SESSION_STATISTICS = "sessionStatistics";

    protected IoSession session;

    public MinaIoSessionWrapper(IoSession session) {
        this.session = session;
    }

    public IoSessionState getSessionState() {
        // Returns null until setSessionState has stored a value on this session; any other type
        // stored under this key throws ClassCastException here.
        return (IoSessionState) session.getAttribute(SESSION_STATE);
    }

    public void setSessionState(IoSessionState sessionState) {
        session.setAttribute(SESSION_STATE, sessionState);
    }

    public IoSession getMinaIoSession() {
        return session;
    }

    @Override
    public Future<Void> write(Object message) {
        // The result of the MINA write is not kept and null is returned, so callers get no Future
        // to wait on or check.
        session.write(message);
        return null;
    }

    @Override
    public void close() {
        session.close();
    }

    @Override
    public boolean isConnected() {
        return session.isConnected();
    }

    @Override
    public boolean isClosing() {
        return session.isClosing();
    }

    @Override
    public SocketAddress getRemoteAddress() {
        return session.getRemoteAddress();
    }

    @Override
    public long getLastIoTime() {
        return session.getLastIoTime();
    }

    @Override
    public long getLastReadTime() {
        return session.getLastReadTime();
    }

    @Override
    public long getLastWriteTime() {
        return session.getLastWriteTime();
    }

    @Override
    public String toString() {
        return "MinaIoSessionWrapper [session=" + session + "]";
    }

    public ISessionStats getStats() {
        // Returns null until setStats has stored a value, and casts the same way as
        // getSessionState.
        return (ISessionStats) session.getAttribute(SESSION_STATISTICS);
    }

    public void setStats(ISessionStats stats) {
        session.setAttribute(SESSION_STATISTICS, stats);
    }
}
