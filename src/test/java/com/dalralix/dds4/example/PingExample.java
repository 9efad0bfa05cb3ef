/*
 * Starts a MINA socket acceptor on a free local port and a connector to it, both using the same
 * BinaryProtocolFilter instance, and sends two PingRequestMessage objects. The server answers each
 * with a PingResponseMessage that copies the request time and ping data, and the client counts the
 * replies down on a latch. Each session gets its framing state and protocol version in
 * sessionCreated, before any message moves. main then waits up to five seconds, closes the session
 * and unbinds.
 */
package com.dalralix.dds4.example;

import com.dalralix.dds4.transport.common.protocol.binary.BinaryProtocolFilter;
import com.dalralix.dds4.transport.common.protocol.binary.StaticSessionDictionary;
import com.dalralix.dds4.transport.common.protocol.mina.IoSessionState;
import com.dalralix.dds4.transport.msg.system.PingRequestMessage;
import com.dalralix.dds4.transport.msg.system.PingResponseMessage;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.mina.common.ConnectFuture;
import org.apache.mina.common.IoHandlerAdapter;
import org.apache.mina.common.IoSession;
import org.apache.mina.common.ThreadModel;
import org.apache.mina.transport.socket.nio.SocketAcceptor;
import org.apache.mina.transport.socket.nio.SocketConnector;

/**
 * Binds a server on 127.0.0.1, connects a client to it and exchanges two pings over
 * BinaryProtocolFilter, printing what each side decoded.
 */
public class PingExample {

    public static void main(String[] args) throws Exception {
        BinaryProtocolFilter filter = new BinaryProtocolFilter("example", 1 << 20, new StaticSessionDictionary());

        SocketAcceptor acceptor = new SocketAcceptor();
        // MANUAL adds no executor, so the filter and the handler run on MINA's I/O threads.
        acceptor.getDefaultConfig().setThreadModel(ThreadModel.MANUAL);
        acceptor.getDefaultConfig().getFilterChain().addLast("binary", filter);
        // Port 0 lets the operating system choose a free port; the chosen address is read back
        // from the acceptor below.
        acceptor.bind(new InetSocketAddress("127.0.0.1", 0), new IoHandlerAdapter() {
            @Override
            public void sessionCreated(IoSession session) {
                prepare(session);
            }

            @Override
            public void messageReceived(IoSession session, Object message) {
                System.out.println("server decoded: " + message);
                PingRequestMessage ping = (PingRequestMessage) message;
                PingResponseMessage pong = new PingResponseMessage();
                // The request time and ping data are carried back unchanged, and the receive time
                // is set on the server.
                pong.setRequestTime(ping.getRequestTime());
                pong.setReceiveTime(System.currentTimeMillis());
                pong.setPingData(ping.getPingData());
                session.write(pong);
            }
        });
        InetSocketAddress address = (InetSocketAddress) acceptor.getManagedServiceAddresses().iterator().next();

        // One count per reply, matching the two pings sent below.
        CountDownLatch answers = new CountDownLatch(2);
        SocketConnector connector = new SocketConnector();
        // The connector's worker thread ends after one idle second, so it does not keep the JVM
        // running after the session closes.
        connector.setWorkerTimeout(1);
        connector.getDefaultConfig().setThreadModel(ThreadModel.MANUAL);
        connector.getDefaultConfig().getFilterChain().addLast("binary", filter);
        ConnectFuture connected = connector.connect(address, new IoHandlerAdapter() {
            @Override
            public void sessionCreated(IoSession session) {
                prepare(session);
            }

            @Override
            public void messageReceived(IoSession session, Object message) {
                System.out.println("client decoded: " + message);
                answers.countDown();
            }
        });
        connected.join(5000);
        IoSession session = connected.getSession();

        for (int i = 1; i <= 2; i++) {
            PingRequestMessage ping = new PingRequestMessage();
            ping.setRequestTime(System.currentTimeMillis());
            // A one-byte payload of 1, then 2, tells the two pings apart in the printed output.
            ping.setPingData(new byte[] {(byte) i});
            System.out.println("client sends:   " + ping);
            session.write(ping);
        }
        // Returns false if fewer than two replies arrive within five seconds, which is printed as
        // "no answer".
        boolean answered = answers.await(5, TimeUnit.SECONDS);

        session.close().join(5000);
        acceptor.unbindAll();
        System.out.println(answered ? "done" : "no answer");
    }

    /** Every session needs its state for framing, and a protocol version before it writes. */
    private static void prepare(IoSession session) {
        session.setAttribute("sessionState", new IoSessionState());
        session.setAttribute(BinaryProtocolFilter.PROTOCOL_VERSION_ATTRIBUTE_NAME, 4);
    }
}
