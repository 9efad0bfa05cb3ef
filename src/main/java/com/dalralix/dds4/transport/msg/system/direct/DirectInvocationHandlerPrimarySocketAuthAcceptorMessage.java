/*
 * Lets generic binary encoding code read, write and create PrimarySocketAuthAcceptorMessage
 * instances by numeric field id. init registers eleven properties twice. The first pass goes
 * through addField, using the ids shared with the other handlers plus three of this message's own.
 * The second goes through addLegacyField, with consecutive ids from -32768 to -32758 in the same
 * order. getFieldValue and setFieldValue map both ids of a property onto one getter or setter, so
 * data written under either numbering reads back under the other. The compressed and lazy-decoding
 * hooks have no cases.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.PrimarySocketAuthAcceptorMessage;

public class DirectInvocationHandlerPrimarySocketAuthAcceptorMessage extends DirectInvocationHandler<PrimarySocketAuthAcceptorMessage> {

    /**
     * Fixed Java serialization id for the handler, kept apart from the field ids registered in
     * init.
     */
    private static final long serialVersionUID = 221999999937952022L;

    public void init() {
        // parentSessionId, primarySessionCount and primarySessionIndex are the ids specific to
        // this message. The last two are declared with the primitive int.class and are exchanged
        // as Integer by the get and set methods.
        FieldInfo<?> fieldDescr = new FieldInfo<String>( "parentSessionId", (short) 32194, String.class);
        addField(fieldDescr);
        fieldDescr = new FieldInfo<Integer>( "primarySessionCount", (short) -30299, int.class);
        addField(fieldDescr);
        fieldDescr = new FieldInfo<Integer>( "primarySessionIndex", (short) -10141, int.class);
        addField(fieldDescr);
        fieldDescr = new FieldInfo<Long>( "synchRequestId", (short) -29489, Long.class);
        addField(fieldDescr);
        fieldDescr = new FieldInfo<String>( "userId", (short) -31160, String.class);
        addField(fieldDescr);
        fieldDescr = new FieldInfo<String>( "requestId", (short) 17261, String.class);
        addField(fieldDescr);
        fieldDescr = new FieldInfo<String>( "accountLoginId", (short) 9208, String.class);
        addField(fieldDescr);
        fieldDescr = new FieldInfo<String>( "sourceNode", (short) 15729, String.class);
        addField(fieldDescr);
        fieldDescr = new FieldInfo<String>( "sourceServiceType", (short) -23478, String.class);
        addField(fieldDescr);
        fieldDescr = new FieldInfo<Long>( "timestamp", (short) -28332, Long.class);
        addField(fieldDescr);
        fieldDescr = new FieldInfo<Long>( "counter", (short) -23568, Long.class);
        addField(fieldDescr);
        // Legacy ids follow registration order, so here -32768 means parentSessionId. The same id
        // means synchRequestId in the ok response handler and messages in the message group
        // handler, so a legacy id only has meaning together with its message type.
        fieldDescr = new FieldInfo<String>( "parentSessionId", (short) -32768, String.class);
        addLegacyField(fieldDescr);
        fieldDescr = new FieldInfo<Integer>( "primarySessionCount", (short) -32767, int.class);
        addLegacyField(fieldDescr);
        fieldDescr = new FieldInfo<Integer>( "primarySessionIndex", (short) -32766, int.class);
        addLegacyField(fieldDescr);
        fieldDescr = new FieldInfo<Long>( "synchRequestId", (short) -32765, Long.class);
        addLegacyField(fieldDescr);
        fieldDescr = new FieldInfo<String>( "userId", (short) -32764, String.class);
        addLegacyField(fieldDescr);
        fieldDescr = new FieldInfo<String>( "requestId", (short) -32763, String.class);
        addLegacyField(fieldDescr);
        fieldDescr = new FieldInfo<String>( "accountLoginId", (short) -32762, String.class);
        addLegacyField(fieldDescr);
        fieldDescr = new FieldInfo<String>( "sourceNode", (short) -32761, String.class);
        addLegacyField(fieldDescr);
        fieldDescr = new FieldInfo<String>( "sourceServiceType", (short) -32760, String.class);
        addLegacyField(fieldDescr);
        fieldDescr = new FieldInfo<Long>( "timestamp", (short) -32759, Long.class);
        addLegacyField(fieldDescr);
        // counter closes the sequence at -32758, the eleventh consecutive id counting from -32768.
        fieldDescr = new FieldInfo<Long>( "counter", (short) -32758, Long.class);
        addLegacyField(fieldDescr);
    }

    @Override
    public Object getFieldValue(short fieldId, PrimarySocketAuthAcceptorMessage message) {
        switch (fieldId) {
        // Example: id 32194 and id -32768 both return getParentSessionId(). Ids outside the 22
        // registered values return null.
        case 32194: return message.getParentSessionId();
        case -30299: return message.getPrimarySessionCount();
        case -10141: return message.getPrimarySessionIndex();
        case -29489: return message.getSynchRequestId();
        case -31160: return message.getUserId();
        case 17261: return message.getRequestId();
        case 9208: return message.getAccountLoginId();
        case 15729: return message.getSourceNode();
        case -23478: return message.getSourceServiceType();
        case -28332: return message.getTimestamp();
        case -23568: return message.getCounter();
        case -32768: return message.getParentSessionId();
        case -32767: return message.getPrimarySessionCount();
        case -32766: return message.getPrimarySessionIndex();
        case -32765: return message.getSynchRequestId();
        case -32764: return message.getUserId();
        case -32763: return message.getRequestId();
        case -32762: return message.getAccountLoginId();
        case -32761: return message.getSourceNode();
        case -32760: return message.getSourceServiceType();
        case -32759: return message.getTimestamp();
        case -32758: return message.getCounter();
        default: return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short fieldId, PrimarySocketAuthAcceptorMessage message) {
        // No property has a compressed form, so every id returns null.
        switch (fieldId) {
        default: return null;
        }
    }

    @Override
    public void setFieldValue(short fieldId, Object value, PrimarySocketAuthAcceptorMessage message) {
        // Each case casts value to the type registered in init. A value of another type throws
        // ClassCastException, and an unregistered id leaves the message unchanged.
        switch (fieldId) {
        case 32194: message.setParentSessionId((String)value); break;
        // The Integer cast means callers must pass a boxed Integer for this int.class count. A
        // Long or Short here throws ClassCastException.
        case -30299: message.setPrimarySessionCount((Integer)value); break;
        case -10141: message.setPrimarySessionIndex((Integer)value); break;
        case -29489: message.setSynchRequestId((Long)value); break;
        case -31160: message.setUserId((String)value); break;
        case 17261: message.setRequestId((String)value); break;
        case 9208: message.setAccountLoginId((String)value); break;
        case 15729: message.setSourceNode((String)value); break;
        case -23478: message.setSourceServiceType((String)value); break;
        case -28332: message.setTimestamp((Long)value); break;
        case -23568: message.setCounter((Long)value); break;
        case -32768: message.setParentSessionId((String)value); break;
        case -32767: message.setPrimarySessionCount((Integer)value); break;
        case -32766: message.setPrimarySessionIndex((Integer)value); break;
        case -32765: message.setSynchRequestId((Long)value); break;
        case -32764: message.setUserId((String)value); break;
        case -32763: message.setRequestId((String)value); break;
        case -32762: message.setAccountLoginId((String)value); break;
        case -32761: message.setSourceNode((String)value); break;
        case -32760: message.setSourceServiceType((String)value); break;
        case -32759: message.setTimestamp((Long)value); break;
        case -32758: message.setCounter((Long)value); break;
        default: break;
        }
    }

    @Override
    public void setCompressedFieldValue(short fieldId, byte[] value, PrimarySocketAuthAcceptorMessage message) {
        // Compressed bytes are ignored for every id.
        switch (fieldId) {
        default: break;
        }
    }

    @Override
    public PrimarySocketAuthAcceptorMessage createNewInstance() {
        // Each call builds a new message, which setFieldValue then fills.
        return new PrimarySocketAuthAcceptorMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] value, PrimarySocketAuthAcceptorMessage message) {
        // No property is decoded lazily, so the bytes are ignored.
        switch (fieldId) {
        default: break;
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, PrimarySocketAuthAcceptorMessage message) {
        // Every id yields null, since no property here is decoded lazily.
        switch (fieldId) {
        default: return null;
        }
    }

}
