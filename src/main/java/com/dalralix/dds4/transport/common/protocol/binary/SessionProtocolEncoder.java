/*
 * Writes message objects into the binary session protocol read by SessionProtocolDecoder.
 * doEncodeMessage writes the class id through the dictionary, then either calls a custom class
 * codec or encodes each field the class's DirectInvocationHandler lists. encodeField chooses, per
 * field, between handler-supplied compressed bytes, lazily held raw bytes, or the live value, and
 * leaves out null values and empty collections. In field-length mode every written field gets an
 * int length prefix. In the other mode only compressed and lazy fields get one, and plain values
 * are written directly through their codec.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import com.dalralix.dds4.common.ExceptionsStatisticService;
import com.dalralix.dds4.transport.common.protocol.binary.codec.CodecFactoryAndCache;
import com.dalralix.dds4.transport.common.protocol.binary.codec.IFieldCodec;
import com.dalralix.dds4.transport.common.protocol.binary.compression.CompressionUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * this class is used to encode binary messages from client memory.
 */
public class SessionProtocolEncoder {

    private static final Logger LOGGER = LoggerFactory.getLogger(SessionProtocolEncoder.class);
    public static final int VERSION_1 = 1;
    public static final int VERSION_2 = 2;
    public static final int VERSION_3 = 3;
    public static final int VERSION_4 = 4;
    public static final int LATEST_VERSION = VERSION_4;
    /**
     * Sorted and unmodifiable, holding versions 1 to 4, so first() is the oldest supported version
     * and last() equals LATEST_VERSION.
     */
    public static final SortedSet<Integer> SUPPORTED_VERSIONS 
            = Collections.unmodifiableSortedSet(new TreeSet<Integer>() {
        {
            add(VERSION_1);
            add(VERSION_2);
            add(VERSION_3);
            add(VERSION_4);
        }
    });
    /**
     * Shared by every encoder built without a name, so each one gets the next number in "Encoder -
     * N".
     */
    private static final AtomicInteger transportNameCounter = new AtomicInteger();
    private final String transportName;

    private IMessageDictionary dictionary;
    private final CodecFactoryAndCache codecFactoryAndCache;

    public SessionProtocolEncoder(String transportName, IMessageDictionary dictionary, CodecFactoryAndCache codecFactoryAndCache) {
        this.transportName = transportName;        
        this.dictionary = dictionary;
        this.codecFactoryAndCache = codecFactoryAndCache;        
    }

    public SessionProtocolEncoder(IMessageDictionary dictionary, CodecFactoryAndCache codecFactoryAndCache) {
        this("Encoder - " + transportNameCounter.getAndIncrement(), dictionary, codecFactoryAndCache);        
    }

    public IMessageDictionary getDictionary() {
        return dictionary;
    }

    public void setDictionary(IMessageDictionary dictionary) {
        this.dictionary = dictionary;
    }

    public EncodingContext encodeMessage(int protocolVersion, DataOutputStream dos, BinaryProtocolMessage message) throws Exception {
        // Unlike the overload taking a context, this one lets encoding exceptions reach the
        // caller.
        return doEncodeMessage(protocolVersion, dos, message, new EncodingContext());
    }

    public EncodingContext encodeMessage(int protocolVersion, DataOutputStream dos, BinaryProtocolMessage message, EncodingContext context) {
        try {
            return doEncodeMessage(protocolVersion, dos, message, context);
        } catch (Exception e) {
            LOGGER.error("[" + transportName + "] SESSION ENCODER encode error for class " + message.getClass() + ": " + e.getMessage(), e);
            ExceptionsStatisticService.registerError(e);
        }
        return context;
    }

    private EncodingContext doEncodeMessage(int protocolVersion, DataOutputStream dos, BinaryProtocolMessage message, EncodingContext context) throws Exception {
        Class<? extends BinaryProtocolMessage> messageClass = message.getClass();

        // The class lookup goes through the dictionary and receives the encoding context.
        ClassInfo classInfo = dictionary.getClassInfo(messageClass, context);
        if (classInfo == null) {
            throw new IllegalArgumentException("Unable to find " + messageClass + " in dictionary");
        }

        DirectInvocationHandler handler = classInfo.directHandler;

        // Throws before the class id is written, so nothing of this message reaches the stream.
        if (handler == null) {
            throw new IllegalArgumentException("DirectInvocationHandler not present for " + messageClass);
        }

        Collection<FieldInfo<?>> fields = handler.getFields();


        // The class id is written only after the class info and handler checks pass, and before
        // any field data, as decodeMessageClass expects.
        getDictionary().writeClassId(protocolVersion, dos, messageClass, context);
        
        //check for custom class codec
        IFieldCodec<BinaryProtocolMessage> customClassCodec = codecFactoryAndCache.getCustomClassCodec(protocolVersion, messageClass);
        if (customClassCodec != null) {
            customClassCodec.encode(protocolVersion, dos, message, this, messageClass, context);
        } else {
            for (FieldInfo fi : fields) {
                // Fields are written in the order the handler's collection iterates them; the
                // decoder identifies each field by its id.
                encodeField(protocolVersion, dos, message, fi, context, handler);
            }
        }
        return context;
    }

    private void encodeField(int protocolVersion, DataOutputStream messageOutputStream, BinaryProtocolMessage message, FieldInfo fi,
            EncodingContext context, DirectInvocationHandler handler) throws Exception {
        // A null compression level counts as no compression, matching the decoder's check.
        boolean compress = (fi.getCompressionLevel() != CompressionLevel.NONE) && fi.getCompressionLevel() != null;

        if (compress) {
            // Bytes the handler already holds in compressed form are written as they are, with an
            // int length prefix, and the live value is not read. If the handler returns null,
            // encoding falls through to the lazy and plain paths.
            byte[] data = handler.getCompressedFieldValue(fi.getFieldId(), message);
            if (data != null) {
                dictionary.writeFieldId(protocolVersion, messageOutputStream, fi);
                messageOutputStream.writeInt(data.length);
                messageOutputStream.write(data);
                return;
            }
        }
        if (fi.isLazyDecoding()) {
            byte[] data = handler.getLazyDecodingFieldValue(fi.getFieldId(), message);
            if (data != null) {
                dictionary.writeFieldId(protocolVersion, messageOutputStream, fi);
                messageOutputStream.writeInt(data.length);
                messageOutputStream.write(data);
                return;
            }
        }
        // A null value writes nothing for the field, not even its id, so the decoder leaves that
        // field at its initial value.
        Object value = handler.getFieldValue(fi.getFieldId(), message);
        if (value != null) {
            boolean skip = false;
            // Empty collections are left out as well, but only when the declared field type is
            // exactly List, Set or Map. A field declared with a concrete collection class is
            // written even when empty.
            if (List.class == fi.getFieldType()) {
                skip = ((List) value).size() < 1;
            } else if (Set.class == fi.getFieldType()) {
                skip = ((Set) value).size() < 1;
            } else if (Map.class == fi.getFieldType()) {
                skip = ((Map) value).size() < 1;
            }
            if (!skip) {
                if (getDictionary().isFieldLenMode()) {                     
                    byte[] data;
                    if (compress) {
                        dictionary.writeFieldId(protocolVersion, messageOutputStream, fi);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        CompressionUtils.compress(value, baos, fi.getCompressionLevel());
                        data = baos.toByteArray();
                    } else {                        
                        //write data to local buffer in order to know the length
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        DataOutputStream dos = new DataOutputStream(baos);
                        encodeValue(protocolVersion, dos, value, fi.getFieldType(),
                                context, fi);
                        //we need to write fieldId before writing data
                        dictionary.writeFieldId(protocolVersion, messageOutputStream, fi);
                        data = baos.toByteArray();
                    }
                    messageOutputStream.writeInt(data.length);
                    messageOutputStream.write(data);
                } else {

                    // Without field-length mode only compressed values get a length prefix; plain
                    // values go straight into the message stream, so the decoder relies on the
                    // codec to read or skip them.
                    dictionary.writeFieldId(protocolVersion, messageOutputStream, fi);
                    if (compress) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        CompressionUtils.compress(value, baos, fi.getCompressionLevel());
                        byte[] data = baos.toByteArray();
                        messageOutputStream.writeInt(data.length);
                        messageOutputStream.write(data);

                    } else {
                        encodeValue(protocolVersion, messageOutputStream, value, fi.getFieldType(),
                            context, fi);
                    }
                }
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <O> void encodeValue(int protocolVersion, DataOutputStream dos, O value, Class<? extends O> valueClass,
            EncodingContext context, FieldInfo<O> fieldInfo) throws Exception {        
        IFieldCodec<O> codec;
        if (fieldInfo != null) {
            codec = fieldInfo.getFieldCodec();
            if (codec == null) {
                codec = codecFactoryAndCache.getValueCodec(protocolVersion, valueClass);
                fieldInfo.setFieldCodec(codec);
            }
        } else {
            codec = codecFactoryAndCache.getValueCodec(protocolVersion, valueClass);
        }
        codec.encode(protocolVersion, dos, value, this, valueClass, context);
    }
}
