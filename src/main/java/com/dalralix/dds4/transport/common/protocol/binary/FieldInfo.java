/*
 * Describes one field of a binary protocol message: its name, short id, codec, compression level,
 * lazy-decoding flag and type. The type is held both as a Class and as its name, which lets
 * CompatibilityTranslator null the Class before serialization and resolve the name again later.
 * The skip flag that translator sets marks fields with no usable local counterpart. Equality and
 * hash code use only the id, so a set of FieldInfo holds one entry per id, whatever the names.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import com.dalralix.dds4.transport.common.protocol.binary.codec.IFieldCodec;

import java.io.Serializable;

public class FieldInfo<O> implements Serializable {

    private static final long serialVersionUID = -3780982652051751257L;
    private String name;
    private short fieldId;
    /**
     * Set only through setFieldCodec; every constructor except the copy constructor leaves it
     * null.
     */
    private IFieldCodec<O> fieldCodec;
    private boolean skip = false;
    private String fieldTypeClass;
    private Class<O> fieldType;
    private CompressionLevel compressionLevel = CompressionLevel.NONE;
    private boolean lazyDecoding;

    /**
     * Copies every attribute except skip and lazyDecoding, which keep their initial false; the
     * codec reference is shared with the source.
     */
    public FieldInfo(final FieldInfo<O> fieldInfo) {
        this.name = fieldInfo.getName();
        this.fieldId = fieldInfo.getFieldId();
        this.fieldCodec = fieldInfo.getFieldCodec();
        this.fieldTypeClass = fieldInfo.getFieldTypeClass();
        this.fieldType = fieldInfo.getFieldType();
        this.compressionLevel = fieldInfo.getCompressionLevel();
    }

    public FieldInfo(final String name, final short fieldId, final boolean lazyDecoding, final Class<O> fieldType) {
        this(name, fieldId, lazyDecoding, fieldType, null, CompressionLevel.NONE);
    }

    public FieldInfo(final String name, final short fieldId, final Class<O> fieldType) {
        this(name, fieldId, fieldType, null, CompressionLevel.NONE);
    }

    public FieldInfo(final String name, final short fieldId, final Class fieldType, final O defaultValue) {
        this(name, fieldId, fieldType, CompressionLevel.NONE);
    }

    public FieldInfo(final String name, final short fieldId, final Class fieldType, final CompressionLevel compressionLevel) {
        this(name, fieldId, fieldType, null, compressionLevel);
    }

    public FieldInfo(final String name, final short fieldId, final Class fieldType, final O defaultValue, final CompressionLevel compressionLevel) {
        this(name, fieldId, false, fieldType, defaultValue, compressionLevel);
    }

    /**
     * fieldType must be non-null because its name is read here to fill fieldTypeClass.
     */
    public FieldInfo(final String name, final short fieldId, boolean lazyDecoding, final Class fieldType, final O defaultValue, final CompressionLevel compressionLevel) {
        this.name = name;
        this.fieldId = fieldId;
        this.lazyDecoding = lazyDecoding;
        this.fieldTypeClass = fieldType.getName();
        this.fieldType = fieldType;
        this.compressionLevel = compressionLevel;
    }

    public Class<O> getFieldType() {
        return fieldType;
    }

    /**
     * Protected members are reachable from this package, which is how CompatibilityTranslator
     * swaps the type and the skip flag.
     */
    protected void setFieldType(Class fieldType) {
        this.fieldType = fieldType;
    }

    protected String getFieldTypeClass() {
        return fieldTypeClass;
    }

    protected void setFieldTypeClass(String fieldTypeClass) {
        this.fieldTypeClass = fieldTypeClass;
    }

    public IFieldCodec<O> getFieldCodec() {
        return fieldCodec;
    }

    public void setFieldCodec(final IFieldCodec fieldCodec) {
        this.fieldCodec = fieldCodec;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public short getFieldId() {
        return fieldId;
    }

    public void setFieldId(final short fieldId) {
        this.fieldId = fieldId;
    }

    protected boolean isSkip() {
        return skip;
    }

    protected void setSkip(final boolean skip) {
        this.skip = skip;
    }

    public CompressionLevel getCompressionLevel() {
        return compressionLevel;
    }

    public void setCompressionLevel(final CompressionLevel compressionLevel) {
        this.compressionLevel = compressionLevel;
    }

    public boolean isLazyDecoding() {
        return lazyDecoding;
    }

    public void setLazyDecoding(boolean lazyDecoding) {
        this.lazyDecoding = lazyDecoding;
    }

    @Override
    public boolean equals(final Object obj) {
        // Name and type are not compared, so a field with id 3 named "a" equals one with id 3
        // named "b".
        if (obj instanceof FieldInfo) {
            final FieldInfo f = (FieldInfo) obj;
            return f.getFieldId() == fieldId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The short id widened to int, so id -5 hashes to -5, consistent with the id-only equals.
        return fieldId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("FieldInfo");
        sb.append("{name='").append(name).append('\'');
        sb.append(", fieldId=").append(fieldId);
        sb.append(", fieldCodec=").append(fieldCodec);
        sb.append(", skip=").append(skip);
        sb.append(", fieldTypeClass='").append(fieldTypeClass).append('\'');
        sb.append(", fieldType=").append(fieldType);
        sb.append('}');
        return sb.toString();
    }
}
