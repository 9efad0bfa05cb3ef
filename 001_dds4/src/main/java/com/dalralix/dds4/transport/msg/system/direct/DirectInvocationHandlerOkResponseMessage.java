/*
 * Lets the DirectInvocationHandler base read, write and create OkResponseMessage objects field by
 * field using short ids. The message carries only the seven fields the other message handlers
 * share, synchRequestId through timestamp, and init numbers them from -32768 to -32762 in that
 * order. getFieldValue and setFieldValue map the ids onto getters and setters, createNewInstance
 * yields the empty message, and the compressed and lazy-decoding hooks contain no cases.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.OkResponseMessage;

public class DirectInvocationHandlerOkResponseMessage extends DirectInvocationHandler<OkResponseMessage> {

    /**
     * Java serialization version id for this handler; changing it makes previously serialized
     * handler instances fail to deserialize.
     */
    private static final long serialVersionUID = 222000001684313683L;

    /**
     * With no message-specific fields ahead of them, synchRequestId takes the first id, -32768,
     * and timestamp the seventh, -32768 + 6 = -32762. These ids therefore differ from the same
     * names in the login handlers, and the literals in both switches must match this list.
     */
    @Override
    public void init() {
        
        FieldInfo<?> fieldInfo = new FieldInfo<>("synchRequestId", (short) -32768, Long.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("userId", (short) -32767, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("requestId", (short) -32766, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("accountLoginId", (short) -32765, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("sourceNode", (short) -32764, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("sourceServiceType", (short) -32763, String.class);
        addField(fieldInfo);
        
        fieldInfo = new FieldInfo<>("timestamp", (short) -32762, Long.class);
        addField(fieldInfo);
        
    }
    
    /**
     * Unknown ids return null, the same as a registered field that holds null.
     */
    @Override
    public Object getFieldValue(short p_fieldId, OkResponseMessage p_message) {
        switch (p_fieldId) {
            case (short) -32768: {
                return p_message.getSynchRequestId();
            }
            case (short) -32767: {
                return p_message.getUserId();
            }
            case (short) -32766: {
                return p_message.getRequestId();
            }
            case (short) -32765: {
                return p_message.getAccountLoginId();
            }
            case (short) -32764: {
                return p_message.getSourceNode();
            }
            case (short) -32763: {
                return p_message.getSourceServiceType();
            }
            case (short) -32762: {
                return p_message.getTimestamp();
            }
            default: return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short p_fieldId, OkResponseMessage p_message) {
        switch (p_fieldId) {
            default: return null;
        }
    }

    /**
     * Casts to Long for synchRequestId and timestamp and to String for the other five before
     * calling the setter. A wrong type raises ClassCastException, and an unmatched id changes
     * nothing.
     */
    @Override
    public void setFieldValue(short p_fieldId, Object p_value, OkResponseMessage p_message) {
        switch (p_fieldId) {
            case (short) -32768: {
                p_message.setSynchRequestId((java.lang.Long) p_value);
                return;
            }
            case (short) -32767: {
                p_message.setUserId((java.lang.String) p_value);
                return;
            }
            case (short) -32766: {
                p_message.setRequestId((java.lang.String) p_value);
                return;
            }
            case (short) -32765: {
                p_message.setAccountLoginId((java.lang.String) p_value);
                return;
            }
            case (short) -32764: {
                p_message.setSourceNode((java.lang.String) p_value);
                return;
            }
            case (short) -32763: {
                p_message.setSourceServiceType((java.lang.String) p_value);
                return;
            }
            case (short) -32762: {
                p_message.setTimestamp((java.lang.Long) p_value);
                return;
            }
        }
    }

    @Override
    public void setCompressedFieldValue(short p_fieldId, byte[] p_value, OkResponseMessage p_message) {
        switch (p_fieldId) {
        }
    }

    /**
     * Provides a new OkResponseMessage with nothing set.
     */
    @Override
    public OkResponseMessage createNewInstance() {
        return new OkResponseMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short p_fieldId, byte[] p_value, OkResponseMessage p_message) {

    }

    /**
     * Returns null for every id.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short p_fieldId, OkResponseMessage p_message) {
        return null;
    }
}
