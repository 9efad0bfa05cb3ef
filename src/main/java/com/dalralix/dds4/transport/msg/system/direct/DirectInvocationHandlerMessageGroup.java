/*
 * Maps numeric field ids of a MessageGroup to its messages list so that generic binary code can
 * read and write the message by id. init registers the list under id 5205 through addField and
 * again under -32768 through addLegacyField. getFieldValue and setFieldValue switch on either id.
 * createNewInstance supplies the empty target that a decoder fills.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.MessageGroup;

import java.util.List;

public class DirectInvocationHandlerMessageGroup extends DirectInvocationHandler<MessageGroup> {

    private static final long serialVersionUID = 221999999294263759L;

    @SuppressWarnings("unchecked")
    public void init() {
        FieldInfo<?> fieldDescr = new FieldInfo<List>( "messages", (short) 5205, List.class);
        addField(fieldDescr);
        fieldDescr = new FieldInfo<List>( "messages", (short) -32768, List.class);
        addLegacyField(fieldDescr);
    }

    @Override
    public Object getFieldValue(short fieldId, MessageGroup message) {
        switch (fieldId) {
        case 5205: return message.getMessages();
        case -32768: return message.getMessages();
        default: return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short fieldId, MessageGroup message) {
        // No property of this message has a compressed form, so every id falls to default and
        // yields null.
        switch (fieldId) {
        default: return null;
        }
    }

    @Override
    public void setFieldValue(short fieldId, Object value, MessageGroup message) {
        switch (fieldId) {
        // The cast is to raw List, so element types are not checked here. A value that is not a
        // List throws ClassCastException.
        case 5205: message.setMessages((List)value); break;
        case -32768: message.setMessages((List)value); break;
        default: break;
        }
    }

    @Override
    public void setCompressedFieldValue(short fieldId, byte[] value, MessageGroup message) {
        switch (fieldId) {
        default: break;
        }
    }

    @Override
    public MessageGroup createNewInstance() {
        return new MessageGroup();
    }

    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] value, MessageGroup message) {
        switch (fieldId) {
        default: break;
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, MessageGroup message) {
        switch (fieldId) {
        default: return null;
        }
    }

}
