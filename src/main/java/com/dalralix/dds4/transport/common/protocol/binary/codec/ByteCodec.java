/*
 * Reads and writes one byte field value per call. skip consumes that same byte, and the format is
 * the same for every protocolVersion.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Byte and byte as one byte.
 */
public class ByteCodec implements IFieldCodec<Byte> {
    private static final long serialVersionUID = 7738921563372209410L;

    @Override
    public Byte decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        // readByte gives the signed value, so 0xff decodes as -1.
        return dis.readByte();
    }

    @Override
    public void encode(int protocolVersion, DataOutputStream dos, Byte value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext ctx) throws Exception {
        // writeByte keeps the low eight bits, so -1 goes out as ff. The value is unboxed and must
        // be non-null.
        dos.writeByte(value);
    }

    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        dis.readByte();
    }

    @Override
    public Class<Byte> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<Byte> fieldClass) throws Exception {
        // No type information is written, so the declared class stands.
        return fieldClass;
    }

}
