/*
 * Reads and writes one long field value per call. skip consumes the same eight bytes decode would,
 * and the format is the same for every protocolVersion.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Long and long as an 8-byte big-endian long.
 */
public class LongCodec implements IFieldCodec<Long> {
    private static final long serialVersionUID = -6493137407522836217L;

    @Override
    public Long decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        // Eight big-endian bytes: 00 00 00 00 00 00 01 00 gives 256.
        return dis.readLong();
    }

    @Override
    public void encode(int protocolVersion, DataOutputStream dos, Long value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext ctx) throws Exception {
        // The value is unboxed and must be non-null.
        dos.writeLong(value);
    }

    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        dis.readLong();
    }

    @Override
    public Class<Long> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<Long> fieldClass) throws Exception {
        // No type information is written, so the declared class stands.
        return fieldClass;
    }

}
