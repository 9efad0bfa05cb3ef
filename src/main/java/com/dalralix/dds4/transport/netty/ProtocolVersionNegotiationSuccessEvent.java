/*
 * Marker event with a private constructor, so SUCCESS is the only instance.
 */
package com.dalralix.dds4.transport.netty;

public class ProtocolVersionNegotiationSuccessEvent {

    public static final ProtocolVersionNegotiationSuccessEvent SUCCESS = new ProtocolVersionNegotiationSuccessEvent();
    
    private ProtocolVersionNegotiationSuccessEvent() {}
}
