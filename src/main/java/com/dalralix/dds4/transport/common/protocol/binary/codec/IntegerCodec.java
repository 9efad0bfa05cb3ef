/*
 * Reads and writes one int field value per call. skip consumes the same four bytes decode would,
 * and the format is the same for every protocolVersion.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Integer and int as a 4-byte big-endian int.
 */
public class IntegerCodec implements IFieldCodec<Integer> {
    private static final long serialVersionUID = -2740335093166311526L;

    @Override
    public Integer decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        // Big-endian, the same order as Bits.writeInt: 00 00 00 01 gives 1 and ff ff ff ff gives
        // -1.
        return dis.readInt();
    }

    @Override
    public void encode(int protocolVersion, DataOutputStream dos, Integer value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext ctx) throws Exception {
        // The value is unboxed and must be non-null.
        dos.writeInt(value);
    }

    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        dis.readInt();
    }

    @Override
    public Class<Integer> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<Integer> fieldClass) throws Exception {
        // No type information is written, so the declared class stands.
        return fieldClass;
    }

}
