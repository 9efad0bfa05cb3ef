/*
 * Reads and writes a Short field as the two bytes that DataInputStream.readShort and
 * DataOutputStream.writeShort use, high byte first. The protocol version, decoder, encoder and
 * context are accepted but not used.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Short and short as a 2-byte big-endian short.
 */
public class ShortCodec implements IFieldCodec<Short> {
    private static final long serialVersionUID = 5171620437265540184L;

    @Override
    public Short decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        // Bytes 0xFF 0xFE come back as -2. With fewer than two bytes left, this throws
        // EOFException.
        return dis.readShort();
    }

    @Override
    public void encode(int protocolVersion, DataOutputStream dos, Short value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext ctx) throws Exception {
        // Unboxing a null value throws NullPointerException before any byte is written.
        dos.writeShort(value);
    }

    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        // Consumes the same two bytes without boxing them, so the next field starts in place.
        dis.readShort();
    }

    @Override
    public Class<Short> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<Short> fieldClass) throws Exception {
        return fieldClass;
    }

}
