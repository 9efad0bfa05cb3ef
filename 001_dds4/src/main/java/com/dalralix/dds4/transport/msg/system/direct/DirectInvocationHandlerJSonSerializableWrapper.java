/*
 * Lets the DirectInvocationHandler base read, write and create JSonSerializableWrapper messages
 * one field at a time, addressing each field by a short id. init registers eight fields with ids
 * running from -32768 up to -32761. getFieldValue and setFieldValue dispatch on those same ids to
 * the wrapper's getters and setters, and createNewInstance supplies the empty object that the
 * setters fill. The compressed and lazy-decoding hooks have no cases, so for every id they return
 * null or leave the message untouched.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.JSonSerializableWrapper;

import java.io.Serializable;

public class DirectInvocationHandlerJSonSerializableWrapper extends DirectInvocationHandler<JSonSerializableWrapper> {

    /**
     * Java serialization version id for this handler; changing it makes handler instances
     * serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 221999999213035829L;

    /**
     * Registration order fixes the ids: each field is one above the previous, starting from
     * Short.MIN_VALUE. So data is -32768, and timestamp, the eighth, is -32768 + 7 = -32761. The
     * switches below repeat these literals, so an id changed here has to change there as well.
     */
    @Override
    public void init() {
        
        FieldInfo<?> fieldInfo = new FieldInfo<>("data", (short) -32768, Serializable.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("synchRequestId", (short) -32767, Long.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("userId", (short) -32766, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("requestId", (short) -32765, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("accountLoginId", (short) -32764, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("sourceNode", (short) -32763, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("sourceServiceType", (short) -32762, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("timestamp", (short) -32761, Long.class);
        addField(fieldInfo);
        
    }
    
    /**
     * Maps the id to its getter, e.g. -32767 returns getSynchRequestId(). An id not registered in
     * init returns null, the same result as a registered field whose value is null.
     */
    @Override
    public Object getFieldValue(short p_fieldId, JSonSerializableWrapper p_message) {
        switch (p_fieldId) {
            case (short) -32768: {
                return p_message.getData();
            }
            case (short) -32767: {
                return p_message.getSynchRequestId();
            }
            case (short) -32766: {
                return p_message.getUserId();
            }
            case (short) -32765: {
                return p_message.getRequestId();
            }
            case (short) -32764: {
                return p_message.getAccountLoginId();
            }
            case (short) -32763: {
                return p_message.getSourceNode();
            }
            case (short) -32762: {
                return p_message.getSourceServiceType();
            }
            case (short) -32761: {
                return p_message.getTimestamp();
            }
            default: return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short p_fieldId, JSonSerializableWrapper p_message) {
        switch (p_fieldId) {
            default: return null;
        }
    }

    /**
     * Casts the value to the registered type before calling the setter, so a value of another type
     * throws ClassCastException while null passes through. An unknown id falls out of the switch
     * and leaves the message unchanged.
     */
    @Override
    public void setFieldValue(short p_fieldId, Object p_value, JSonSerializableWrapper p_message) {
        switch (p_fieldId) {
            case (short) -32768: {
                p_message.setData((java.io.Serializable) p_value);
                return;
            }
            case (short) -32767: {
                p_message.setSynchRequestId((java.lang.Long) p_value);
                return;
            }
            case (short) -32766: {
                p_message.setUserId((java.lang.String) p_value);
                return;
            }
            case (short) -32765: {
                p_message.setRequestId((java.lang.String) p_value);
                return;
            }
            case (short) -32764: {
                p_message.setAccountLoginId((java.lang.String) p_value);
                return;
            }
            case (short) -32763: {
                p_message.setSourceNode((java.lang.String) p_value);
                return;
            }
            case (short) -32762: {
                p_message.setSourceServiceType((java.lang.String) p_value);
                return;
            }
            case (short) -32761: {
                p_message.setTimestamp((java.lang.Long) p_value);
                return;
            }
        }
    }

    @Override
    public void setCompressedFieldValue(short p_fieldId, byte[] p_value, JSonSerializableWrapper p_message) {
        switch (p_fieldId) {
        }
    }

    @Override
    public JSonSerializableWrapper createNewInstance() {
        return new JSonSerializableWrapper();
    }

    @Override
    public void setLazyDecodingFieldValue(short p_fieldId, byte[] p_value, JSonSerializableWrapper p_message) {

    }

    @Override
    public byte[] getLazyDecodingFieldValue(short p_fieldId, JSonSerializableWrapper p_message) {
        return null;
    }
}
