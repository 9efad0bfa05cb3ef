/*
 * Maps the fields of SystemTimeRequestMessage to short numeric ids so a binary codec can read and
 * write them through plain method calls. init registers nine field descriptors, each pairing a
 * name, an id and a type, and getFieldValue and setFieldValue dispatch on those same ids to the
 * message's getters and setters. createNewInstance supplies the empty object that setFieldValue
 * fills while decoding. The compressed and lazy-decoding hooks have empty switches, so no field of
 * this message goes through them.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.SystemTimeRequestMessage;

/**
 * Direct Encoding/Decoding class for SystemTimeRequestMessage message.
 */
public class DirectInvocationHandlerSystemTimeRequestMessage extends DirectInvocationHandler<SystemTimeRequestMessage> {

    /**
     * Serialization version of this handler class; changing it makes handler instances serialized
     * under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 221999998436261835L;

    /**
     * The ids passed to each FieldInfo here are the same shorts the switches below key on, so an
     * id changed here has to be changed in both getFieldValue and setFieldValue as well.
     */
    @Override
    public void init() {

        FieldInfo<?> field;

        field = new FieldInfo<Long>("reqestTime", (short)3388, long.class);
        addField(field);
        field = new FieldInfo<Long>("synchRequestId", (short)-29489, java.lang.Long.class);
        addField(field);
        field = new FieldInfo<String>("userId", (short)-31160, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("requestId", (short)17261, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("accountLoginId", (short)9208, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("sourceNode", (short)15729, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("sourceServiceType", (short)-23478, java.lang.String.class);
        addField(field);
        field = new FieldInfo<Long>("timestamp", (short)-28332, java.lang.Long.class);
        addField(field);
        field = new FieldInfo<Long>("counter", (short)12046, long.class);
        addField(field);

    }

    /**
     * Switches on the field id and returns that field's getter result; for example id 3388 yields
     * target.getReqestTime(). Cases are ordered by ascending id, from -31160 up to 17261.
     */
    @Override
    public Object getFieldValue(short fieldId, SystemTimeRequestMessage target) {
        switch(fieldId) {
            case (short)-31160 : return target.getUserId();
            case (short)-29489 : return target.getSynchRequestId();
            case (short)-28332 : return target.getTimestamp();
            case (short)-23478 : return target.getSourceServiceType();
            case (short)3388 : return target.getReqestTime();
            case (short)9208 : return target.getAccountLoginId();
            case (short)12046 : return target.getCounter();
            case (short)15729 : return target.getSourceNode();
            case (short)17261 : return target.getRequestId();
        }
        // An id registered nowhere above, such as 0, matches no case and ends here, giving null
        // instead of an exception.
        return null;
    }

    /**
     * No field of this message has a compressed form, so the switch has no cases and every id
     * returns null.
     */
    @Override
    public byte[] getCompressedFieldValue(short fieldId, SystemTimeRequestMessage target) {
        switch(fieldId) {
            }
        return null;
    }

    /**
     * Casts the untyped value to the field's type and hands it to the matching setter; id 12046
     * with Long.valueOf(5) calls setCounter. A value of the wrong type throws ClassCastException,
     * while an unknown id changes nothing.
     */
    @Override
    public void setFieldValue(short fieldId, Object fieldValue, SystemTimeRequestMessage target) {
        switch(fieldId) {
            case (short)-31160 : target.setUserId((String)fieldValue); break;
            case (short)-29489 : target.setSynchRequestId((Long)fieldValue); break;
            case (short)-28332 : target.setTimestamp((Long)fieldValue); break;
            case (short)-23478 : target.setSourceServiceType((String)fieldValue); break;
            case (short)3388 : target.setReqestTime((Long)fieldValue); break;
            case (short)9208 : target.setAccountLoginId((String)fieldValue); break;
            case (short)12046 : target.setCounter((Long)fieldValue); break;
            case (short)15729 : target.setSourceNode((String)fieldValue); break;
            case (short)17261 : target.setRequestId((String)fieldValue); break;
        }
    }

    /**
     * With no cases, compressed bytes are ignored for every id and the target is left untouched.
     */
    @Override
    public void setCompressedFieldValue(short fieldId, byte[] fieldValue, SystemTimeRequestMessage target) {
        switch(fieldId) {
            }
    }

    /**
     * Get an new instance that will be used for setting field values
     *
     * @return new instance
     */
    @Override
    public SystemTimeRequestMessage createNewInstance() {
        return new SystemTimeRequestMessage();
    }
	
    /**
     * No field is decoded lazily for this message, so any bytes passed here are dropped.
     */
    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] fieldValue, SystemTimeRequestMessage target) {
        switch(fieldId) {
            }
    }
	
    /**
     * Returns null for every id because the switch defines no cases.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, SystemTimeRequestMessage target) {
        switch(fieldId) {
            }
        return null;
    }	
}
