/*
 * Maps the two fields of ClassMappingMessage to fixed short ids for binary encoding. init
 * registers each field with its id and type, and getFieldValue and setFieldValue switch on the
 * same ids to read or write the message. Neither field is compressed or lazily decoded, so those
 * accessors return null or do nothing.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import java.util.Map;
import java.util.Set;

public class ClassMappingDirectInvocationHandler extends DirectInvocationHandler<ClassMappingMessage> {

    @SuppressWarnings("serial")
    private static final long serialVersionUID = -6083213131978766094L;

    @SuppressWarnings({
            "rawtypes", "unchecked"
    })
    @Override
    public void init() {
        FieldInfo info = null;
        // The ids are Short.MIN_VALUE and the next value; casting to short leaves them
        // unchanged because both fit in a short.
        info = new FieldInfo<Set>("messageTranslations", (short) -32768, Set.class);
        this.addField(info);
        info = new FieldInfo<Map>("classMapping", (short) -32767, Map.class);
        this.addField(info);
    }

    @Override
    public Object getFieldValue(short fieldId, ClassMappingMessage message) {
        Object result = null;
        switch (fieldId) {
        case -32768:
            result = message.getMessageTranslations();
            break;
        case -32767:
            result = message.getClassMapping();
            break;
        }
        return result;
    }

    @SuppressWarnings({
            "rawtypes", "unchecked"
    })
    @Override
    public void setFieldValue(short fieldId, Object value, ClassMappingMessage message) {
        switch (fieldId) {
        case -32768:
            message.setMessageTranslations((Set) value);
            break;
        case -32767:
            message.setClassMapping((Map) value);
            break;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short fieldId, ClassMappingMessage message) {
        return null;
    }

    @Override
    public void setCompressedFieldValue(short fieldId, byte[] value, ClassMappingMessage message) {
        // do nothing
    }

    @Override
    public ClassMappingMessage createNewInstance() {
        return new ClassMappingMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] value, ClassMappingMessage message) {
        // do nothing
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, ClassMappingMessage message) {
        return null;
    }
}
