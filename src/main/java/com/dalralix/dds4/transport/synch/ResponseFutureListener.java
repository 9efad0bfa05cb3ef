/*
 * Callback for when a ResponseFuture gets its response or times out.
 */
package com.dalralix.dds4.transport.synch;

public interface ResponseFutureListener {

    public  void requestComplete(ResponseFuture<?, ?> future);

}
