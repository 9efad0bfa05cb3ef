/*
 * Lets generic binary encoding code read, write and create PingRequestMessage instances by numeric
 * field id. init registers ten properties through addField only, with no addLegacyField ids, so
 * getFieldValue and setFieldValue accept just those ten ids. The first two, requestTime and
 * pingData, belong to this message alone; the other eight use the same ids as the other handlers
 * here. The compressed and lazy-decoding hooks have no cases.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.PingRequestMessage;

public class DirectInvocationHandlerPingRequestMessage extends DirectInvocationHandler<PingRequestMessage> {

    private static final long serialVersionUID = 221999999817139809L;

    public void init() {
        // requestTime is described with the primitive long.class, while the shared properties
        // below use Long.class. setFieldValue still receives it boxed as a Long.
        FieldInfo<?> fieldDescr = new FieldInfo<Long>( "requestTime", (short) 23794, long.class);
        addField(fieldDescr);
        // pingData is carried as a raw byte array, and this handler passes it to and from the
        // message without making a copy of its own.
        fieldDescr = new FieldInfo<byte[]>( "pingData", (short) -12705, byte[].class);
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
    }

    @Override
    public Object getFieldValue(short fieldId, PingRequestMessage message) {
        switch (fieldId) {
        // Example: id 23794 returns getRequestTime(). Ids in the addLegacyField range, such as
        // -32768, are not registered for this message, fall to default and return null.
        case 23794: return message.getRequestTime();
        case -12705: return message.getPingData();
        case -29489: return message.getSynchRequestId();
        case -31160: return message.getUserId();
        case 17261: return message.getRequestId();
        case 9208: return message.getAccountLoginId();
        case 15729: return message.getSourceNode();
        case -23478: return message.getSourceServiceType();
        case -28332: return message.getTimestamp();
        case -23568: return message.getCounter();
        default: return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short fieldId, PingRequestMessage message) {
        switch (fieldId) {
        default: return null;
        }
    }

    @Override
    public void setFieldValue(short fieldId, Object value, PingRequestMessage message) {
        switch (fieldId) {
        // Each case casts to the registered type. A mismatched value throws ClassCastException,
        // and an unknown id leaves the message unchanged.
        case 23794: message.setRequestTime((Long)value); break;
        case -12705: message.setPingData((byte[])value); break;
        case -29489: message.setSynchRequestId((Long)value); break;
        case -31160: message.setUserId((String)value); break;
        case 17261: message.setRequestId((String)value); break;
        case 9208: message.setAccountLoginId((String)value); break;
        case 15729: message.setSourceNode((String)value); break;
        case -23478: message.setSourceServiceType((String)value); break;
        case -28332: message.setTimestamp((Long)value); break;
        case -23568: message.setCounter((Long)value); break;
        default: break;
        }
    }

    @Override
    public void setCompressedFieldValue(short fieldId, byte[] value, PingRequestMessage message) {
        switch (fieldId) {
        default: break;
        }
    }

    @Override
    public PingRequestMessage createNewInstance() {
        return new PingRequestMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] value, PingRequestMessage message) {
        switch (fieldId) {
        default: break;
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, PingRequestMessage message) {
        // No property is decoded lazily, so every id yields null.
        switch (fieldId) {
        default: return null;
        }
    }

}
