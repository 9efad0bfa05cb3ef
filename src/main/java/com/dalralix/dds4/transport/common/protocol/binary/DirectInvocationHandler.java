package com.dalralix.dds4.transport.common.protocol.binary;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads and writes the fields of one message class by field id. Fields are kept in a set using
 * FieldInfo equality, so a second field with an existing id is ignored.
 */
public abstract class DirectInvocationHandler<O extends BinaryProtocolMessage> {

    private Set<FieldInfo<?>> fields = new HashSet<FieldInfo<?>>();
    private Set<FieldInfo<?>> legacyFields = new HashSet<FieldInfo<?>>();

    /**
     * init() runs before subclass field initializers, so it must not rely on the subclass's own
     * instance fields.
     */
    public DirectInvocationHandler() {
        init();
    }

    public Set<FieldInfo<?>> getFields() {
        return fields;
    }

    public void addField(final FieldInfo<?> info) {
        fields.add(info);
    }

    /**
     * Fields under the ids of an older numbering. They are only read: getFields() leaves them
     * out, so nothing is written twice, and the decoder maps each to the current field of the
     * same name.
     */
    public Set<FieldInfo<?>> getLegacyFields() {
        return legacyFields;
    }

    public void addLegacyField(final FieldInfo<?> info) {
        legacyFields.add(info);
    }

    public abstract void init();

    public abstract Object getFieldValue(short fieldId, O message);

    public abstract byte[] getCompressedFieldValue(short fieldId, O message);

    public abstract void setFieldValue(short fieldId, Object value, O message);

    public abstract void setCompressedFieldValue(short fieldId, byte[] value, O message);

    public abstract O createNewInstance();

    public abstract void setLazyDecodingFieldValue(short fieldId, byte[] value, O message);

    
    public abstract byte[] getLazyDecodingFieldValue(short fieldId, O message);
}
