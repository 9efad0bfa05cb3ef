/*
 * Lets the DirectInvocationHandler base read, write and create MessageGroup objects through a
 * single field, messages, registered under id -32768 as a raw List. getFieldValue and
 * setFieldValue reach it through getMessages and setMessages, and the compressed and lazy-decoding
 * hooks have no cases.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.MessageGroup;

import java.util.List;

public class DirectInvocationHandlerMessageGroup extends DirectInvocationHandler<MessageGroup> {

    private static final long serialVersionUID = 221999999294263759L;

    @Override
    public void init() {
        
        // A class literal carries no type arguments, so only the raw List type is recorded here,
        // not the element type of the messages.
        FieldInfo<?> fieldInfo = new FieldInfo<>("messages", (short) -32768, List.class);
        addField(fieldInfo);
        
    }
    
    /**
     * Any id besides -32768 returns null.
     */
    @Override
    public Object getFieldValue(short p_fieldId, MessageGroup p_message) {
        switch (p_fieldId) {
            case (short) -32768: {
                return p_message.getMessages();
            }
            default: return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short p_fieldId, MessageGroup p_message) {
        switch (p_fieldId) {
            default: return null;
        }
    }

    /**
     * Casts to the raw java.util.List and stores it; any id other than -32768 leaves the group
     * unchanged.
     */
    @Override
    public void setFieldValue(short p_fieldId, Object p_value, MessageGroup p_message) {
        switch (p_fieldId) {
            case (short) -32768: {
                p_message.setMessages((java.util.List) p_value);
                return;
            }
        }
    }

    @Override
    public void setCompressedFieldValue(short p_fieldId, byte[] p_value, MessageGroup p_message) {
        switch (p_fieldId) {
        }
    }

    @Override
    public MessageGroup createNewInstance() {
        return new MessageGroup();
    }

    @Override
    public void setLazyDecodingFieldValue(short p_fieldId, byte[] p_value, MessageGroup p_message) {

    }

    @Override
    public byte[] getLazyDecodingFieldValue(short p_fieldId, MessageGroup p_message) {
        return null;
    }
}
