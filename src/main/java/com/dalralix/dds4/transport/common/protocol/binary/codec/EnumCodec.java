package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.EnumDecodable;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * EnumDecodable constant as its getValue() in a 4-byte int. decode looks the value up among the
 * constants of the declared enum class and gives null for a value no constant has, so the field
 * stays unset while the stream stays aligned.
 */
public class EnumCodec implements IFieldCodec<EnumDecodable> {
    private static final long serialVersionUID = 1954862713004530237L;

    @Override
    public EnumDecodable decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        int value = dis.readInt();
        for (Object constant : fieldClass.getEnumConstants()) {
            if (((EnumDecodable) constant).getValue() == value) {
                return (EnumDecodable) constant;
            }
        }
        return null;
    }

    @Override
    public void encode(int protocolVersion, DataOutputStream dos, EnumDecodable value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext ctx) throws Exception {
        dos.writeInt(value.getValue());
    }

    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        dis.readInt();
    }

    @Override
    public Class<EnumDecodable> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<EnumDecodable> fieldClass) throws Exception {
        return fieldClass;
    }

}
