/*
 * Lets generic binary encoding code read, write and create PingResponseMessage instances by
 * numeric field id. It registers the same ids as the ping request handler plus receiveTime at
 * 13950. A requestTime or pingData value read from a request by id 23794 or -12705 can therefore
 * be written into a response under the same id. Like the request handler, it registers no
 * addLegacyField ids, and its compressed and lazy-decoding hooks have no cases.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.PingResponseMessage;

public class DirectInvocationHandlerPingResponseMessage extends DirectInvocationHandler<PingResponseMessage> {

    /**
     * Fixed Java serialization id for the handler, kept apart from the field ids registered in
     * init.
     */
    private static final long serialVersionUID = 221999998046705085L;

    public void init() {
        FieldInfo<?> fieldDescr = new FieldInfo<Long>( "requestTime", (short) 23794, long.class);
        addField(fieldDescr);
        // receiveTime, like requestTime, is declared with the primitive long.class. It is the only
        // id this handler adds beyond the ping request set.
        fieldDescr = new FieldInfo<Long>( "receiveTime", (short) 13950, long.class);
        addField(fieldDescr);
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
    public Object getFieldValue(short fieldId, PingResponseMessage message) {
        switch (fieldId) {
        case 23794: return message.getRequestTime();
        // Example: id 13950 returns getReceiveTime(). The ping request handler has no case for
        // 13950 and would return null for it.
        case 13950: return message.getReceiveTime();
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
    public byte[] getCompressedFieldValue(short fieldId, PingResponseMessage message) {
        // With no compressed properties, the switch has only a default and returns null for every
        // id.
        switch (fieldId) {
        default: return null;
        }
    }

    @Override
    public void setFieldValue(short fieldId, Object value, PingResponseMessage message) {
        switch (fieldId) {
        // Each case casts to the registered type, so a mismatched value throws ClassCastException.
        // Unregistered ids reach default and change nothing.
        case 23794: message.setRequestTime((Long)value); break;
        case 13950: message.setReceiveTime((Long)value); break;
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
    public void setCompressedFieldValue(short fieldId, byte[] value, PingResponseMessage message) {
        switch (fieldId) {
        // Compressed bytes are ignored for every id.
        default: break;
        }
    }

    @Override
    public PingResponseMessage createNewInstance() {
        // A fresh message on each call keeps decoded responses independent.
        return new PingResponseMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] value, PingResponseMessage message) {
        switch (fieldId) {
        default: break;
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, PingResponseMessage message) {
        // Nothing is decoded lazily; every id yields null.
        switch (fieldId) {
        default: return null;
        }
    }

}
