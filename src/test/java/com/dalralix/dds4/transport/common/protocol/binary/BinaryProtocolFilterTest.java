/*
 * Runs BinaryProtocolFilter, backed by a StaticSessionDictionary, over a Loopback pair of MINA
 * socket sessions. Each frame is a 4-byte big-endian length followed by a body encoded at protocol
 * version 4. The tests send messages both ways, feed frames cut mid-length, mid-body and batched
 * together, queue writes until versionNegotiated, close sessions that lack state or announce too
 * long a body, and show that an "HTTP" session writes an HttpResponse as plain text.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import static com.dalralix.dds4.transport.common.protocol.binary.BinaryProtocolFilter.PROTOCOL_VERSION_ATTRIBUTE_NAME;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalralix.dds4.transport.common.protocol.http.HttpResponse;
import com.dalralix.dds4.transport.common.protocol.mina.IoSessionState;
import com.dalralix.dds4.transport.common.protocol.mina.Loopback;
import com.dalralix.dds4.transport.common.protocol.mina.Loopback.Peer;
import com.dalralix.dds4.transport.msg.system.PingRequestMessage;
import com.dalralix.dds4.transport.msg.system.PingResponseMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.mina.common.ByteBuffer;
import org.apache.mina.common.IoFutureListener;
import org.apache.mina.common.IoSession;
import org.apache.mina.common.WriteFuture;
import org.junit.jupiter.api.Test;

/** J8: length-framed messages over MINA sockets through BinaryProtocolFilter. */
class BinaryProtocolFilterTest {

    /**
     * 1 << 16 = 65536, the length limit the closing test exceeds.
     */
    private static final int MAX = 1 << 16;

    private final StaticSessionDictionary dictionary = new StaticSessionDictionary();
    private final BinaryProtocolFilter filter = new BinaryProtocolFilter("j8", MAX, dictionary);

    private Loopback loopback(Peer server, Peer client) throws Exception {
        return new Loopback(chain -> chain.addLast("binary", filter), server, client);
    }

    /**
     * mode goes into the "MODE" attribute; "HTTP" is the value the last test uses to get text
     * output.
     */
    private static Peer peer(boolean withState, Integer version, String mode) {
        return new Peer(session -> {
            if (withState) {
                session.setAttribute("sessionState", new IoSessionState());
            }
            if (version != null) {
                session.setAttribute(PROTOCOL_VERSION_ATTRIBUTE_NAME, version);
            }
            if (mode != null) {
                session.setAttribute("MODE", mode);
            }
        });
    }

    private static PingRequestMessage ping(long time) {
        PingRequestMessage ping = new PingRequestMessage();
        ping.setRequestTime(time);
        // The last ping data byte carries the time, so pings with different times differ.
        ping.setPingData(new byte[] {1, 2, (byte) time});
        return ping;
    }

    /**
     * Builds a frame by hand with the same dictionary and codec cache as the filter: writeInt puts
     * the body size as 4 big-endian bytes before the body, so a body of n bytes gives a frame of n
     * + 4.
     */
    private byte[] frame(BinaryProtocolMessage message) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        new SessionProtocolEncoder(dictionary, filter.getCodecFactoryAndCache())
                .encodeMessage(4, new DataOutputStream(body), message);
        ByteArrayOutputStream framed = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(framed);
        out.writeInt(body.size());
        body.writeTo(out);
        return framed.toByteArray();
    }

    @Test
    void messagesGoBothWaysAlsoSplitOrBatchedInReads() throws Exception {
        Peer server = peer(true, 4, null);
        Peer client = peer(true, 4, null);
        try (Loopback net = loopback(server, client)) {
            IoSession connected = net.connect();
            IoSession accepted = server.session();

            connected.write(ping(1));
            assertEquals(ping(1), server.next());
            PingResponseMessage pong = new PingResponseMessage();
            pong.setRequestTime(1);
            pong.setReceiveTime(2);
            accepted.write(pong);
            assertEquals(pong, client.next());
            WriteFuture notAMessage = connected.write("not a message");
            assertTrue(notAMessage.join(Loopback.TIMEOUT_MS));
            assertFalse(notAMessage.isWritten());

            // frame 2 cut inside its length and inside its body; its rest, frame 3 and frame 4 in one write
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bytes.write(frame(ping(2)));
            bytes.write(frame(ping(3)));
            bytes.write(frame(ping(4)));
            byte[] all = bytes.toByteArray();
            // Bytes already read on the accepted side; each chunk is waited for up to base + cut
            // before the next is sent, so the chunks arrive as separate reads.
            long base = accepted.getReadBytes();
            int from = 0;
            // With cuts 2 and 9 the first read holds 2 of the 4 length bytes, the second the other
            // 2 plus the first 5 body bytes, and the third everything left.
            for (int cut : new int[] {2, 9, all.length}) {
                connected.write(ByteBuffer.wrap(Arrays.copyOfRange(all, from, cut)));
                Loopback.awaitReadBytes(accepted, base + cut);
                from = cut;
            }
            assertEquals(ping(2), server.next());
            assertEquals(ping(3), server.next());
            assertEquals(ping(4), server.next());
        }
    }

    @Test
    void writesBeforeTheVersionIsSetGoOutAfterVersionNegotiated() throws Exception {
        Peer server = peer(true, 4, null);
        // The client has no version, so its writes wait in the filter.
        try (Loopback net = loopback(server, peer(true, null, null))) {
            IoSession connected = net.connect();
            connected.write(ping(1));
            WriteFuture notAMessage = connected.write("not a message");
            WriteFuture second = connected.write(ping(2));
            assertNull(server.nextWithin(300));
            // The queued ping's future has not completed as written yet.
            assertFalse(second.isWritten());

            connected.setAttribute(PROTOCOL_VERSION_ATTRIBUTE_NAME, 4);
            // Unlike the filer, this filter's versionNegotiated also takes the version number.
            filter.versionNegotiated(connected, 4);
            assertEquals(ping(1), server.next());
            assertEquals(ping(2), server.next());
            // After release, the second ping's future reports written, while the String's future
            // completes unwritten.
            assertTrue(second.join(Loopback.TIMEOUT_MS) && second.isWritten());
            assertTrue(notAMessage.join(Loopback.TIMEOUT_MS));
            assertFalse(notAMessage.isWritten());
        }
    }

    @Test
    void sessionIsClosedWithoutStateOrOnALengthAboveTheMaximum() throws Exception {
        // First case: no "sessionState" on the server, so the session is closed when the ping
        // arrives.
        Peer server = peer(false, 4, null);
        try (Loopback net = loopback(server, peer(true, 4, null))) {
            IoSession connected = net.connect();
            connected.write(ping(1));
            assertTrue(connected.getCloseFuture().join(Loopback.TIMEOUT_MS));
            assertNull(server.nextWithin(0));
        }
        // Second case: valid state, but the frame's length prefix is changed to exceed MAX.
        server = peer(true, 4, null);
        try (Loopback net = loopback(server, peer(true, 4, null))) {
            IoSession connected = net.connect();
            byte[] tooLong = frame(ping(1));
            tooLong[1] = 1; // length 65536 + body length
            // Only the body bytes behind that prefix are sent, never the promised length, so the
            // close must come from the length alone; nothing reaches the server.
            connected.write(ByteBuffer.wrap(tooLong));
            assertTrue(connected.getCloseFuture().join(Loopback.TIMEOUT_MS));
            assertNull(server.nextWithin(0));
        }
    }

    @Test
    void httpSessionWritesTheResponseAsText() throws Exception {
        HttpResponse response = new HttpResponse(200, "OK", "text/plain; charset=UTF-8", "pong \u017c");
        Peer server = peer(true, 4, "HTTP");
        // No client peer: a plain Socket connects instead, so the raw bytes the server writes can
        // be read unparsed.
        try (Loopback net = loopback(server, null);
             Socket socket = new Socket(net.address().getAddress(), net.address().getPort())) {
            socket.setSoTimeout((int) Loopback.TIMEOUT_MS);
            // The CLOSE listener closes the session once the response is written, so readAllBytes
            // ends at end of stream.
            server.session().write(response).addListener(IoFutureListener.CLOSE);
            assertEquals("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=UTF-8\r\nContent-Length: 7\r\n\r\npong \u017c",
                    new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
