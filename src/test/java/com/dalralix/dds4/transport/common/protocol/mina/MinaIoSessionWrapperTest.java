/*
 * Tests a wrapper over a live MINA session and the message length reader. The first test runs a
 * server and client `Peer` over a `Loopback` with the binary filter. It shows that session state
 * and stats set through one wrapper are seen through another wrapper made later over the same
 * session. It also shows that a write reaches the server, advances that side's state, and that a
 * close ends the server session. The second test feeds a four-byte length to one reader across
 * separate streams and checks how it assembles, consumes and resets.
 */
package com.dalralix.dds4.transport.common.protocol.mina;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalralix.dds4.transport.common.protocol.binary.BinaryProtocolFilter;
import com.dalralix.dds4.transport.common.protocol.binary.StaticSessionDictionary;
import com.dalralix.dds4.transport.common.protocol.mina.Loopback.Peer;
import com.dalralix.dds4.transport.msg.system.PingRequestMessage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.jupiter.api.Test;

/** J10: the session wrapper over a live session, and the length reader. */
class MinaIoSessionWrapperTest {

    @Test
    void wrapperWritesClosesAndKeepsStateAndStatsOnTheSession() throws Exception {
        BinaryProtocolFilter filter = new BinaryProtocolFilter("j10", 1 << 16, new StaticSessionDictionary());
        // Empty anonymous implementation, used only to check identity below.
        ISessionStats stats = new ISessionStats() {};
        Peer server = new Peer(session -> {
            MinaIoSessionWrapper wrapper = new MinaIoSessionWrapper(session);
            wrapper.setSessionState(new IoSessionState());
            wrapper.setStats(stats);
        });
        Peer client = new Peer(session -> {
            new MinaIoSessionWrapper(session).setSessionState(new IoSessionState());
            // Only the client session gets protocol version 4 under the filter's attribute name.
            session.setAttribute(BinaryProtocolFilter.PROTOCOL_VERSION_ATTRIBUTE_NAME, 4);
        });
        try (Loopback net = new Loopback(chain -> chain.addLast("binary", filter), server, client)) {
            MinaIoSessionWrapper connected = new MinaIoSessionWrapper(net.connect());
            // This wrapper is a new instance, so state and stats it returns must live on the
            // server's session, not in the handler's wrapper.
            MinaIoSessionWrapper accepted = new MinaIoSessionWrapper(server.session());
            assertEquals(0, accepted.getSessionState().getState());
            assertSame(stats, accepted.getStats());

            PingRequestMessage ping = new PingRequestMessage();
            ping.setRequestTime(5);
            connected.write(ping);
            assertEquals(ping, server.next());
            // Receiving the ping moved the server session's state from 0 to 1.
            assertEquals(1, accepted.getSessionState().getState());

            connected.close();
            // Returns true only if the server side finished closing within the loopback timeout.
            assertTrue(accepted.getMinaIoSession().getCloseFuture().join(Loopback.TIMEOUT_MS));
            assertFalse(accepted.isConnected());
        }
    }

    @Test
    void lengthReaderAssemblesALengthArrivingByteByByte() throws Exception {
        MessageLengthReader reader = new MessageLengthReader();
        // Big-endian bytes 0,0,1,2 give 0x00000102 = 258.
        byte[] length = {0, 0, 1, 2};
        for (int i = 0; i < 3; i++) {
            // Each call sees a one-byte stream, so the length is still partial and the reader
            // returns -1 while keeping the bytes read.
            assertEquals(-1, reader.getMessageLength(new DataInputStream(new ByteArrayInputStream(length, i, 1))));
        }
        DataInputStream last = new DataInputStream(new ByteArrayInputStream(new byte[] {2, 9}));
        assertEquals(258, reader.getMessageLength(last));
        // Only the fourth length byte was consumed; the trailing 9 stays unread.
        assertEquals(1, last.available());

        // Drops the finished length, so a single zero byte starts a new partial length.
        reader.reset();
        assertEquals(-1, reader.getMessageLength(new DataInputStream(new ByteArrayInputStream(new byte[] {0}))));
    }
}
