/*
 * Stamps each message with the current wall-clock time and, when asked, with a per-class sequence
 * number from a concurrent map keyed by class name.
 */
package com.dalralix.dds4.transport;

import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MessagePreparatory {

    private final ConcurrentHashMap<String, AtomicLong> counters = new ConcurrentHashMap<String, AtomicLong>();

    public void prepare(ProtocolMessage message, boolean countMessages) {
        long now = System.currentTimeMillis();
        message.setTimestamp(now);

        if (!countMessages) {
            return;
        }

        String messageName = message.getClass().getName();
        AtomicLong counter = counters.get(messageName);
        if (counter == null) {
            // Starting at -1 makes the first incrementAndGet yield 0, so each class numbers its
            // messages 0, 1, 2 and on.
            AtomicLong c = new AtomicLong(-1);
            // If another thread inserted first, its counter is used, so one class never gets two
            // separate sequences.
            counter = counters.putIfAbsent(messageName, c);
            if (counter == null) {
                counter = c;
            }
        }
        message.setCounter(counter.incrementAndGet());
    }

}
