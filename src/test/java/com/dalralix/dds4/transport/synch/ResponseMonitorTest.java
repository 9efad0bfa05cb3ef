/*
 * Tests how `ResponseMonitor` pairs a request's future with a reply carrying the same request id.
 * The constructor argument is a timeout in milliseconds, with null for none. `responseReceived`
 * completes only the matching waiting future. `cancel` and an expired timer both leave the future
 * timed out, and later replies are ignored. After each test the monitor is terminated, unless the
 * test has already done so and cleared the field.
 */
package com.dalralix.dds4.transport.synch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dalralix.dds4.transport.msg.system.PingRequestMessage;
import com.dalralix.dds4.transport.msg.system.PingResponseMessage;
import com.dalralix.dds4.transport.synch.ResponseFuture.ResponseFutureState;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Fails any test that hangs, for example a join that is never woken.
 */
@Timeout(10)
class ResponseMonitorTest {

    private ResponseMonitor<PingRequestMessage, PingResponseMessage> monitor;

    @AfterEach
    void terminate() {
        if (monitor != null) {
            monitor.terminate();
        }
    }

    private static PingResponseMessage reply(String requestId) {
        PingResponseMessage reply = new PingResponseMessage();
        reply.setRequestId(requestId);
        return reply;
    }

    @Test
    void replyWithTheRequestIdCompletesTheFutureAndWakesJoin() throws Exception {
        // No timeout, so the join below can only end through the matching reply.
        monitor = new ResponseMonitor<>(null);
        PingRequestMessage request = new PingRequestMessage();
        ResponseFuture<PingRequestMessage, PingResponseMessage> future = monitor.monitor(request);
        assertEquals(future.getRequestId(), request.getRequestId());

        // Replies without an id or with another id leave the future waiting.
        monitor.responseReceived(reply(null));
        monitor.responseReceived(reply(request.getRequestId() + "x"));
        assertEquals(ResponseFutureState.STATE_WAIT, future.getState());

        PingResponseMessage reply = reply(request.getRequestId());
        // The 200 ms delay makes it likely `join` is already blocked, so the reply must wake a
        // waiting caller.
        Thread replier = new Thread(() -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            monitor.responseReceived(reply);
        });
        replier.start();
        future.join();
        // Ensures the replier thread has finished before the state checks.
        replier.join();

        assertEquals(ResponseFutureState.STATE_OK, future.getState());
        assertSame(reply, future.getResponse());
        assertNotNull(future.getEndTime());
    }

    @Test
    void noReplyTimesOutAfterTheTimeoutAndALateReplyIsDropped() {
        monitor = new ResponseMonitor<>(100L);
        PingRequestMessage request = new PingRequestMessage();
        ResponseFuture<PingRequestMessage, PingResponseMessage> future = monitor.monitor(request);
        // Returns once the 100 ms timer marks the future timed out.
        future.join();

        assertEquals(ResponseFutureState.STATE_TIMEOUTED, future.getState());
        assertNotNull(future.getEndTime());
        // A matching reply after the timeout changes neither the state nor the stored response.
        monitor.responseReceived(reply(request.getRequestId()));
        assertEquals(ResponseFutureState.STATE_TIMEOUTED, future.getState());
        assertNull(future.getResponse());
    }

    @Test
    void cancelTimesOutAtOnceAndAListenerSetLaterIsStillCalled() {
        monitor = new ResponseMonitor<>(null);
        ResponseFuture<PingRequestMessage, PingResponseMessage> future = monitor.monitor(new PingRequestMessage());

        // With no timer, cancel alone moves the future to timed out, at once.
        monitor.cancel(future.getRequestId());
        assertEquals(ResponseFutureState.STATE_TIMEOUTED, future.getState());

        List<ResponseFuture<?, ?>> completed = new ArrayList<>();
        // The future is already done, so setting the listener calls it immediately with that
        // future.
        future.setListener(completed::add);
        assertEquals(List.of(future), completed);
    }

    @Test
    void terminateStopsTheTimer() throws Exception {
        monitor = new ResponseMonitor<>(50L);
        // Terminated before monitoring, so no timer should ever fire for the new future.
        monitor.terminate();
        ResponseFuture<PingRequestMessage, PingResponseMessage> future = monitor.monitor(new PingRequestMessage());
        // Cleared so the after-each hook does not terminate the monitor a second time.
        monitor = null;

        // 600 ms is twelve times the 50 ms timeout, yet the future must still be waiting.
        Thread.sleep(600);
        assertEquals(ResponseFutureState.STATE_WAIT, future.getState());
    }
}
