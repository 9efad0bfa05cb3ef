/*
 * Turns a BigDecimal field into bytes and back. decode and skip consume exactly what encode
 * writes, in the same order, and the stream carries no class information.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * BigDecimal as its 4-byte scale, then the length of the unscaled value's two's-complement bytes
 * (CodecUtils format of the protocol version) and those bytes. Value and scale come back
 * unchanged, so 1.10 stays 1.10 and equals holds.
 */
public class BigDecimalCodec implements IFieldCodec<BigDecimal> {
    private static final long serialVersionUID = -7261309712407637049L;

    /**
     * Upper bound that decodeLength checks the unscaled-value length against before the array is
     * allocated.
     */
    private final int maxMessageSize;

    public BigDecimalCodec(int maxMessageSize) {
        this.maxMessageSize = maxMessageSize;
    }

    @Override
    public BigDecimal decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        int scale = dis.readInt();
        // The scale has already been read, so the next bytes are the length field, which is
        // checked against maxMessageSize.
        byte[] unscaled = new byte[CodecUtils.decodeLength(protocolVersion, dis, maxMessageSize, "BigDecimal")];
        dis.readFully(unscaled);
        // BigInteger(byte[]) reads big-endian two's complement, the form toByteArray wrote: 1.10
        // is unscaled 110 (one byte 0x6e) at scale 2.
        return new BigDecimal(new BigInteger(unscaled), scale);
    }

    @Override
    public void encode(int protocolVersion, DataOutputStream dos, BigDecimal value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext ctx) throws Exception {
        // toByteArray gives the shortest two's-complement form and never zero bytes: zero gives
        // one byte, -1 gives ff.
        byte[] unscaled = value.unscaledValue().toByteArray();
        dos.writeInt(value.scale());
        CodecUtils.encodeLength(protocolVersion, dos, unscaled.length);
        dos.write(unscaled);
    }

    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        // The 4-byte scale is read first so that the length field that follows is the one
        // consumed.
        dis.readInt();
        dis.skipBytes(CodecUtils.decodeLength(protocolVersion, dis, maxMessageSize, "BigDecimal"));
    }

    @Override
    public Class<BigDecimal> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<BigDecimal> fieldClass) throws Exception {
        // Nothing about the type is written, so the declared class is returned as is.
        return fieldClass;
    }
}
