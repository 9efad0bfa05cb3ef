/*
 * Writes a java.util.Date as its epoch-millisecond value in one eight-byte long, and rebuilds the
 * Date from that long; skip consumes the same eight bytes.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;

public class DateCodec implements IFieldCodec<Date> {
    private static final long serialVersionUID = 6937010007443217866L;

    @Override
    public Date decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        return new Date(dis.readLong());
    }

    @Override
    public void encode(int protocolVersion, DataOutputStream dos, Date value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext ctx) throws Exception {
        // value must be non-null, because getTime is called on it directly; only the instant is
        // written.
        dos.writeLong(value.getTime());
    }

    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        // Reading the long and discarding it consumes exactly the eight bytes written by encode.
        dis.readLong();
    }

    @Override
    public Class<Date> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<Date> fieldClass) throws Exception {
        // Returns the declared class without reading the stream.
        return fieldClass;
    }

}
