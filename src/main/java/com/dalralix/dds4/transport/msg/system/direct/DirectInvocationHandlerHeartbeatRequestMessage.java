/*
 * Connects the nine properties of a HeartbeatRequestMessage to short field ids, so a binary
 * protocol layer can read and write them by number. The property set is requestTime plus the eight
 * common properties, all with the same current ids as in the two response handlers here. init
 * registers each property under a current id and a legacy id, and getFieldValue and setFieldValue
 * treat both ids alike. The compressed and lazy-decoding methods are inert, and createNewInstance
 * returns an empty message.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.HeartbeatRequestMessage;

public class DirectInvocationHandlerHeartbeatRequestMessage extends DirectInvocationHandler<HeartbeatRequestMessage> {

    private static final long serialVersionUID = 221999999604385565L;

    /**
     * Registration must stay consistent with both switches below. Every id added here needs a case
     * in getFieldValue and in setFieldValue; otherwise reads of that id return null and writes to
     * it are dropped.
     */
    public void init() {
        FieldInfo<?> fieldInfo;
        fieldInfo = new FieldInfo<>("requestTime", (short) -22301, Long.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("synchRequestId", (short) -29489, Long.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("userId", (short) -31160, String.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("requestId", (short) 17261, String.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("accountLoginId", (short) 9208, String.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("sourceNode", (short) 15729, String.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("sourceServiceType", (short) -23478, String.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("timestamp", (short) -28332, Long.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("counter", (short) -23568, Long.class);
        super.addField(fieldInfo);

        // Legacy ids run from -32768 to -32760 in registration order. They overlap those of the
        // other messages with different meanings: -32767 is synchRequestId here, sessionId in the
        // halo handler and receiveTime in the heartbeat OK handler.
        fieldInfo = new FieldInfo<>("requestTime", (short) -32768, Long.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("synchRequestId", (short) -32767, Long.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("userId", (short) -32766, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("requestId", (short) -32765, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("accountLoginId", (short) -32764, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("sourceNode", (short) -32763, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("sourceServiceType", (short) -32762, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("timestamp", (short) -32761, Long.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("counter", (short) -32760, Long.class);
        super.addLegacyField(fieldInfo);
    }

    @Override
    public Object getFieldValue(short fieldId, HeartbeatRequestMessage message) {
        // Either id of a property returns the same getter's result; for example, requestId answers
        // to both 17261 and -32765. An unknown id returns null.
        switch (fieldId) {
        case 17261:
            return message.getRequestId();
        case 15729:
            return message.getSourceNode();
        case -32763:
            return message.getSourceNode();
        case -32766:
            return message.getUserId();
        case -23568:
            return message.getCounter();
        case -29489:
            return message.getSynchRequestId();
        case -32764:
            return message.getAccountLoginId();
        case -22301:
            return message.getRequestTime();
        case -32760:
            return message.getCounter();
        case -32768:
            return message.getRequestTime();
        case -32761:
            return message.getTimestamp();
        case 9208:
            return message.getAccountLoginId();
        case -23478:
            return message.getSourceServiceType();
        case -32762:
            return message.getSourceServiceType();
        case -32765:
            return message.getRequestId();
        case -32767:
            return message.getSynchRequestId();
        case -28332:
            return message.getTimestamp();
        case -31160:
            return message.getUserId();
        default:
            return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short fieldId, HeartbeatRequestMessage message) {
        // Only a default branch, so null is returned for every id.
        switch (fieldId) {
        default:
            return null;
        }
    }

    @Override
    public void setFieldValue(short fieldId, Object valueObject, HeartbeatRequestMessage message) {
        // Casts to Long or String as registered in init, so a value of another type raises
        // ClassCastException. An id without a case leaves the message untouched.
        switch (fieldId) {
        case 17261:
            message.setRequestId((java.lang.String) valueObject);
            break;
        case 15729:
            message.setSourceNode((java.lang.String) valueObject);
            break;
        case -32763:
            message.setSourceNode((java.lang.String) valueObject);
            break;
        case -32766:
            message.setUserId((java.lang.String) valueObject);
            break;
        case -23568:
            message.setCounter((java.lang.Long) valueObject);
            break;
        case -29489:
            message.setSynchRequestId((java.lang.Long) valueObject);
            break;
        case -32764:
            message.setAccountLoginId((java.lang.String) valueObject);
            break;
        case -22301:
            message.setRequestTime((java.lang.Long) valueObject);
            break;
        case -32760:
            message.setCounter((java.lang.Long) valueObject);
            break;
        case -32768:
            message.setRequestTime((java.lang.Long) valueObject);
            break;
        case -32761:
            message.setTimestamp((java.lang.Long) valueObject);
            break;
        case 9208:
            message.setAccountLoginId((java.lang.String) valueObject);
            break;
        case -23478:
            message.setSourceServiceType((java.lang.String) valueObject);
            break;
        case -32762:
            message.setSourceServiceType((java.lang.String) valueObject);
            break;
        case -32765:
            message.setRequestId((java.lang.String) valueObject);
            break;
        case -32767:
            message.setSynchRequestId((java.lang.Long) valueObject);
            break;
        case -28332:
            message.setTimestamp((java.lang.Long) valueObject);
            break;
        case -31160:
            message.setUserId((java.lang.String) valueObject);
            break;
        }
    }

    /**
     * Does nothing with the bytes given; the message is unchanged.
     */
    @Override
    public void setCompressedFieldValue(short fieldId, byte[] valueObject, HeartbeatRequestMessage message) {

    }

    @Override
    public HeartbeatRequestMessage createNewInstance() {
        // Returns a fresh, empty message on each call, with nothing cached.
        return new HeartbeatRequestMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] valueObject, HeartbeatRequestMessage message) {


    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, HeartbeatRequestMessage message) {
        // Only a default branch, so null is returned regardless of the id.
        switch (fieldId) {
        default:
            return null;
        }
    }
}
