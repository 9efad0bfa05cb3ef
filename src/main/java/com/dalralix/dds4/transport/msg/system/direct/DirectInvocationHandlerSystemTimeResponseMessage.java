/*
 * Binds the fields of a SystemTimeResponseMessage to short binary codes and gets or sets each one
 * on a message object by code. init registers eleven fields: requestTime (0x5CF2, the same code as
 * in the request handler), time and transportLagInterval, followed by the eight fields whose codes
 * match the other handlers here. getFieldValue and setFieldValue dispatch over those same eleven
 * codes. The compressed and lazy-decoding methods have no cases and return null or do nothing.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.SystemTimeResponseMessage;

public class DirectInvocationHandlerSystemTimeResponseMessage extends DirectInvocationHandler<SystemTimeResponseMessage> {

    /**
     * Serialization version of this handler class; changing it breaks Java deserialization of
     * instances written under the old value.
     */
    private static final long serialVersionUID = 221999998189160851L;

    /**
     * Eleven addField entries, one code each and no legacy codes. The registration order matches
     * the case order in both switches, which makes a missing case easy to spot when a field is
     * added.
     */
    public void init() {
        FieldInfo fieldInfo = null;
        // requestTime and time are registered with the primitive long.class, whereas
        // transportLagInterval and the common fields use Long.class.
        fieldInfo = new FieldInfo<Long>("requestTime", (short) 0x5CF2, long.class);
        addField(fieldInfo);
        // 0x6EF1 is 28401, under 0x8000, so it stays positive as a short.
        fieldInfo = new FieldInfo<Long>("time", (short) 0x6EF1, long.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<Long>("transportLagInterval", (short) 0x2EAC, Long.class);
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
    public Object getFieldValue(short fieldCode, SystemTimeResponseMessage message) {
        // Calls the getter matching the code and returns its value as Object; any code not listed
        // yields null.
        switch (fieldCode) {
            case (short) 0x5CF2:
                return message.getRequestTime();
            case (short) 0x6EF1:
                return message.getTime();
            case (short) 0x2EAC:
                return message.getTransportLagInterval();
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
    public byte[] getCompressedFieldValue(short fieldCode, SystemTimeResponseMessage message) {
        switch (fieldCode) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short fieldCode, Object value, SystemTimeResponseMessage message) {
        // Casts every value here to Long or String by code, including the two fields registered
        // with long.class. A value of the wrong class throws ClassCastException, and unknown codes
        // leave the message as it was.
        switch (fieldCode) {
            case (short) 0x5CF2:
                message.setRequestTime((Long) value);
                return;
            case (short) 0x6EF1:
                message.setTime((Long) value);
                return;
            case (short) 0x2EAC:
                message.setTransportLagInterval((Long) value);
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
    public void setCompressedFieldValue(short fieldCode, byte[] value, SystemTimeResponseMessage message) {
        switch (fieldCode) {
        }
    }

    /**
     * Returns a new message on each call.
     */
    @Override
    public SystemTimeResponseMessage createNewInstance() {
        return new SystemTimeResponseMessage();
    }

    /**
     * No lazily decoded fields, so the bytes are ignored for every code.
     */
    @Override
    public void setLazyDecodingFieldValue(short fieldCode, byte[] value,
            SystemTimeResponseMessage message) {
        switch (fieldCode) {
        }
    }

    /**
     * Always returns null, matching the empty lazy setter.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short fieldCode,
            SystemTimeResponseMessage message) {
        switch (fieldCode) {
        }
        return null;
    }
}
