/*
 * Tracks one outstanding request until its response arrives or it times out. A caller can block in
 * join or register a listener for a callback. A single lock object guards the move from STATE_WAIT
 * to STATE_OK or STATE_TIMEOUTED. The completing call records endTime, wakes every waiter and then
 * notifies the listener outside the lock.
 */
package com.dalralix.dds4.transport.synch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @param <Req> the request message type
 * @param <Res> the response message type
 */
public class ResponseFuture<Req, Res> {

    private static final Logger LOGGER = LoggerFactory.getLogger(ResponseFuture.class);

    public static enum ResponseFutureState{STATE_WAIT, STATE_OK, STATE_TIMEOUTED};

    private ResponseFutureListener listener;

    private String requestId;

    private Req requestMessage;

    private Res response;

    /**
     * Only timeout and responseReceived change this, and each does so while holding lock.
     */
    private ResponseFutureState state = ResponseFutureState.STATE_WAIT;

    private Object lock = new Object();

    /**
     * Epoch milliseconds at construction; ResponseMonitor times out the future once this is more
     * than its timeout in the past.
     */
    private long createdTime = System.currentTimeMillis();

    /**
     * Null until the future completes.
     */
    private Long endTime;

    public ResponseFuture(String requestId, Req requestMessage) {
        this.requestId = requestId;
        this.requestMessage = requestMessage;
    }

    /**
     * Checking state inside the lock means a notifyAll that has already fired is not waited for.
     * An interrupt is logged and the method returns, so callers must check getState.
     */
    public void join(){
        synchronized(lock){
            if(state != ResponseFutureState.STATE_WAIT){
                return;
            }
            try {
                lock.wait();
            } catch (InterruptedException e) {
              LOGGER.error(e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * A return after the timeout leaves the state at STATE_WAIT; per Object.wait, a timeout of 0
     * waits without limit.
     */
    public void join(long timeout){
        synchronized(lock){
            if(state != ResponseFutureState.STATE_WAIT){
                return;
            }
            try {
                lock.wait(timeout);
            } catch (InterruptedException e) {
               LOGGER.error(e.getLocalizedMessage(), e);
            }
        }
    }


    public ResponseFutureListener getListener() {
        return listener;
    }

    /**
     * Under the lock, either a concurrent completion sees this listener or this call sees the
     * finished state, so a late listener still gets its callback.
     */
    public void setListener(ResponseFutureListener listener) {
        synchronized(lock){
            this.listener = listener;
            if(state != ResponseFutureState.STATE_WAIT){
                listener.requestComplete(this);
            }
        }
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Res getResponse() {
        return response;
    }

    public void setResponse(Res response) {
        this.response = response;
    }

    public ResponseFutureState getState() {
        return state;
    }

    /**
     * this function is called when response waiting timeout.
     */
    public void timeout() {
        ResponseFutureListener listener;
        synchronized(lock){
            this.endTime = System.currentTimeMillis();
            this.state = ResponseFutureState.STATE_TIMEOUTED;
            lock.notifyAll();
            // The listener is copied under the lock and called after releasing it, so a slow
            // callback does not block join or setListener.
            listener = this.listener;
        }
        if(listener != null){
            listener.requestComplete(this);
        }
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * this function is called when we got response message
     */
    public void responseReceived(Res message) {
        ResponseFutureListener listener;
        synchronized(lock){
            this.endTime = System.currentTimeMillis();
            this.response = message;
            this.state = ResponseFutureState.STATE_OK;
            lock.notifyAll();
            listener = this.listener;
        }
        if(listener != null){
            listener.requestComplete(this);
        }
    }

    public Long getEndTime() {
        return endTime;
    }

    public Req getRequestMessage() {
        return requestMessage;
    }

    public void setRequestMessage(Req requestMessage) {
        this.requestMessage = requestMessage;
    }

}
