/*
 * Lets the DirectInvocationHandler base read, write and create PingRequestMessage objects field by
 * field using short ids. init registers nine fields, requestTime and pingData followed by the
 * shared fields, but unlike the login and ok handlers these ids are fixed literals not tied to
 * registration order. getFieldValue and setFieldValue map those ids to getters and setters,
 * createNewInstance gives the empty message, and the compressed and lazy-decoding hooks contain no
 * cases.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.PingRequestMessage;

public class DirectInvocationHandlerPingRequestMessage extends DirectInvocationHandler<PingRequestMessage> {

    /**
     * Java serialization version id for this handler; changing it makes earlier serialized handler
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 221999999817139809L;

    /**
     * Each id is a literal chosen per field rather than a count from -32768, so reordering these
     * registrations changes no id, but all nine must be distinct and match both switches. The ping
     * response handler registers the same id for each field name it shares, e.g. requestTime as
     * 23794 and pingData as -12705.
     */
    @Override
    public void init() {
        
        FieldInfo<?> fieldInfo = new FieldInfo<>("requestTime", (short) 23794, long.class);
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
     * Dispatches on the literal ids registered in init; an id not listed there returns null.
     */
    @Override
    public Object getFieldValue(short p_fieldId, PingRequestMessage p_message) {
        switch (p_fieldId) {
            case (short) 23794: {
                return p_message.getRequestTime();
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

    @Override
    public byte[] getCompressedFieldValue(short p_fieldId, PingRequestMessage p_message) {
        switch (p_fieldId) {
            default: return null;
        }
    }

    /**
     * requestTime is registered as primitive long.class, but its case casts to the wrapper Long,
     * so the value arrives boxed. pingData is cast to byte[] and the shared fields to Long or
     * String. A value of the wrong type throws ClassCastException, and an unlisted id is ignored.
     */
    @Override
    public void setFieldValue(short p_fieldId, Object p_value, PingRequestMessage p_message) {
        switch (p_fieldId) {
            case (short) 23794: {
                p_message.setRequestTime((java.lang.Long) p_value);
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
    public void setCompressedFieldValue(short p_fieldId, byte[] p_value, PingRequestMessage p_message) {
        switch (p_fieldId) {
        }
    }

    /**
     * Returns a new PingRequestMessage with no fields set.
     */
    @Override
    public PingRequestMessage createNewInstance() {
        return new PingRequestMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short p_fieldId, byte[] p_value, PingRequestMessage p_message) {

    }

    @Override
    public byte[] getLazyDecodingFieldValue(short p_fieldId, PingRequestMessage p_message) {
        return null;
    }
}
