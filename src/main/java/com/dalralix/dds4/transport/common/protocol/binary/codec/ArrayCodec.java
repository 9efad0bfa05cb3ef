/*
 * Writes, reads and skips an array field through java.lang.reflect.Array, so one codec serves
 * every component type. The session encoder and decoder supply the class dictionary and encode or
 * decode each element, so elements may themselves be arrays, maps or messages. decode and skip
 * must consume exactly the bytes encode wrote, in the same order: length, then either raw bytes or
 * one value per element.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Array;

/**
 * Any array as its element count, then the elements. No array class id is written: the element
 * type is the component type of the declared class. byte[] goes as raw bytes, other primitive
 * elements through the codec of their type, and elements of a reference type, Object[] included,
 * each behind their own class id, so nulls and subclasses round-trip.
 */
public class ArrayCodec implements IFieldCodec<Object> {
    private static final long serialVersionUID = -1287358316032646930L;

    /**
     * Passed to CodecUtils.decodeLength as the limit for the element count read from the stream.
     */
    private final int maxMessageSize;

    public ArrayCodec(int maxMessageSize) {
        this.maxMessageSize = maxMessageSize;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Object decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        // fieldClass must be an array class; for any other class this is null and
        // Array.newInstance throws.
        Class componentType = fieldClass.getComponentType();
        int length = CodecUtils.decodeLength(protocolVersion, dis, maxMessageSize, "Array");
        // For a primitive component this builds a primitive array, e.g. int[3] starts as {0,0,0}
        // and Array.set unwraps each decoded Integer into it.
        Object array = Array.newInstance(componentType, length);
        // Mirrors the raw dos.write in encode; any other primitive type goes element by element
        // through its own codec with no class id.
        if (componentType == byte.class) {
            dis.readFully((byte[]) array);
            return array;
        }
        for (int i = 0; i < length; i++) {
            Class cl = componentType.isPrimitive() ? componentType : decoder.getDictionary().readClass(protocolVersion, dis);
            Array.set(array, i, decoder.decodeValue(protocolVersion, dis, cl, null));
        }
        return array;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void encode(int protocolVersion, DataOutputStream dos, Object array, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext context) throws Exception {
        // With no declared class, the runtime array class decides whether class ids are written.
        Class componentType = (fieldClass != null ? fieldClass : array.getClass()).getComponentType();
        int length = Array.getLength(array);
        CodecUtils.encodeLength(protocolVersion, dos, length);
        if (componentType == byte.class) {
            dos.write((byte[]) array);
            return;
        }
        for (int i = 0; i < length; i++) {
            Object o = Array.get(array, i);
            Class cl = componentType;
            if (!componentType.isPrimitive()) {
                // Each element's runtime class is used, so an Object[] of {"a", 5} writes a String
                // id, then an Integer id.
                cl = o != null ? o.getClass() : null;
                encoder.getDictionary().writeClassId(protocolVersion, dos, cl, context);
            }
            encoder.encodeValue(protocolVersion, dos, o, cl, context, null);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        Class componentType = fieldClass.getComponentType();
        int length = CodecUtils.decodeLength(protocolVersion, dis, maxMessageSize, "Array");
        if (componentType == byte.class) {
            dis.skipBytes(length);
            return;
        }
        for (int i = 0; i < length; i++) {
            Class cl = componentType.isPrimitive() ? componentType : decoder.getDictionary().readClass(protocolVersion, dis);
            // Element sizes are only known by reading them, so each element is decoded and
            // dropped.
            decoder.decodeValue(protocolVersion, dis, cl, null);
        }
    }

    @Override
    public Class<Object> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<Object> fieldClass) throws Exception {
        // No array type is in the stream, so no bytes are read and the declared class is kept.
        return fieldClass;
    }
}
