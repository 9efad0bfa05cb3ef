package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Codec of the null class id. The class id alone says the value is null, so nothing is written or
 * read and decode returns null.
 */
public class NullCodec<O> implements IFieldCodec<O> {
    private static final long serialVersionUID = -4857152208186270631L;

    @Override
    public O decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        return null;
    }

    @Override
    public void encode(int protocolVersion, DataOutputStream dos, O value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext ctx) throws Exception {
    }

    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
    }

    @Override
    public Class<O> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<O> fieldClass) throws Exception {
        return fieldClass;
    }

}
