/*
 * Tests that MessagePreparatory.prepare always stamps the message's timestamp and, only when its
 * flag is true, gives it a counter that runs separately for each message class starting at 0. A
 * PingResponseMessage prepared between two PingRequestMessages takes 0 from its own sequence and
 * does not move the request sequence. An uncounted prepare leaves the counter null and uses up no
 * number.
 */
package com.dalralix.dds4.transport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalralix.dds4.transport.msg.system.PingRequestMessage;
import com.dalralix.dds4.transport.msg.system.PingResponseMessage;

import org.junit.jupiter.api.Test;

class MessagePreparatoryTest {

    @Test
    void prepareSetsTheTimestampAndCountsEachMessageClassFromZero() {
        MessagePreparatory preparatory = new MessagePreparatory();
        // Read before any prepare, so every timestamp set afterwards must be at least this many
        // milliseconds.
        long before = System.currentTimeMillis();

        PingRequestMessage uncounted = new PingRequestMessage();
        // False skips counting, so this request does not take request number 0.
        preparatory.prepare(uncounted, false);
        assertTrue(uncounted.getTimestamp() >= before);
        assertNull(uncounted.getCounter());

        PingRequestMessage firstRequest = new PingRequestMessage();
        PingResponseMessage response = new PingResponseMessage();
        PingRequestMessage secondRequest = new PingRequestMessage();
        preparatory.prepare(firstRequest, true);
        preparatory.prepare(response, true);
        preparatory.prepare(secondRequest, true);

        // Requests get 0 then 1, and the response gets 0 from its own class's count, though it was
        // prepared between them.
        assertEquals(0L, firstRequest.getCounter());
        assertEquals(1L, secondRequest.getCounter());
        assertEquals(0L, response.getCounter());
        assertTrue(response.getTimestamp() >= before);
    }
}
