/*
 * Passes construction and message handling straight through to MINA's ProtocolCodecFilter and adds
 * no behavior of its own.
 */
package com.dalralix.dds4.transport.common.protocol.mina;

import org.apache.mina.common.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

/**
 * Subclass of {@link ProtocolCodecFilter}.
 * 
 */
public class ProcotolCodecFilterConv extends ProtocolCodecFilter {

    /**
     * Each constructor hands its arguments to the matching ProtocolCodecFilter constructor:
     * encoder and decoder classes, a codec factory, or ready-made encoder and decoder instances.
     */
    public ProcotolCodecFilterConv(Class<? extends ProtocolEncoder> encoderClass, Class<? extends ProtocolDecoder> decoderClass) {
        super(encoderClass, decoderClass);
    }

    public ProcotolCodecFilterConv(ProtocolCodecFactory factory) {
        super(factory);
    }

    public ProcotolCodecFilterConv(ProtocolEncoder encoder, ProtocolDecoder decoder) {
        super(encoder, decoder);
    }

    /**
     * Only delegates, so received messages are decoded and passed to the next filter exactly as
     * ProtocolCodecFilter does.
     */
    @Override
    public void messageReceived(NextFilter nextFilter, IoSession session, Object message) throws Exception {
        super.messageReceived(nextFilter, session, message);
    }
}
