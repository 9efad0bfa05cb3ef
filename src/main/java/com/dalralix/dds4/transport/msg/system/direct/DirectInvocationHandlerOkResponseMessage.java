/*
 * Lets generic binary encoding code get, set and create OkResponseMessage instances by numeric
 * field id. init registers eight properties twice: once with scattered ids through addField, and
 * once through addLegacyField with consecutive ids from -32768 to -32761 in the same property
 * order. getFieldValue and setFieldValue send either id of a property to the same getter or
 * setter, so both numberings address one stored value. The compressed and lazy-decoding hooks have
 * no cases, and createNewInstance gives the blank message that a decoder fills.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.OkResponseMessage;

public class DirectInvocationHandlerOkResponseMessage extends DirectInvocationHandler<OkResponseMessage> {

    /**
     * Fixed Java serialization id for the handler, kept apart from the field ids registered in
     * init.
     */
    private static final long serialVersionUID = 222000001684313683L;

    public void init() {
        // The ids for the eight shared properties, such as -29489 for synchRequestId and 17261 for
        // requestId, are the same ones the ping and auth acceptor handlers register.
        FieldInfo<?> fieldDescr = new FieldInfo<Long>( "synchRequestId", (short) -29489, Long.class);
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
        // Legacy ids run consecutively in registration order, from synchRequestId at -32768 to
        // counter at -32761. Each one needs a matching case in getFieldValue and setFieldValue, or
        // it reads as null and is dropped on write.
        fieldDescr = new FieldInfo<Long>( "synchRequestId", (short) -32768, Long.class);
        addLegacyField(fieldDescr);
        fieldDescr = new FieldInfo<String>( "userId", (short) -32767, String.class);
        addLegacyField(fieldDescr);
        fieldDescr = new FieldInfo<String>( "requestId", (short) -32766, String.class);
        addLegacyField(fieldDescr);
        fieldDescr = new FieldInfo<String>( "accountLoginId", (short) -32765, String.class);
        addLegacyField(fieldDescr);
        fieldDescr = new FieldInfo<String>( "sourceNode", (short) -32764, String.class);
        addLegacyField(fieldDescr);
        fieldDescr = new FieldInfo<String>( "sourceServiceType", (short) -32763, String.class);
        addLegacyField(fieldDescr);
        fieldDescr = new FieldInfo<Long>( "timestamp", (short) -32762, Long.class);
        addLegacyField(fieldDescr);
        fieldDescr = new FieldInfo<Long>( "counter", (short) -32761, Long.class);
        addLegacyField(fieldDescr);
    }

    @Override
    public Object getFieldValue(short fieldId, OkResponseMessage message) {
        // Example: id 17261 and id -32766 both return getRequestId(). An id not registered in
        // init, such as 0, returns null rather than failing.
        switch (fieldId) {
        case -29489: return message.getSynchRequestId();
        case -31160: return message.getUserId();
        case 17261: return message.getRequestId();
        case 9208: return message.getAccountLoginId();
        case 15729: return message.getSourceNode();
        case -23478: return message.getSourceServiceType();
        case -28332: return message.getTimestamp();
        case -23568: return message.getCounter();
        case -32768: return message.getSynchRequestId();
        case -32767: return message.getUserId();
        case -32766: return message.getRequestId();
        case -32765: return message.getAccountLoginId();
        case -32764: return message.getSourceNode();
        case -32763: return message.getSourceServiceType();
        case -32762: return message.getTimestamp();
        case -32761: return message.getCounter();
        default: return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short fieldId, OkResponseMessage message) {
        // No property has a compressed encoding, so the switch has only a default and every id
        // yields null.
        switch (fieldId) {
        default: return null;
        }
    }

    @Override
    public void setFieldValue(short fieldId, Object value, OkResponseMessage message) {
        // Values arrive as Object and are cast to the registered type. A value of another type
        // throws ClassCastException, while an unknown id is ignored and the message is left
        // unchanged.
        switch (fieldId) {
        case -29489: message.setSynchRequestId((Long)value); break;
        case -31160: message.setUserId((String)value); break;
        case 17261: message.setRequestId((String)value); break;
        case 9208: message.setAccountLoginId((String)value); break;
        case 15729: message.setSourceNode((String)value); break;
        case -23478: message.setSourceServiceType((String)value); break;
        case -28332: message.setTimestamp((Long)value); break;
        case -23568: message.setCounter((Long)value); break;
        case -32768: message.setSynchRequestId((Long)value); break;
        case -32767: message.setUserId((String)value); break;
        case -32766: message.setRequestId((String)value); break;
        case -32765: message.setAccountLoginId((String)value); break;
        case -32764: message.setSourceNode((String)value); break;
        case -32763: message.setSourceServiceType((String)value); break;
        case -32762: message.setTimestamp((Long)value); break;
        case -32761: message.setCounter((Long)value); break;
        default: break;
        }
    }

    @Override
    public void setCompressedFieldValue(short fieldId, byte[] value, OkResponseMessage message) {
        // Nothing is stored for compressed bytes; every id is ignored.
        switch (fieldId) {
        default: break;
        }
    }

    @Override
    public OkResponseMessage createNewInstance() {
        // Returns a fresh message on each call, so decoded instances never share state through
        // this handler.
        return new OkResponseMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] value, OkResponseMessage message) {
        switch (fieldId) {
        default: break;
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, OkResponseMessage message) {
        switch (fieldId) {
        default: return null;
        }
    }

}
