/*
 * Lets the DirectInvocationHandler base read, write and create PingResponseMessage objects field
 * by field using short ids. It registers every field of the ping request handler under the same
 * id, e.g. requestTime as 23794 and timestamp as -28332, plus receiveTime under 13950, for ten in
 * all. getFieldValue and setFieldValue map the ids to getters and setters, createNewInstance
 * supplies the empty message, and the compressed and lazy-decoding hooks have no cases.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.PingResponseMessage;

public class DirectInvocationHandlerPingResponseMessage extends DirectInvocationHandler<PingResponseMessage> {

    /**
     * Java serialization version id for this handler; changing it stops earlier serialized
     * instances of the handler from deserializing.
     */
    private static final long serialVersionUID = 221999998046705085L;

    /**
     * Ids are per-field literals, not positions, so receiveTime can sit second without shifting
     * pingData or the shared fields off the values the ping request handler uses. Every id here
     * must be distinct and must appear in both switches below.
     */
    @Override
    public void init() {
        
        FieldInfo<?> fieldInfo = new FieldInfo<>("requestTime", (short) 23794, long.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("receiveTime", (short) 13950, long.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("pingData", (short) -12705, byte[].class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("synchRequestId", (short) -29489, Long.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("userId", (short) -31160, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("requestId", (short) 17261, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("accountLoginId", (short) 9208, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("sourceNode", (short) 15729, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("sourceServiceType", (short) -23478, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("timestamp", (short) -28332, Long.class);
        addField(fieldInfo);
        
    }
    
    /**
     * Returns the getter's result for a listed id, e.g. 13950 gives getReceiveTime(); any other id
     * returns null.
     */
    @Override
    public Object getFieldValue(short p_fieldId, PingResponseMessage p_message) {
        switch (p_fieldId) {
            case (short) 23794: {
                return p_message.getRequestTime();
            }
            case (short) 13950: {
                return p_message.getReceiveTime();
            }
            case (short) -12705: {
                return p_message.getPingData();
            }
            case (short) -29489: {
                return p_message.getSynchRequestId();
            }
            case (short) -31160: {
                return p_message.getUserId();
            }
            case (short) 17261: {
                return p_message.getRequestId();
            }
            case (short) 9208: {
                return p_message.getAccountLoginId();
            }
            case (short) 15729: {
                return p_message.getSourceNode();
            }
            case (short) -23478: {
                return p_message.getSourceServiceType();
            }
            case (short) -28332: {
                return p_message.getTimestamp();
            }
            default: return null;
        }
    }

    /**
     * Returns null for every id, since the switch holds only the default.
     */
    @Override
    public byte[] getCompressedFieldValue(short p_fieldId, PingResponseMessage p_message) {
        switch (p_fieldId) {
            default: return null;
        }
    }

    /**
     * requestTime and receiveTime are registered as primitive long.class, while their cases cast
     * to the wrapper Long. pingData is cast to byte[] and the rest to Long or String. A wrong type
     * throws ClassCastException, and an id with no case returns without touching the message.
     */
    @Override
    public void setFieldValue(short p_fieldId, Object p_value, PingResponseMessage p_message) {
        switch (p_fieldId) {
            case (short) 23794: {
                p_message.setRequestTime((java.lang.Long) p_value);
                return;
            }
            case (short) 13950: {
                p_message.setReceiveTime((java.lang.Long) p_value);
                return;
            }
            case (short) -12705: {
                p_message.setPingData((byte[]) p_value);
                return;
            }
            case (short) -29489: {
                p_message.setSynchRequestId((java.lang.Long) p_value);
                return;
            }
            case (short) -31160: {
                p_message.setUserId((java.lang.String) p_value);
                return;
            }
            case (short) 17261: {
                p_message.setRequestId((java.lang.String) p_value);
                return;
            }
            case (short) 9208: {
                p_message.setAccountLoginId((java.lang.String) p_value);
                return;
            }
            case (short) 15729: {
                p_message.setSourceNode((java.lang.String) p_value);
                return;
            }
            case (short) -23478: {
                p_message.setSourceServiceType((java.lang.String) p_value);
                return;
            }
            case (short) -28332: {
                p_message.setTimestamp((java.lang.Long) p_value);
                return;
            }
        }
    }

    @Override
    public void setCompressedFieldValue(short p_fieldId, byte[] p_value, PingResponseMessage p_message) {
        switch (p_fieldId) {
        }
    }

    /**
     * Creates a PingResponseMessage with no fields set, ready for setFieldValue.
     */
    @Override
    public PingResponseMessage createNewInstance() {
        return new PingResponseMessage();
    }

    /**
     * Does nothing with the id, the bytes or the message.
     */
    @Override
    public void setLazyDecodingFieldValue(short p_fieldId, byte[] p_value, PingResponseMessage p_message) {

    }

    @Override
    public byte[] getLazyDecodingFieldValue(short p_fieldId, PingResponseMessage p_message) {
        return null;
    }
}
