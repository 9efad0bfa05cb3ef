/*
 * Runs BinaryMessageProtocolFiler over a Loopback pair of MINA sessions, behind a
 * ProcotolCodecFilterConv that frames incoming bytes with BinaryMessageSplitterFilter. Each Peer
 * sets up its session's "sessionState" attribute and, if given, its protocol version before any
 * traffic. The tests cover round trips in both directions on version 3 (including a frame cut out
 * of a larger array), writes queued until versionNegotiated, non-message writes that complete
 * without being written, and closing a session that has no state.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import static com.dalralix.dds4.transport.common.protocol.binary.BinaryMessageProtocolFiler.PROTOCOL_VERSION_ATTRIBUTE_NAME;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalralix.dds4.transport.common.protocol.mina.IoSessionState;
import com.dalralix.dds4.transport.common.protocol.mina.Loopback;
import com.dalralix.dds4.transport.common.protocol.mina.Loopback.Peer;
import com.dalralix.dds4.transport.common.protocol.mina.ProcotolCodecFilterConv;
import com.dalralix.dds4.transport.msg.system.PingRequestMessage;
import com.dalralix.dds4.transport.msg.system.PingResponseMessage;

import org.apache.mina.common.ByteBuffer;
import org.apache.mina.common.IoSession;
import org.apache.mina.common.WriteFuture;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.junit.jupiter.api.Test;

/** J9: pre-split frames through ProcotolCodecFilterConv and BinaryMessageProtocolFiler. */
class BinaryMessageProtocolFilerTest {

    /**
     * One filer per test instance, shared by the server and client chains built in loopback.
     */
    private final BinaryMessageProtocolFiler filer = new BinaryMessageProtocolFiler("j9", 1 << 16);

    private Loopback loopback(Peer server, Peer client) throws Exception {
        // The encoder fails on any call, so the round trips can pass only if the filer's outgoing
        // data goes past this splitter without being encoded by it.
        ProcotolCodecFilterConv splitter = new ProcotolCodecFilterConv(new ProtocolEncoderAdapter() {
            @Override
            public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
                throw new IllegalStateException("BinaryMessageProtocolFiler writes buffers only");
            }
        }, new BinaryMessageSplitterFilter());
        // The splitter is added before the filer, so incoming bytes are cut into frames before the
        // filer decodes them; outgoing writes pass the filer first.
        return new Loopback(chain -> {
            chain.addLast("split", splitter);
            chain.addLast("binary", filer);
        }, server, client);
    }

    /**
     * A null version leaves the session without a negotiated protocol, which the queuing test
     * relies on; withState false leaves out the session state the filer needs.
     */
    private static Peer peer(boolean withState, Integer version) {
        return new Peer(session -> {
            if (withState) {
                session.setAttribute("sessionState", new IoSessionState());
            }
            if (version != null) {
                session.setAttribute(PROTOCOL_VERSION_ATTRIBUTE_NAME, version);
            }
        });
    }

    /**
     * Both request time and user id depend on time, so pings with different times do not compare
     * equal.
     */
    private static PingRequestMessage ping(long time) {
        PingRequestMessage ping = new PingRequestMessage();
        ping.setRequestTime(time);
        ping.setUserId("user" + time);
        return ping;
    }

    @Test
    void messagesRoundTripWithClassMappingsOnProtocol3() throws Exception {
        Peer server = peer(true, 3);
        Peer client = peer(true, 3);
        try (Loopback net = loopback(server, client)) {
            IoSession connected = net.connect();
            IoSession accepted = server.session();
            connected.write(ping(1));
            connected.write(ping(2));
            assertEquals(ping(1), server.next());
            assertEquals(ping(2), server.next());
            // a body inside a larger array: only position to limit is the frame
            byte[] body = BinaryTestSupport.encode(new SessionProtocolEncoder(new DynamicSessionDictionary(), filer.getCodecFactoryAndCache()), 3, ping(3));
            // Four spare bytes sit before and after the body, so a decoder that read from index 0
            // or up to the array's end would see extra bytes.
            byte[] larger = new byte[body.length + 8];
            System.arraycopy(body, 0, larger, 4, body.length);
            // The next filter after "split" is the filer, so this skips the splitter and hands the
            // filer one frame with position 4 and limit 4 + body length.
            accepted.getFilterChain().getNextFilter("split").messageReceived(accepted, ByteBuffer.wrap(larger, 4, body.length));
            assertEquals(ping(3), server.next());
            // A String is not a message: its write future must complete (join returns true) yet
            // report isWritten false.
            WriteFuture notAMessage = connected.write("not a message");
            assertTrue(notAMessage.join(Loopback.TIMEOUT_MS));
            assertFalse(notAMessage.isWritten());

            // The reply goes from server to client and carries ping data, so the other direction
            // and a byte array field are checked too.
            PingResponseMessage pong = new PingResponseMessage();
            pong.setRequestTime(1);
            pong.setReceiveTime(2);
            pong.setPingData(new byte[] {7});
            accepted.write(pong);
            assertEquals(pong, client.next());
        }
    }

    @Test
    void queuedWritesGoOutOnVersionNegotiated() throws Exception {
        Peer server = peer(true, 3);
        // The client peer has no protocol version, so its writes cannot be encoded yet.
        try (Loopback net = loopback(server, peer(true, null))) {
            IoSession connected = net.connect();
            connected.write(ping(1));
            WriteFuture notAMessage = connected.write("not a message");
            connected.write(ping(2));
            // Waits 300 ms to show the queued pings are held rather than sent.
            assertNull(server.nextWithin(300));

            // The version attribute is set first, then versionNegotiated releases the queue; the
            // pings arrive in the order they were written.
            connected.setAttribute(PROTOCOL_VERSION_ATTRIBUTE_NAME, 3);
            filer.versionNegotiated(connected);
            assertEquals(ping(1), server.next());
            assertEquals(ping(2), server.next());
            // The non-message write queued between the pings also completes, unwritten.
            assertTrue(notAMessage.join(Loopback.TIMEOUT_MS));
            assertFalse(notAMessage.isWritten());
        }
    }

    @Test
    void sessionWithoutStateIsClosed() throws Exception {
        // The server session has no "sessionState", which makes the chain close the connection
        // when the ping arrives.
        Peer server = peer(false, 3);
        try (Loopback net = loopback(server, peer(true, 3))) {
            IoSession connected = net.connect();
            connected.write(ping(1));
            assertTrue(connected.getCloseFuture().join(Loopback.TIMEOUT_MS));
            // A timeout of 0 checks without waiting that nothing was delivered.
            assertNull(server.nextWithin(0));
        }
    }
}
