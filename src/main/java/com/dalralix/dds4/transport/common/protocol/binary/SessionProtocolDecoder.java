/*
 * Decodes binary messages into message objects held in the client's memory. decodeMessageUnsafe
 * reads a class id through the shared dictionary and finds or creates a CompatibilityTranslator
 * for that class. It then either passes the stream to a custom class codec, or creates an instance
 * through the translator's local handler and reads field id and value pairs until no bytes remain.
 * Value codecs are looked up once per FieldInfo and stored on it for reuse. classMappingReceived
 * loads id-to-class mappings and translators into the dictionary, so it has to run before messages
 * that use those ids are decoded.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import com.dalralix.dds4.common.ExceptionsStatisticService;
import com.dalralix.dds4.transport.common.protocol.binary.codec.CodecFactoryAndCache;
import com.dalralix.dds4.transport.common.protocol.binary.codec.IFieldCodec;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is used to decode binary messages directly to client's memory.
 */
public class SessionProtocolDecoder {

    private static final Logger LOGGER = LoggerFactory.getLogger(SessionProtocolDecoder.class);
    /**
     * Shared by every decoder built without a name, so each one takes the next number, giving
     * "Decoder - 0", then "Decoder - 1", and so on.
     */
    private static final AtomicInteger transportNameCounter = new AtomicInteger();
    private final String transportName;

    /**
     * Not final: setDictionary can swap it, and later lookups, translator creation and mapping
     * registration then use the new dictionary.
     */
    private IMessageDictionary dictionary;
    private final CodecFactoryAndCache codecFactoryAndCache;

    public SessionProtocolDecoder(String transportName, IMessageDictionary dictionary, CodecFactoryAndCache codecFactoryAndCache) {
        this.transportName = transportName;
        LOGGER.debug("[{}] Decoder created", transportName);
        this.dictionary = dictionary;
        this.codecFactoryAndCache = codecFactoryAndCache;
        // Registers a translator for ClassMappingMessage up front, so mapping messages themselves
        // can be decoded before any mapping has been received.
        DirectInvocationHandler preregisteredHandler = getNewDirectInvocationHandler(ClassMappingMessage.class);
        dictionary.createCompatibilityTranslator(transportName, preregisteredHandler, ClassMappingMessage.class);
    }

    public SessionProtocolDecoder(IMessageDictionary dictionary, CodecFactoryAndCache codecFactoryAndCache) {
        // Delegates to the named constructor with a generated name, so the ClassMappingMessage
        // translator is registered here too.
        this("Decoder - " + transportNameCounter.getAndIncrement(), dictionary, codecFactoryAndCache);
    }

    public IMessageDictionary getDictionary() {
        return dictionary;
    }

    public void setDictionary(IMessageDictionary dictionary) {
        this.dictionary = dictionary;
    }

    /**
     * Retrieves a new DirectInvocationHandler from given class using @DirectHandler annotation.
     *
     * @param messageClass class to retrieve DirectInvocationHandler from
     *
     * @return null if such annotation is not found or Class.newInstance() throws an exception.
     */
    public DirectInvocationHandler getNewDirectInvocationHandler(Class messageClass) {
        // Stays null when the class has no DirectHandler annotation or instantiation fails, and
        // callers pass that null on to the dictionary or translator.
        DirectInvocationHandler handler = null;
        try {
            Annotation annotation = messageClass.getAnnotation(DirectHandler.class);
            if (annotation != null) {
                DirectHandler directHandler = (DirectHandler) annotation;
                // newInstance needs an accessible no-argument constructor on the annotated handler
                // class; only the two caught exception types are logged, counted and turned into a
                // null result.
                handler = (DirectInvocationHandler) directHandler.value().newInstance();
            }
        } catch (InstantiationException | IllegalAccessException e) {
            LOGGER.error("[" + transportName + "] " + e.getMessage(), e);
            ExceptionsStatisticService.registerError(e);
        }
        return handler;
    }

    public void classMappingReceived(int protocolVersion, ClassMappingMessage mapping) {
        // Each mapping entry is registered on its own: a class name that cannot be loaded is
        // logged and counted, and the remaining entries are still processed.
        for (Map.Entry<Short, String> e : mapping.getClassMapping().entrySet()) {
            try {
                Class c = Class.forName(e.getValue());
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("[{}] Registering translation {} -> {}", transportName, e.getKey(), c);
                }
                dictionary.registerTransaltion(e.getKey(), c);
            } catch (Exception ex) {
                LOGGER.error(ex.getMessage(), ex);
                ExceptionsStatisticService.registerError(ex);
            }
        }
        // A null translator is skipped. Each remaining translator is bound to a handler built from
        // the locally loaded class and the dictionary, then stored for that class, replacing any
        // translator already held for it.
        for (CompatibilityTranslator mt : mapping.getMessageTranslations()) {
            try {
                if (mt == null) {
                    continue;
                }
                Class messageClass = Class.forName(mt.getMessageClassName());

                DirectInvocationHandler localHandler = getNewDirectInvocationHandler(messageClass);

                mt.assemble(transportName, localHandler, dictionary);
                dictionary.putCompatibilityTranslator(messageClass, mt);
            } catch (Exception e) {
                LOGGER.error("[" + transportName + "] Compatibility error: " + e.getMessage(), e);
                ExceptionsStatisticService.registerError(e);
            }
        }
    }

    /**
     * Classes that arrived without a translator in a mapping message get one created lazily on
     * first decode, from the class's own DirectHandler annotation.
     */
    private CompatibilityTranslator getCompatibilityTranslator(Class clazz) {
        CompatibilityTranslator translator = dictionary.getCompatibilityTranslator(clazz);
        if (translator == null) {
            DirectInvocationHandler preregisteredHandler = getNewDirectInvocationHandler(clazz);
            translator = dictionary.createCompatibilityTranslator(transportName, preregisteredHandler, clazz);
        }
        return translator;
    }

    public Class<BinaryProtocolMessage> decodeMessageClass(int protocolVersion, DataInputStream dis) throws IOException {
        // Before version 4 a class id is a 2-byte short; from version 4 it is a 4-byte int. The
        // mark covers exactly that width so reset can rewind to the start of the id. For example,
        // with version 3 the error message re-reads the id with readShort.
        if (protocolVersion < SessionProtocolEncoder.VERSION_4) {
            dis.mark(2);
        } else {
            dis.mark(4);
        }
        @SuppressWarnings("unchecked")
        Class<BinaryProtocolMessage> clazz = dictionary.readClass(protocolVersion, dis);
        if (clazz == null) {
            dis.reset();
            // The dictionary's text is appended so the log shows which ids were known when the
            // lookup failed.
            throw new IllegalArgumentException("Trying to decode message that doesn't have registered class mapping, class id - " + (protocolVersion < SessionProtocolEncoder.VERSION_4 ? dis.readShort() : dis.readInt()) + "\n" + dictionary);
        }

        return clazz;
    }

    /**
     * Populates message fields from DataInputStream stream.
     *
     * @param protocolVersion
     *
     * @param dis
     * @return decoded message or null
     */
    public BinaryProtocolMessage decodeMessage(int protocolVersion, DataInputStream dis) {
        // Swallows every failure and returns null. decodeMessageUnsafe has already logged the
        // message and field that were in progress, and the error is counted here.
        try {
            return decodeMessageUnsafe(protocolVersion, dis);
        } catch (Exception e) {
            ExceptionsStatisticService.registerError(e);
        }
        return null;
    }

    public BinaryProtocolMessage decodeMessageUnsafe(int protocolVersion, DataInputStream dis) throws Exception {
        // Declared outside the try so the catch block can log the partly built message and the
        // field that was being decoded.
        BinaryProtocolMessage protocolMessage = null;
        FieldInfo localFieldInfo = null;
        try {
            Class<BinaryProtocolMessage> clazz = decodeMessageClass(protocolVersion, dis);
            CompatibilityTranslator translator = getCompatibilityTranslator(clazz);
            if (translator == null) {
                throw new IllegalArgumentException("Handler not found for class: " + clazz);
            }

            IFieldCodec<BinaryProtocolMessage> customClassCodec = codecFactoryAndCache.getCustomClassCodec(protocolVersion, clazz);            
            if (customClassCodec != null) {
                protocolMessage = customClassCodec.decode(protocolVersion, dis, this, clazz);
            } else {

                protocolMessage = translator.getLocalHandler().createNewInstance();
                // Reads field after field until available() reports zero, so the stream must end
                // where the message ends; any bytes that follow would be read as more fields.
                while (dis.available() > 0) {

                    localFieldInfo = dictionary.readFieldId(protocolVersion, dis, translator);
                    // An id with no local FieldInfo can only be stepped over when every field
                    // carries a length prefix; otherwise the number of bytes to skip is unknown
                    // and decoding stops.
                    if (localFieldInfo == null) {
                        if (!getDictionary().isFieldLenMode()) {
                            throw new IllegalArgumentException("Parsing ERROR FieldInfo not found:  messageClass: " + clazz.getName() + " handler: " + translator.getLocalHandler().getClass().getName() + ". Message can't be decoded. Field len can't be detected and skipped.");
                        } else {
                            int dataLen = dis.readInt();
                            checkDataLength(dataLen, dis);
                            byte[] buf = new byte[dataLen];
                            dis.readFully(buf);
                            if (LOGGER.isDebugEnabled()) {
                                LOGGER.debug("[{}] Unknown fieldId found. DATA skipped", transportName);
                            }
                            continue;
                        }
                    } //here we have fieldInfo 

                    // In field-length mode the whole field is read into its own buffer before the
                    // skip check. Skipped fields and failed decodes then still consume exactly
                    // their bytes, and the outer stream stays aligned on the next field id.
                    if (getDictionary().isFieldLenMode()) {
                        //every field is prefixed with its data length
                        int dataLen = dis.readInt();
                        checkDataLength(dataLen, dis);
                        byte[] data = new byte[dataLen];
                        dis.readFully(data);

                        if (localFieldInfo.isSkip()) {
                            continue;
                        }

                        // A null compression level is treated as uncompressed. Compression is
                        // checked before lazy decoding, so a field with both settings is stored as
                        // compressed bytes.
                        if (localFieldInfo.getCompressionLevel() != CompressionLevel.NONE && localFieldInfo.getCompressionLevel() != null) {
                            try {
                                translator.getLocalHandler().setCompressedFieldValue(localFieldInfo.getFieldId(), data, protocolMessage);
                            } catch (Exception e) {
                                if (LOGGER.isDebugEnabled()) {
                                    LOGGER.debug("[" + transportName + "] Field decoding error: " + localFieldInfo.getName() + ". data skipped", e);
                                }
                            }
                        } else if (localFieldInfo.isLazyDecoding()) {
                            // Gives the message this decoder and the protocol version so that the
                            // raw bytes stored for the lazy field can be decoded later.
                            protocolMessage.setupPendingDecoding(this, protocolVersion);
                            translator.getLocalHandler().setLazyDecodingFieldValue(localFieldInfo.getFieldId(), data, protocolMessage);
                        } else {
                            // Decoding from a private stream over the field's bytes means a codec
                            // that throws or reads too little cannot shift the outer stream.
                            DataInputStream fieldStream = new DataInputStream(new ByteArrayInputStream(data));
                            try {
                                decodeField(protocolVersion, fieldStream, protocolMessage, translator.getLocalHandler(), localFieldInfo);
                            } catch (Exception e) {
                                if (LOGGER.isDebugEnabled()) {
                                    LOGGER.debug("[" + transportName + "] Field decoding error: " + localFieldInfo.getName() + ". data skipped", e);
                                }
                            }
                        }

                    } else {
                        //binary mode without field length
                        if (localFieldInfo.getCompressionLevel() != CompressionLevel.NONE && localFieldInfo.getCompressionLevel() != null) {
                            // Without field-length mode, compressed and lazy fields still carry an
                            // int length prefix, matching what the encoder writes for them. A
                            // skipped field can therefore be stepped over with skipBytes.
                            int dataLen = dis.readInt();
                            if (localFieldInfo.isSkip()) {
                                dis.skipBytes(dataLen);
                                continue;
                            }
                            checkDataLength(dataLen, dis);
                            byte[] data = new byte[dataLen];
                            dis.readFully(data);
                            try {
                                translator.getLocalHandler().setCompressedFieldValue(localFieldInfo.getFieldId(), data, protocolMessage);
                            } catch (Exception e) {
                                if (LOGGER.isDebugEnabled()) {
                                    LOGGER.debug("[" + transportName + "] Field decoding error: " + localFieldInfo.getName() + ". data skipped", e);
                                }
                            }
                        } else if (localFieldInfo.isLazyDecoding()) {
                            int dataLen = dis.readInt();
                            if (localFieldInfo.isSkip()) {
                                dis.skipBytes(dataLen);
                                continue;
                            }
                            checkDataLength(dataLen, dis);
                            byte[] data = new byte[dataLen];
                            dis.readFully(data);
                            translator.getLocalHandler().setLazyDecodingFieldValue(localFieldInfo.getFieldId(), data, protocolMessage);
                        } else {
                            // Plain fields carry no length here, so decode errors are not caught
                            // and abort the whole message. Skipping such a field needs its codec
                            // to walk over the encoded value.
                            if (!localFieldInfo.isSkip()) {
                                decodeField(protocolVersion, dis, protocolMessage, translator.getLocalHandler(), localFieldInfo);
                            } else {
                                //skipping                                        
                                IFieldCodec fieldCodec = localFieldInfo.getFieldCodec();

                                if (fieldCodec == null) {
                                    // Resolves the codec the same way decodeValue does and caches
                                    // it on the FieldInfo, so later skips and decodes of this
                                    // field reuse it.
                                    fieldCodec = codecFactoryAndCache.getValueCodec(protocolVersion, localFieldInfo.getFieldType());
                                    localFieldInfo.setFieldCodec(fieldCodec);
                                }
                                fieldCodec.skip(protocolVersion, dis, this, localFieldInfo.getFieldType());
                            }
                        }
                    }
                }
            }
            return protocolMessage;
        } catch (Exception e) {
            // Logs with the message built so far and the current field, then rethrows so callers
            // of the unsafe variant see the failure.
            LOGGER.error("[" + transportName + "] SESSION DECODER error. Message: " + protocolMessage + " field: " + localFieldInfo + ", error: " + e.getMessage(), e);
            throw e;
        }
    }

    private static void checkDataLength(int dataLen, DataInputStream dis) throws IOException {
        // Checks the length before a buffer is allocated. For example, dataLen 100 with 40 bytes
        // available, or dataLen -1, throws IOException and ends the message.
        if (dataLen < 0 || dataLen > dis.available()) {
            throw new IOException("Invalid field data length: " + dataLen);
        }
    }

    private void decodeField(int protocolVersion, DataInputStream dis, BinaryProtocolMessage message, DirectInvocationHandler handler, FieldInfo field) throws Exception {
        // A null decoded value is never passed to the handler, so the field keeps whatever value
        // the new instance was created with.
        Object val = decodeValue(protocolVersion, dis, field.getFieldType(), field);
        if (val != null) {
            try {
                handler.setFieldValue(field.getFieldId(), val, message);
            } catch (Exception e) {
                LOGGER.error("[" + transportName + "] Error calling handler.setFieldValue for field: " + field + " of message: " + message, e);
                ExceptionsStatisticService.registerError(e);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <O> O decodeValue(int protocolVersion, DataInputStream dis, Class<O> valueClass, FieldInfo<O> fieldInfo) throws Exception {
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
        return codec.decode(protocolVersion, dis, this, valueClass);
    }


    /**
     * Resolves the codec exactly as decodeValue does, but asks it to read a value's type from the
     * stream instead of the value itself.
     */
    public <O> Class<O> decodeFieldType(int protocolVersion, DataInputStream dis, Class<O> valueClass, FieldInfo<O> fieldInfo) throws Exception {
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
        return codec.decodeFieldType(protocolVersion, dis, this, valueClass);
    }

}
