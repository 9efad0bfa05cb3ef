/*
 * Reads and writes one float field value per call. skip consumes the same four bytes decode would,
 * and the format is the same for every protocolVersion.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Float and float as the 4-byte IEEE 754 bits.
 */
public class FloatCodec implements IFieldCodec<Float> {
    private static final long serialVersionUID = -4100632795232373170L;

    @Override
    public Float decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        // readFloat rebuilds the value from four big-endian bytes: 3f 80 00 00 gives 1.0f.
        return dis.readFloat();
    }

    @Override
    public void encode(int protocolVersion, DataOutputStream dos, Float value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext ctx) throws Exception {
        // writeFloat goes through floatToIntBits, so every NaN goes out as the one canonical NaN
        // pattern. The value is unboxed and must be non-null.
        dos.writeFloat(value);
    }

    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        dis.readFloat();
    }

    @Override
    public Class<Float> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<Float> fieldClass) throws Exception {
        // No type information is written, so the declared class stands.
        return fieldClass;
    }

}
