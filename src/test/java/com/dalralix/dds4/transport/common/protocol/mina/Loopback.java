package com.dalralix.dds4.transport.common.protocol.mina;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.apache.mina.common.ConnectFuture;
import org.apache.mina.common.IoFilterChainBuilder;
import org.apache.mina.common.IoHandlerAdapter;
import org.apache.mina.common.IoSession;
import org.apache.mina.common.ThreadModel;
import org.apache.mina.transport.socket.nio.SocketAcceptor;
import org.apache.mina.transport.socket.nio.SocketConnector;

/** Test support: a MINA acceptor on 127.0.0.1 (free port) and a connector, both with the given chain. */
public final class Loopback implements AutoCloseable {

    /**
     * Limit for connect, awaitReadBytes, session() and next(); nextWithin takes its own limit.
     */
    public static final long TIMEOUT_MS = 5000;

    private final SocketAcceptor acceptor = new SocketAcceptor();
    private final SocketConnector connector = new SocketConnector();
    private final Peer client;
    private final InetSocketAddress address;

    public Loopback(IoFilterChainBuilder chain, Peer server, Peer client) throws IOException {
        this.client = client;
        // The MANUAL thread model adds no executor, so threading is decided by the given chain
        // alone.
        acceptor.getDefaultConfig().setThreadModel(ThreadModel.MANUAL);
        acceptor.getDefaultConfig().setFilterChainBuilder(chain);
        connector.getDefaultConfig().setThreadModel(ThreadModel.MANUAL);
        connector.getDefaultConfig().setFilterChainBuilder(chain);
        // A worker timeout of 1 second lets the connector's I/O worker stop soon after its
        // sessions close.
        connector.setWorkerTimeout(1);
        // Port 0 asks the system for a free port; the address actually bound is read back on the
        // next line.
        acceptor.bind(new InetSocketAddress("127.0.0.1", 0), server);
        // Only one address is bound, so the first managed address is that one.
        address = (InetSocketAddress) acceptor.getManagedServiceAddresses().iterator().next();
    }

    public InetSocketAddress address() {
        return address;
    }

    public IoSession connect() {
        // Sessions created here are handled by the client Peer.
        ConnectFuture future = connector.connect(address, client);
        // join returns false if the connect isn't done within the timeout, which fails the test
        // instead of letting it hang.
        assertTrue(future.join(TIMEOUT_MS), "connect timed out");
        return future.getSession();
    }

    /** Waits until the session has read at least the given number of bytes. */
    public static void awaitReadBytes(IoSession session, long bytes) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        // Polls every 5 ms; getReadBytes counts all bytes read on the session so far.
        while (session.getReadBytes() < bytes) {
            assertTrue(System.currentTimeMillis() < end, "read timed out");
            Thread.sleep(5);
        }
    }

    @Override
    public void close() {
        for (IoSession session : connector.getManagedSessions(address)) {
            session.close().join(TIMEOUT_MS);
        }
        // Unbinding comes after the client sessions have closed or their wait has run out.
        acceptor.unbindAll();
    }

    /** Handler that prepares each new session and records sessions and received messages. */
    public static class Peer extends IoHandlerAdapter {
        public final BlockingQueue<IoSession> sessions = new LinkedBlockingQueue<>();
        public final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
        private final Consumer<IoSession> setup;

        public Peer(Consumer<IoSession> setup) {
            this.setup = setup;
        }

        @Override
        public void sessionCreated(IoSession session) {
            // setup runs before the session is queued, so a test that takes it from session() gets
            // it already prepared.
            setup.accept(session);
            sessions.add(session);
        }

        @Override
        public void messageReceived(IoSession session, Object message) {
            received.add(message);
        }

        public IoSession session() throws InterruptedException {
            // A null after the timeout becomes a failing assertion.
            IoSession session = sessions.poll(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            assertNotNull(session, "no session");
            return session;
        }

        public Object next() throws InterruptedException {
            Object message = received.poll(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            assertNotNull(message, "no message");
            return message;
        }

        public Object nextWithin(long millis) throws InterruptedException {
            // Returns null instead of failing when nothing arrives in time, so a test can check
            // that no message comes.
            return received.poll(millis, TimeUnit.MILLISECONDS);
        }
    }
}
