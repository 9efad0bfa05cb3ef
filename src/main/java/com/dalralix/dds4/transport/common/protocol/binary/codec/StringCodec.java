/*
 * Writes a String as a CodecUtils length prefix for the given protocol version, then its UTF-8
 * bytes, and reads it back the same way. skip consumes the same layout without building a String.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * String as a length in bytes (CodecUtils format of the protocol version), then its UTF-8 bytes.
 */
public class StringCodec implements IFieldCodec<String> {
    private static final long serialVersionUID = 2190480862378093652L;

    /**
     * Handed to CodecUtils.decodeLength on every decode and skip; encode does not use it.
     */
    private final int maxMessageSize;

    public StringCodec(int maxMessageSize) {
        this.maxMessageSize = maxMessageSize;
    }

    @Override
    public String decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        byte[] bytes = new byte[CodecUtils.decodeLength(protocolVersion, dis, maxMessageSize, "String")];
        // Blocks until the whole body has been read, or throws EOFException if the stream ends
        // first.
        dis.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public void encode(int protocolVersion, DataOutputStream dos, String value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext ctx) throws Exception {
        // The prefix counts bytes, not chars: "é" is one char but two UTF-8 bytes, so 2 is
        // written. A null value throws NullPointerException here.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        CodecUtils.encodeLength(protocolVersion, dos, bytes.length);
        dos.write(bytes);
    }

    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        // Reads the prefix, then steps over that many bytes so the next field starts after this
        // one.
        dis.skipBytes(CodecUtils.decodeLength(protocolVersion, dis, maxMessageSize, "String"));
    }

    @Override
    public Class<String> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<String> fieldClass) throws Exception {
        return fieldClass;
    }
}
