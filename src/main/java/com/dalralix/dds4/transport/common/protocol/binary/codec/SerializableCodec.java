/*
 * Carries any Serializable field through standard Java object serialization. encode serializes
 * into a buffer so the length is known before the bytes are written, and decode copies exactly
 * that many bytes before deserializing. skip uses the length alone, so a field can be passed over
 * without loading its class.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Any Serializable as the length of its Java serialization form (CodecUtils format of the protocol
 * version), then that form. The object's own class travels inside the form, so decodeFieldType
 * returns the declared class.
 */
public class SerializableCodec implements IFieldCodec<Serializable> {
    private static final long serialVersionUID = 5620838591776960812L;

    /**
     * Upper bound that decodeLength checks the serialized length against before the buffer is
     * allocated.
     */
    private final int maxMessageSize;

    public SerializableCodec(int maxMessageSize) {
        this.maxMessageSize = maxMessageSize;
    }

    @Override
    public Serializable decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        // The buffer holds only this field's bytes, so the object stream cannot read on into the
        // next field.
        byte[] bytes = new byte[CodecUtils.decodeLength(protocolVersion, dis, maxMessageSize, "Serialized")];
        dis.readFully(bytes);
        // The bytes must begin with the stream header that ObjectOutputStream writes, as encode's
        // output does.
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            // The object's class must be loadable on the receiving side, or readObject throws
            // ClassNotFoundException.
            return (Serializable) ois.readObject();
        }
    }

    @Override
    public void encode(int protocolVersion, DataOutputStream dos, Serializable value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext ctx) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Closing the stream flushes its buffered block data into baos, so toByteArray is called
        // only after the try block ends.
        try (ObjectOutputStream oos = new ObjectOutputStream(baos)) {
            oos.writeObject(value);
        }
        byte[] bytes = baos.toByteArray();
        // The length covers the whole form, header included, and is what decode and skip read
        // back.
        CodecUtils.encodeLength(protocolVersion, dos, bytes.length);
        dos.write(bytes);
    }

    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        // Only the length is read, then that many bytes are skipped without deserializing.
        dis.skipBytes(CodecUtils.decodeLength(protocolVersion, dis, maxMessageSize, "Serialized"));
    }

    @Override
    public Class<Serializable> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<Serializable> fieldClass) throws Exception {
        // The real class travels inside the serialized form, so no class id is read here.
        return fieldClass;
    }
}
