/*
 * Maps the fields of TransportAuthRequestMessage to short numeric ids so a binary codec can get
 * and set them by direct calls. init registers fifteen descriptors: seven fields of this message,
 * from secondaryConnectionEnabled to sessionName, followed by the eight that the system time
 * handlers also carry, with the same ids. getFieldValue and setFieldValue translate an id into one
 * accessor call on the target, and createNewInstance provides the empty message that setFieldValue
 * populates. The compressed and lazy-decoding hooks contain no cases, so they return null or do
 * nothing for every id.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.TransportAuthRequestMessage;

/**
 * Direct Encoding/Decoding class for TransportAuthRequestMessage message.
 */
public class DirectInvocationHandlerTransportAuthRequestMessage extends DirectInvocationHandler<TransportAuthRequestMessage> {

    /**
     * Serialization version of this handler class; a different value prevents earlier serialized
     * instances from being read back.
     */
    private static final long serialVersionUID = 221999999523644754L;

    /**
     * Registers the wire ids that the two switches below rely on; the first seven fields belong to
     * this message, and the remaining eight reuse ids such as -31160 for userId and 12046 for
     * counter.
     */
    @Override
    public void init() {

        FieldInfo<?> field;

        // secondaryConnectionEnabled is registered with the wrapper type Boolean.class, while the
        // other fields here use String.class or Long.class.
        field = new FieldInfo<Boolean>("secondaryConnectionEnabled", (short)-14972, java.lang.Boolean.class);
        addField(field);
        field = new FieldInfo<Long>("droppableMessageTTL", (short)-12603, java.lang.Long.class);
        addField(field);
        field = new FieldInfo<String>("username", (short)-10988, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("ticket", (short)-18036, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("sessionId", (short)28132, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("useragent", (short)-16397, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("sessionName", (short)28903, java.lang.String.class);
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
     * Dispatches on the id and returns the corresponding getter's value; id -18036 yields
     * target.getTicket() and id 28903 yields target.getSessionName(). Labels are sorted ascending
     * from -31160 to 28903.
     */
    @Override
    public Object getFieldValue(short fieldId, TransportAuthRequestMessage target) {
        switch(fieldId) {
            case (short)-31160 : return target.getUserId();
            case (short)-29489 : return target.getSynchRequestId();
            case (short)-28332 : return target.getTimestamp();
            case (short)-23478 : return target.getSourceServiceType();
            case (short)-18036 : return target.getTicket();
            case (short)-16397 : return target.getUseragent();
            case (short)-14972 : return target.getSecondaryConnectionEnabled();
            case (short)-12603 : return target.getDroppableMessageTTL();
            case (short)-10988 : return target.getUsername();
            case (short)9208 : return target.getAccountLoginId();
            case (short)12046 : return target.getCounter();
            case (short)15729 : return target.getSourceNode();
            case (short)17261 : return target.getRequestId();
            case (short)28132 : return target.getSessionId();
            case (short)28903 : return target.getSessionName();
        }
        // Any id outside the fifteen registered ones, for example 1, falls past the switch and
        // returns null.
        return null;
    }

    /**
     * Nothing in this message is compressed, so every id yields null.
     */
    @Override
    public byte[] getCompressedFieldValue(short fieldId, TransportAuthRequestMessage target) {
        switch(fieldId) {
            }
        return null;
    }

    /**
     * Casts fieldValue to String, Long or Boolean according to the field and calls its setter; id
     * -14972 with Boolean.FALSE calls setSecondaryConnectionEnabled(false). A value of the wrong
     * class throws ClassCastException, and an unknown id leaves the target unchanged.
     */
    @Override
    public void setFieldValue(short fieldId, Object fieldValue, TransportAuthRequestMessage target) {
        switch(fieldId) {
            case (short)-31160 : target.setUserId((String)fieldValue); break;
            case (short)-29489 : target.setSynchRequestId((Long)fieldValue); break;
            case (short)-28332 : target.setTimestamp((Long)fieldValue); break;
            case (short)-23478 : target.setSourceServiceType((String)fieldValue); break;
            case (short)-18036 : target.setTicket((String)fieldValue); break;
            case (short)-16397 : target.setUseragent((String)fieldValue); break;
            case (short)-14972 : target.setSecondaryConnectionEnabled((Boolean)fieldValue); break;
            case (short)-12603 : target.setDroppableMessageTTL((Long)fieldValue); break;
            case (short)-10988 : target.setUsername((String)fieldValue); break;
            case (short)9208 : target.setAccountLoginId((String)fieldValue); break;
            case (short)12046 : target.setCounter((Long)fieldValue); break;
            case (short)15729 : target.setSourceNode((String)fieldValue); break;
            case (short)17261 : target.setRequestId((String)fieldValue); break;
            case (short)28132 : target.setSessionId((String)fieldValue); break;
            case (short)28903 : target.setSessionName((String)fieldValue); break;
        }
    }

    /**
     * With an empty switch, compressed bytes are ignored for all ids.
     */
    @Override
    public void setCompressedFieldValue(short fieldId, byte[] fieldValue, TransportAuthRequestMessage target) {
        switch(fieldId) {
            }
    }

    /**
     * Get an new instance that will be used for setting field values
     *
     * @return new instance
     */
    @Override
    public TransportAuthRequestMessage createNewInstance() {
        return new TransportAuthRequestMessage();
    }
	
    /**
     * No field of this message is lazily decoded, so the supplied bytes are not stored.
     */
    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] fieldValue, TransportAuthRequestMessage target) {
        switch(fieldId) {
            }
    }
	
    /**
     * Always returns null because no case is defined for any id.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, TransportAuthRequestMessage target) {
        switch(fieldId) {
            }
        return null;
    }	
}
