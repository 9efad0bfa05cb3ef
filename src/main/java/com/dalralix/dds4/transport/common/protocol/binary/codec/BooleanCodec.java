/*
 * Reads and writes one boolean field value per call. skip consumes the same single byte decode
 * would, and the format does not vary with protocolVersion.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Boolean and boolean as one byte, 1 for true and 0 for false.
 */
public class BooleanCodec implements IFieldCodec<Boolean> {
    private static final long serialVersionUID = 3318071466452153541L;

    @Override
    public Boolean decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        // readBoolean treats any non-zero byte as true, so 0x02 decodes as true as well as 0x01.
        return dis.readBoolean();
    }

    @Override
    public void encode(int protocolVersion, DataOutputStream dos, Boolean value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext ctx) throws Exception {
        // The value is unboxed here, so it must be non-null.
        dos.writeBoolean(value);
    }

    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        dis.readBoolean();
    }

    @Override
    public Class<Boolean> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<Boolean> fieldClass) throws Exception {
        // No type information is written, so the declared class stands.
        return fieldClass;
    }

}
