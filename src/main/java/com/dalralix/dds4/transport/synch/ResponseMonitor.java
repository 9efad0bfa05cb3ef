package com.dalralix.dds4.transport.synch;

import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Monitors if clients send ProtocolMessages respond in a defined time interval. The monitoring starts on object sending and ends upon receiving the reply message
 *
 * @param <O> the message object type to send, must extend ProtocolMessage
 * @param <I> the resulting object type to receive, must extend ProtocolMessage
 */
public class ResponseMonitor<O extends ProtocolMessage, I extends ProtocolMessage> {

    private static final Logger log = LoggerFactory.getLogger(ResponseMonitor.class);

    private Map<String, ResponseFuture<O, I>> responseHandlers =
        Collections.synchronizedMap(new HashMap<String, ResponseFuture<O, I>>());

    /**
     * One timer thread checks every 200 ms, so a timeout can fire up to about 200 ms late. The
     * thread keeps running until terminate() is called.
     */
    private Timer timer = new Timer("Response timeout timer");

    private long timeoutTime = 20 * 1000;

    private AtomicLong idCounter = new AtomicLong();

    /**
     * Random per-instance prefix, so ids from different monitors differ. The counter makes ids
     * unique within one monitor, for example "<uuid>-1", then "<uuid>-2".
     */
    private UUID uuid;

    /**
     * Constructor
     *
     * @param timeoutTime the timeout time in msec, null for defaults (20 sec)
     */
    public ResponseMonitor(Long timeoutTime) {
        if (timeoutTime != null) {
            this.timeoutTime = timeoutTime;
        }
        uuid = UUID.randomUUID();
        // The exception is caught because an uncaught exception in a TimerTask cancels the whole
        // Timer and stops all later checks.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                try {
                    checkTimeouts();
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
            }
        }, 200, 200);
    }


    private void checkTimeouts() {
        // Iterating a synchronizedMap requires holding its lock. The snapshot lets timeouts fire
        // without holding it.
        Map<String, ResponseFuture<O, I>> copy = new HashMap<>();

        synchronized (responseHandlers) {
            copy.putAll(responseHandlers);
        }

        for(String id: copy.keySet()) {
            ResponseFuture<O, I> rf = copy.get(id);
            // With timeoutTime 20000 and createdTime 1000, the future expires once the current
            // time passes 21000. The current timeoutTime applies to futures already pending.
            if (rf.getCreatedTime() < System.currentTimeMillis() - timeoutTime) {
                // Whoever removes the entry (timer, cancel or responseReceived) completes the
                // future, so each future is completed only once.
                rf = responseHandlers.remove(id);
                if (rf != null) {
                    rf.timeout();
                }
            }
        }
    }

    public void terminate() {
        timer.cancel();
        timer = null;
        log.info("terminated");
    }

    public long getTimeoutTime() {
        return timeoutTime;
    }


    public void setTimeoutTime(long timeoutTime) {
        this.timeoutTime = timeoutTime;
    }

    /**
     * Call this when ready to send the ProtocolMessage
     *
     * @param object the ProtocolMessage to send
     *
     * @return the ResponseFuture for the sent object, you can join() this object, or set the ResponseFutureListener via setListener()
     */
    public ResponseFuture<O, I> monitor(O object) {
        String requestId = uuid.toString() + "-" + idCounter.incrementAndGet();
        // The id goes into the outgoing message, and the reply must carry the same id to be
        // matched.
        object.setRequestId(requestId);
        ResponseFuture<O, I> future = new ResponseFuture<>(requestId, object);
        responseHandlers.put(requestId, future);
        return future;
    }

    /**
     * Removes the pair from the monitor and times out the ResponseFuture object
     *
     * @param requestId the request id (the ProtocolMessage.getRequestId())
     */
    public void cancel(String requestId) {
        ResponseFuture<O, I> future = responseHandlers.remove(requestId);
        if(future != null){
            future.timeout();
        }
    }

    /**
     * Call this method for every ProtocolMessage that you get over the channel so ResponseMonitor could discard request objects
     *
     * @param response the ProtocolMessage that is received over the channel
     */
    public void responseReceived(I response) {
        // Replies without an id are ignored. Ids no longer in the map, such as ones already timed
        // out or cancelled, are dropped silently.
        if(response.getRequestId() == null) return;
        ResponseFuture<O, I> future = responseHandlers.remove(response.getRequestId());
        if(future != null){
            future.responseReceived(response);
        }
    }
}
