/*
 * Reads and writes one double field value per call. skip consumes the same eight bytes decode
 * would, and the format is the same for every protocolVersion.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Double and double as the 8-byte IEEE 754 bits.
 */
public class DoubleCodec implements IFieldCodec<Double> {
    private static final long serialVersionUID = 8406318811409938402L;

    @Override
    public Double decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        // readDouble rebuilds the value from eight big-endian bytes: 3f f0 00 00 00 00 00 00 gives
        // 1.0.
        return dis.readDouble();
    }

    @Override
    public void encode(int protocolVersion, DataOutputStream dos, Double value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext ctx) throws Exception {
        // writeDouble goes through doubleToLongBits, so every NaN goes out as the one canonical
        // NaN pattern. The value is unboxed and must be non-null.
        dos.writeDouble(value);
    }

    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        dis.readDouble();
    }

    @Override
    public Class<Double> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<Double> fieldClass) throws Exception {
        // No type information is written, so the declared class stands.
        return fieldClass;
    }

}
