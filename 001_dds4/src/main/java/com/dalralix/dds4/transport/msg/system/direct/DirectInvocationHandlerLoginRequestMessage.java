/*
 * Lets the DirectInvocationHandler base read, write and create LoginRequestMessage objects one
 * field at a time by short id. init registers eleven fields: the four login fields mode, username,
 * ticket and sessionId, followed by seven fields shared with the other messages, numbered upward
 * from -32768. getFieldValue and setFieldValue switch on the same ids to the message's getters and
 * setters, and createNewInstance gives the empty message to fill. The compressed and lazy-decoding
 * hooks hold no cases.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.LoginRequestMessage;

public class DirectInvocationHandlerLoginRequestMessage extends DirectInvocationHandler<LoginRequestMessage> {

    /**
     * Java serialization version id of this handler class; altering it breaks deserialization of
     * handlers serialized before the change.
     */
    private static final long serialVersionUID = 221999998001237834L;

    /**
     * Ids follow registration order starting at -32768, so sessionId, the fourth field, gets
     * -32768 + 3 = -32765, and timestamp, the eleventh, gets -32758. Because the shared fields
     * come after the four login fields, synchRequestId is -32764 here but -32767 in the
     * JSonSerializableWrapper handler. An id belongs to this handler, not to the field name, and
     * must match the literals in both switches.
     */
    @Override
    public void init() {
        
        FieldInfo<?> fieldInfo = new FieldInfo<>("mode", (short) -32768, Integer.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("username", (short) -32767, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("ticket", (short) -32766, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("sessionId", (short) -32765, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("synchRequestId", (short) -32764, Long.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("userId", (short) -32763, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("requestId", (short) -32762, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("accountLoginId", (short) -32761, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("sourceNode", (short) -32760, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("sourceServiceType", (short) -32759, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("timestamp", (short) -32758, Long.class);
        addField(fieldInfo);
        
    }
    
    /**
     * Returns the value from the getter matching the id, e.g. -32768 gives getMode(); any id
     * outside -32768 to -32758 returns null.
     */
    @Override
    public Object getFieldValue(short p_fieldId, LoginRequestMessage p_message) {
        switch (p_fieldId) {
            case (short) -32768: {
                return p_message.getMode();
            }
            case (short) -32767: {
                return p_message.getUsername();
            }
            case (short) -32766: {
                return p_message.getTicket();
            }
            case (short) -32765: {
                return p_message.getSessionId();
            }
            case (short) -32764: {
                return p_message.getSynchRequestId();
            }
            case (short) -32763: {
                return p_message.getUserId();
            }
            case (short) -32762: {
                return p_message.getRequestId();
            }
            case (short) -32761: {
                return p_message.getAccountLoginId();
            }
            case (short) -32760: {
                return p_message.getSourceNode();
            }
            case (short) -32759: {
                return p_message.getSourceServiceType();
            }
            case (short) -32758: {
                return p_message.getTimestamp();
            }
            default: return null;
        }
    }

    /**
     * Always returns null, because the switch has only its default branch.
     */
    @Override
    public byte[] getCompressedFieldValue(short p_fieldId, LoginRequestMessage p_message) {
        switch (p_fieldId) {
            default: return null;
        }
    }

    /**
     * Each case casts to the type registered in init (Integer for mode, Long for synchRequestId
     * and timestamp, String for the rest) and then calls the setter. A mismatched type throws
     * ClassCastException, and an unregistered id is ignored without error.
     */
    @Override
    public void setFieldValue(short p_fieldId, Object p_value, LoginRequestMessage p_message) {
        switch (p_fieldId) {
            case (short) -32768: {
                p_message.setMode((java.lang.Integer) p_value);
                return;
            }
            case (short) -32767: {
                p_message.setUsername((java.lang.String) p_value);
                return;
            }
            case (short) -32766: {
                p_message.setTicket((java.lang.String) p_value);
                return;
            }
            case (short) -32765: {
                p_message.setSessionId((java.lang.String) p_value);
                return;
            }
            case (short) -32764: {
                p_message.setSynchRequestId((java.lang.Long) p_value);
                return;
            }
            case (short) -32763: {
                p_message.setUserId((java.lang.String) p_value);
                return;
            }
            case (short) -32762: {
                p_message.setRequestId((java.lang.String) p_value);
                return;
            }
            case (short) -32761: {
                p_message.setAccountLoginId((java.lang.String) p_value);
                return;
            }
            case (short) -32760: {
                p_message.setSourceNode((java.lang.String) p_value);
                return;
            }
            case (short) -32759: {
                p_message.setSourceServiceType((java.lang.String) p_value);
                return;
            }
            case (short) -32758: {
                p_message.setTimestamp((java.lang.Long) p_value);
                return;
            }
        }
    }

    @Override
    public void setCompressedFieldValue(short p_fieldId, byte[] p_value, LoginRequestMessage p_message) {
        switch (p_fieldId) {
        }
    }

    /**
     * Supplies a fresh LoginRequestMessage with no fields set, for the caller to populate through
     * setFieldValue.
     */
    @Override
    public LoginRequestMessage createNewInstance() {
        return new LoginRequestMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short p_fieldId, byte[] p_value, LoginRequestMessage p_message) {

    }

    @Override
    public byte[] getLazyDecodingFieldValue(short p_fieldId, LoginRequestMessage p_message) {
        return null;
    }
}
