package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.BinaryProtocolMessage;
import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Map;

/**
 * Nested message as the length of its encoded form (CodecUtils format of the protocol version),
 * then the form itself, class id first, as the encoder writes a whole message. The decoder reads
 * a message's fields until its stream ends, so the nested one is decoded from its own bytes.
 */
public class ProtocolMessageCodec implements IFieldCodec<BinaryProtocolMessage> {
    private static final long serialVersionUID = -5297105377125180862L;

    private final int maxMessageSize;

    public ProtocolMessageCodec(int maxMessageSize) {
        this.maxMessageSize = maxMessageSize;
    }

    @Override
    public BinaryProtocolMessage decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        byte[] bytes = new byte[CodecUtils.decodeLength(protocolVersion, dis, maxMessageSize, "Nested message")];
        dis.readFully(bytes);
        return decoder.decodeMessageUnsafe(protocolVersion, new DataInputStream(new ByteArrayInputStream(bytes)));
    }

    @Override
    public void encode(int protocolVersion, DataOutputStream dos, BinaryProtocolMessage value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext ctx) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Deferred class id positions are recorded against the nested buffer and moved to their
        // place in dos once the length is written. Class mappings go straight to ctx.
        EncodingContext nestedCtx = ctx.isDeferredMapping() ? new EncodingContext(true) : ctx;
        encoder.encodeMessage(protocolVersion, new DataOutputStream(baos), value, nestedCtx);
        byte[] bytes = baos.toByteArray();
        CodecUtils.encodeLength(protocolVersion, dos, bytes.length);
        if (nestedCtx != ctx && nestedCtx.getDeferredClassIdPositions() != null) {
            for (Map.Entry<Integer, Class> e : nestedCtx.getDeferredClassIdPositions().entrySet()) {
                ctx.addDeferredClassIdPosition(dos.size() + e.getKey(), e.getValue());
            }
        }
        dos.write(bytes);
    }

    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        dis.skipBytes(CodecUtils.decodeLength(protocolVersion, dis, maxMessageSize, "Nested message"));
    }

    /**
     * Reads the length and the nested message's class id, and returns that class.
     */
    @Override
    public Class<BinaryProtocolMessage> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<BinaryProtocolMessage> fieldClass) throws Exception {
        CodecUtils.decodeLength(protocolVersion, dis, maxMessageSize, "Nested message");
        return decoder.decodeMessageClass(protocolVersion, dis);
    }
}
