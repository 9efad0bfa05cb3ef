/*
 * Maps the fields of TransportAuthResponseMessage to short numeric ids for a binary codec. init
 * registers eleven descriptors: authorized, reason and sessionId, followed by the eight fields the
 * other handlers here also carry. sessionId keeps id 28132, as in the auth request handler.
 * getFieldValue and setFieldValue turn an id into one accessor call, createNewInstance hands
 * decoding a blank message, and the compressed and lazy-decoding hooks define no cases.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.TransportAuthResponseMessage;

/**
 * Direct Encoding/Decoding class for TransportAuthResponseMessage message.
 */
public class DirectInvocationHandlerTransportAuthResponseMessage extends DirectInvocationHandler<TransportAuthResponseMessage> {

    /**
     * Serialization version for this handler; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 222000001833260268L;

    /**
     * authorized is the only field here registered with a primitive boolean.class token; its id,
     * -28870, must match the cases in both switches below.
     */
    @Override
    public void init() {

        FieldInfo<?> field;

        field = new FieldInfo<Boolean>("authorized", (short)-28870, boolean.class);
        addField(field);
        field = new FieldInfo<String>("reason", (short)-19257, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("sessionId", (short)28132, java.lang.String.class);
        addField(field);
        field = new FieldInfo<Long>("synchRequestId", (short)-29489, java.lang.Long.class);
        addField(field);
        field = new FieldInfo<String>("userId", (short)-31160, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("requestId", (short)17261, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("accountLoginId", (short)9208, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("sourceNode", (short)15729, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("sourceServiceType", (short)-23478, java.lang.String.class);
        addField(field);
        field = new FieldInfo<Long>("timestamp", (short)-28332, java.lang.Long.class);
        addField(field);
        field = new FieldInfo<Long>("counter", (short)12046, long.class);
        addField(field);

    }

    /**
     * Returns the value for the matching id; -28870 reads the flag through isAuthorized() rather
     * than a get-prefixed method, and -19257 returns getReason(). Labels ascend from -31160 to
     * 28132.
     */
    @Override
    public Object getFieldValue(short fieldId, TransportAuthResponseMessage target) {
        switch(fieldId) {
            case (short)-31160 : return target.getUserId();
            case (short)-29489 : return target.getSynchRequestId();
            case (short)-28870 : return target.isAuthorized();
            case (short)-28332 : return target.getTimestamp();
            case (short)-23478 : return target.getSourceServiceType();
            case (short)-19257 : return target.getReason();
            case (short)9208 : return target.getAccountLoginId();
            case (short)12046 : return target.getCounter();
            case (short)15729 : return target.getSourceNode();
            case (short)17261 : return target.getRequestId();
            case (short)28132 : return target.getSessionId();
        }
        // Ids not among the eleven registered fall through to this null result.
        return null;
    }

    /**
     * No compressed fields exist for this message, so the result is null for every id.
     */
    @Override
    public byte[] getCompressedFieldValue(short fieldId, TransportAuthResponseMessage target) {
        switch(fieldId) {
            }
        return null;
    }

    /**
     * Casts each value to its field's type before calling the setter; id -28870 with Boolean.TRUE
     * calls setAuthorized(true). A value of another class throws ClassCastException, and an
     * unrecognised id is ignored.
     */
    @Override
    public void setFieldValue(short fieldId, Object fieldValue, TransportAuthResponseMessage target) {
        switch(fieldId) {
            case (short)-31160 : target.setUserId((String)fieldValue); break;
            case (short)-29489 : target.setSynchRequestId((Long)fieldValue); break;
            case (short)-28870 : target.setAuthorized((Boolean)fieldValue); break;
            case (short)-28332 : target.setTimestamp((Long)fieldValue); break;
            case (short)-23478 : target.setSourceServiceType((String)fieldValue); break;
            case (short)-19257 : target.setReason((String)fieldValue); break;
            case (short)9208 : target.setAccountLoginId((String)fieldValue); break;
            case (short)12046 : target.setCounter((Long)fieldValue); break;
            case (short)15729 : target.setSourceNode((String)fieldValue); break;
            case (short)17261 : target.setRequestId((String)fieldValue); break;
            case (short)28132 : target.setSessionId((String)fieldValue); break;
        }
    }

    /**
     * Empty switch, so compressed bytes never modify the target.
     */
    @Override
    public void setCompressedFieldValue(short fieldId, byte[] fieldValue, TransportAuthResponseMessage target) {
        switch(fieldId) {
            }
    }

    /**
     * Get an new instance that will be used for setting field values
     *
     * @return new instance
     */
    @Override
    public TransportAuthResponseMessage createNewInstance() {
        return new TransportAuthResponseMessage();
    }
	
    /**
     * Lazy-decoding input is dropped for every id because no case exists.
     */
    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] fieldValue, TransportAuthResponseMessage target) {
        switch(fieldId) {
            }
    }
	
    /**
     * No field is held in lazily decoded form, so null is returned for every id.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, TransportAuthResponseMessage target) {
        switch(fieldId) {
            }
        return null;
    }	
}
