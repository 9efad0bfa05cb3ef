/*
 * Lets the DirectInvocationHandler base read, write and create LoginResponseMessage objects one
 * field at a time by short id. init registers nine fields, authorized and reason followed by the
 * fields shared with the other messages, with ids rising from -32768 to -32760. getFieldValue and
 * setFieldValue translate each id to the matching accessor, createNewInstance provides the blank
 * message, and the compressed and lazy-decoding hooks have no cases.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.LoginResponseMessage;

public class DirectInvocationHandlerLoginResponseMessage extends DirectInvocationHandler<LoginResponseMessage> {

    /**
     * Java serialization version id for this handler; changing it stops earlier serialized handler
     * instances from deserializing.
     */
    private static final long serialVersionUID = 222000001883286004L;

    /**
     * authorized is registered with the primitive boolean.class, while every other field uses a
     * reference type. Ids come from position: reason, the second, is -32767, and timestamp, the
     * ninth, is -32768 + 8 = -32760. The same literals appear in both switches, which must stay in
     * step with this list.
     */
    @Override
    public void init() {
        
        FieldInfo<?> fieldInfo = new FieldInfo<>("authorized", (short) -32768, boolean.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("reason", (short) -32767, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("synchRequestId", (short) -32766, Long.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("userId", (short) -32765, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("requestId", (short) -32764, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("accountLoginId", (short) -32763, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("sourceNode", (short) -32762, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("sourceServiceType", (short) -32761, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("timestamp", (short) -32760, Long.class);
        addField(fieldInfo);
        
    }
    
    /**
     * authorized is read through isAuthorized() rather than a get-prefixed getter and comes back
     * boxed as an Object; ids not registered in init return null.
     */
    @Override
    public Object getFieldValue(short p_fieldId, LoginResponseMessage p_message) {
        switch (p_fieldId) {
            case (short) -32768: {
                return p_message.isAuthorized();
            }
            case (short) -32767: {
                return p_message.getReason();
            }
            case (short) -32766: {
                return p_message.getSynchRequestId();
            }
            case (short) -32765: {
                return p_message.getUserId();
            }
            case (short) -32764: {
                return p_message.getRequestId();
            }
            case (short) -32763: {
                return p_message.getAccountLoginId();
            }
            case (short) -32762: {
                return p_message.getSourceNode();
            }
            case (short) -32761: {
                return p_message.getSourceServiceType();
            }
            case (short) -32760: {
                return p_message.getTimestamp();
            }
            default: return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short p_fieldId, LoginResponseMessage p_message) {
        switch (p_fieldId) {
            default: return null;
        }
    }

    /**
     * The authorized case casts to the wrapper Boolean, the timestamp and synchRequestId cases to
     * Long, and the rest to String before calling the setter. A value of another type throws
     * ClassCastException, and an id with no case is silently ignored.
     */
    @Override
    public void setFieldValue(short p_fieldId, Object p_value, LoginResponseMessage p_message) {
        switch (p_fieldId) {
            case (short) -32768: {
                p_message.setAuthorized((java.lang.Boolean) p_value);
                return;
            }
            case (short) -32767: {
                p_message.setReason((java.lang.String) p_value);
                return;
            }
            case (short) -32766: {
                p_message.setSynchRequestId((java.lang.Long) p_value);
                return;
            }
            case (short) -32765: {
                p_message.setUserId((java.lang.String) p_value);
                return;
            }
            case (short) -32764: {
                p_message.setRequestId((java.lang.String) p_value);
                return;
            }
            case (short) -32763: {
                p_message.setAccountLoginId((java.lang.String) p_value);
                return;
            }
            case (short) -32762: {
                p_message.setSourceNode((java.lang.String) p_value);
                return;
            }
            case (short) -32761: {
                p_message.setSourceServiceType((java.lang.String) p_value);
                return;
            }
            case (short) -32760: {
                p_message.setTimestamp((java.lang.Long) p_value);
                return;
            }
        }
    }

    /**
     * Does nothing for any id, since the switch has no cases.
     */
    @Override
    public void setCompressedFieldValue(short p_fieldId, byte[] p_value, LoginResponseMessage p_message) {
        switch (p_fieldId) {
        }
    }

    /**
     * Returns a new, empty LoginResponseMessage that setFieldValue can fill.
     */
    @Override
    public LoginResponseMessage createNewInstance() {
        return new LoginResponseMessage();
    }

    /**
     * Ignores the id, the bytes and the message entirely.
     */
    @Override
    public void setLazyDecodingFieldValue(short p_fieldId, byte[] p_value, LoginResponseMessage p_message) {

    }

    @Override
    public byte[] getLazyDecodingFieldValue(short p_fieldId, LoginResponseMessage p_message) {
        return null;
    }
}
