/*
 * Binds the fields of a TransportAuthRequestMessage to short binary codes and reads or writes each
 * field on a message object by code. init registers sixteen fields: eight specific to this
 * message, among them username, ticket, sessionId and two Boolean flags, followed by the eight
 * fields whose codes match the other handlers here. getFieldValue and setFieldValue dispatch over
 * exactly those sixteen codes. The compressed and lazy-decoding methods have empty switches and
 * return null or do nothing.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.TransportAuthRequestMessage;

public class DirectInvocationHandlerTransportAuthRequestMessage extends DirectInvocationHandler<TransportAuthRequestMessage> {

    /**
     * Serialization version of this handler class; changing it breaks Java deserialization of
     * instances written under the old value.
     */
    private static final long serialVersionUID = 221999999523644754L;

    /**
     * One addField entry per field, with no legacy codes. Any code added here needs matching cases
     * in both switches, or reads return null and writes are ignored.
     */
    public void init() {
        FieldInfo fieldInfo = null;
        // 0xC584 is 50564, so as a short it is 50564 - 65536 = -14972; the case label uses the
        // same cast and matches.
        fieldInfo = new FieldInfo<Boolean>("secondaryConnectionEnabled", (short) 0xC584, Boolean.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<Long>("droppableMessageTTL", (short) 0xCEC5, Long.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<String>("username", (short) 0xD514, String.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<String>("ticket", (short) 0xB98C, String.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<String>("sessionId", (short) 0x6DE4, String.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<String>("useragent", (short) 0xBFF3, String.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<String>("sessionName", (short) 0x70E7, String.class);
        addField(fieldInfo);
        // udpSupportedByClient is the only field here registered with a primitive class
        // (boolean.class); secondaryConnectionEnabled uses Boolean.class.
        fieldInfo = new FieldInfo<Boolean>("udpSupportedByClient", (short) 0x6ABC, boolean.class);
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
    public Object getFieldValue(short fieldCode, TransportAuthRequestMessage message) {
        // Calls the getter matching the code; a code not in this list returns null.
        switch (fieldCode) {
            case (short) 0xC584:
                return message.getSecondaryConnectionEnabled();
            case (short) 0xCEC5:
                return message.getDroppableMessageTTL();
            case (short) 0xD514:
                return message.getUsername();
            case (short) 0xB98C:
                return message.getTicket();
            case (short) 0x6DE4:
                return message.getSessionId();
            case (short) 0xBFF3:
                return message.getUseragent();
            case (short) 0x70E7:
                return message.getSessionName();
            case (short) 0x6ABC:
                // This property is read through an is-prefixed accessor rather than a get-prefixed
                // one; its value is returned as Object like the rest.
                return message.isUdpSupportedByClient();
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
    public byte[] getCompressedFieldValue(short fieldCode, TransportAuthRequestMessage message) {
        switch (fieldCode) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short fieldCode, Object value, TransportAuthRequestMessage message) {
        // Casts value to Boolean, Long or String by code before calling the setter. A value of the
        // wrong class throws ClassCastException, null passes the cast, and an unknown code changes
        // nothing.
        switch (fieldCode) {
            case (short) 0xC584:
                message.setSecondaryConnectionEnabled((Boolean) value);
                return;
            case (short) 0xCEC5:
                message.setDroppableMessageTTL((Long) value);
                return;
            case (short) 0xD514:
                message.setUsername((String) value);
                return;
            case (short) 0xB98C:
                message.setTicket((String) value);
                return;
            case (short) 0x6DE4:
                message.setSessionId((String) value);
                return;
            case (short) 0xBFF3:
                message.setUseragent((String) value);
                return;
            case (short) 0x70E7:
                message.setSessionName((String) value);
                return;
            case (short) 0x6ABC:
                // Both Boolean flags are cast with (Boolean), so a String such as "true" throws
                // ClassCastException instead of being parsed.
                message.setUdpSupportedByClient((Boolean) value);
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
    public void setCompressedFieldValue(short fieldCode, byte[] value, TransportAuthRequestMessage message) {
        switch (fieldCode) {
        }
    }

    /**
     * Returns a new message on each call.
     */
    @Override
    public TransportAuthRequestMessage createNewInstance() {
        return new TransportAuthRequestMessage();
    }

    /**
     * No lazily decoded fields, so the bytes are ignored for every code.
     */
    @Override
    public void setLazyDecodingFieldValue(short fieldCode, byte[] value,
            TransportAuthRequestMessage message) {
        switch (fieldCode) {
        }
    }

    /**
     * Always returns null, matching the empty lazy setter.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short fieldCode,
            TransportAuthRequestMessage message) {
        switch (fieldCode) {
        }
        return null;
    }
}
