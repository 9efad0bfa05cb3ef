/*
 * Reads and writes one char field value per call. skip consumes the same two bytes decode would,
 * and the format is the same for every protocolVersion.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Character and char as one 2-byte UTF-16 unit.
 */
public class CharacterCodec implements IFieldCodec<Character> {
    private static final long serialVersionUID = -1556906785960150012L;

    @Override
    public Character decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        // readChar takes two bytes, high byte first: 00 41 gives 'A'.
        return dis.readChar();
    }

    @Override
    public void encode(int protocolVersion, DataOutputStream dos, Character value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext ctx) throws Exception {
        // The value is unboxed and must be non-null. 'A' goes out as 00 41.
        dos.writeChar(value);
    }

    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        // Skipping reads the two bytes so that the next field starts aligned.
        dis.readChar();
    }

    @Override
    public Class<Character> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<Character> fieldClass) throws Exception {
        // No type information is written, so the declared class stands.
        return fieldClass;
    }

}
