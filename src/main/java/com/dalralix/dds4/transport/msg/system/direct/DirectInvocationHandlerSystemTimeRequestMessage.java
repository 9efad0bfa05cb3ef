/*
 * Binds the fields of a SystemTimeRequestMessage to short binary codes, so the message can be read
 * and written field by field through direct getter and setter calls. init registers nine fields,
 * and the two dispatch switches cover exactly those nine codes. requestTime (0x5CF2) is this
 * message's own field; the remaining eight carry the codes shared with the other handlers here.
 * The compressed and lazy-decoding methods have empty switches, so they return null or ignore
 * their input.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.SystemTimeRequestMessage;

public class DirectInvocationHandlerSystemTimeRequestMessage extends DirectInvocationHandler<SystemTimeRequestMessage> {

    /**
     * Serialization version of this handler class; changing it breaks Java deserialization of
     * instances written under the old value.
     */
    private static final long serialVersionUID = 221999998436261835L;

    /**
     * Registers nine entries through addField, one code per field and no legacy codes. A code
     * added here also needs matching cases in getFieldValue and setFieldValue.
     */
    public void init() {
        FieldInfo fieldInfo = null;
        // requestTime is registered with the primitive long.class, while every other long-valued
        // field here uses Long.class. The FieldInfo type argument is Long in both cases.
        fieldInfo = new FieldInfo<Long>("requestTime", (short) 0x5CF2, long.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<Long>("synchRequestId", (short) 0x8CCF, Long.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<String>("userId", (short) 0x8648, String.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<String>("requestId", (short) 0x436D, String.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<String>("accountLoginId", (short) 0x23F8, String.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<String>("sourceNode", (short) 0x3D71, String.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<String>("sourceServiceType", (short) 0xA44A, String.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<Long>("timestamp", (short) 0x9154, Long.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<Long>("counter", (short) 0xA3F0, Long.class);
        addField(fieldInfo);
    }

    @Override
    public Object getFieldValue(short fieldCode, SystemTimeRequestMessage message) {
        // Each case returns the getter's result as Object; an unregistered code returns null.
        switch (fieldCode) {
            case (short) 0x5CF2:
                return message.getRequestTime();
            case (short) 0x8CCF:
                return message.getSynchRequestId();
            case (short) 0x8648:
                return message.getUserId();
            case (short) 0x436D:
                return message.getRequestId();
            case (short) 0x23F8:
                return message.getAccountLoginId();
            case (short) 0x3D71:
                return message.getSourceNode();
            case (short) 0xA44A:
                return message.getSourceServiceType();
            case (short) 0x9154:
                return message.getTimestamp();
            case (short) 0xA3F0:
                return message.getCounter();
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short fieldCode, SystemTimeRequestMessage message) {
        switch (fieldCode) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short fieldCode, Object value, SystemTimeRequestMessage message) {
        // requestTime is set through a (Long) cast like the boxed fields, so a value of another
        // class throws ClassCastException. Unknown codes leave the message untouched.
        switch (fieldCode) {
            case (short) 0x5CF2:
                message.setRequestTime((Long) value);
                return;
            case (short) 0x8CCF:
                message.setSynchRequestId((Long) value);
                return;
            case (short) 0x8648:
                message.setUserId((String) value);
                return;
            case (short) 0x436D:
                message.setRequestId((String) value);
                return;
            case (short) 0x23F8:
                message.setAccountLoginId((String) value);
                return;
            case (short) 0x3D71:
                message.setSourceNode((String) value);
                return;
            case (short) 0xA44A:
                message.setSourceServiceType((String) value);
                return;
            case (short) 0x9154:
                message.setTimestamp((Long) value);
                return;
            case (short) 0xA3F0:
                message.setCounter((Long) value);
                return;
        }
    }

    /**
     * Empty switch: compressed writes are dropped for every code.
     */
    @Override
    public void setCompressedFieldValue(short fieldCode, byte[] value, SystemTimeRequestMessage message) {
        switch (fieldCode) {
        }
    }

    /**
     * Returns a new message on each call.
     */
    @Override
    public SystemTimeRequestMessage createNewInstance() {
        return new SystemTimeRequestMessage();
    }

    /**
     * No lazily decoded fields, so the bytes are ignored for every code.
     */
    @Override
    public void setLazyDecodingFieldValue(short fieldCode, byte[] value,
            SystemTimeRequestMessage message) {
        switch (fieldCode) {
        }
    }

    /**
     * Always returns null, matching the empty lazy setter.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short fieldCode,
            SystemTimeRequestMessage message) {
        switch (fieldCode) {
        }
        return null;
    }
}
