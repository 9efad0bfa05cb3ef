/*
 * Maps the properties of SessionProtocolMessage to short ids for a binary protocol layer. init
 * registers eight FieldInfo entries: sessionId first at -32768, then the common request fields at
 * -32767 through -32761. getFieldValue and setFieldValue send the same ids to the message's
 * getters and setters. createNewInstance returns an empty message to decode into. The compressed
 * and lazy-decoding methods have no cases, so they return null or leave the message untouched.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.SessionProtocolMessage;

public class DirectInvocationHandlerSessionProtocolMessage extends DirectInvocationHandler<SessionProtocolMessage> {
    private static final long serialVersionUID = 221999998743909168L;

    @Override
    public void init() {
        FieldInfo<?> tmpFi;
        // Because sessionId takes -32768, each common field sits one id higher than in the
        // request-in-process handler. For example, timestamp is -32761 here rather than -32762, so
        // ids belong to each handler and are not shared.
        tmpFi = new FieldInfo<>("sessionId", (short) -32768, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("synchRequestId", (short) -32767, Long.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("userId", (short) -32766, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("requestId", (short) -32765, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("accountLoginId", (short) -32764, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("sourceNode", (short) -32763, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("sourceServiceType", (short) -32762, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("timestamp", (short) -32761, Long.class);
        this.addField(tmpFi);

    }

    @Override
    public Object getFieldValue(short fieldId, SessionProtocolMessage obj) {
        // The cases must mirror the ids in init exactly. Id -32768 returns getSessionId(), and ids
        // outside -32768..-32761 return null.
        switch (fieldId) {
            case -32768: return obj.getSessionId();
            case -32767: return obj.getSynchRequestId();
            case -32766: return obj.getUserId();
            case -32765: return obj.getRequestId();
            case -32764: return obj.getAccountLoginId();
            case -32763: return obj.getSourceNode();
            case -32762: return obj.getSourceServiceType();
            case -32761: return obj.getTimestamp();
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short fieldId, SessionProtocolMessage obj) {
        // No field is handled in compressed form, so any id gets null.
        switch (fieldId) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short fieldId, Object data, SessionProtocolMessage obj) {
        // Data must already have the registered type: Long for -32767 and -32761, String
        // otherwise. Any other type makes the cast throw ClassCastException, and unknown ids are
        // ignored.
        switch (fieldId) {
            case -32768: obj.setSessionId((String)data); break;
            case -32767: obj.setSynchRequestId((Long)data); break;
            case -32766: obj.setUserId((String)data); break;
            case -32765: obj.setRequestId((String)data); break;
            case -32764: obj.setAccountLoginId((String)data); break;
            case -32763: obj.setSourceNode((String)data); break;
            case -32762: obj.setSourceServiceType((String)data); break;
            case -32761: obj.setTimestamp((Long)data); break;
        }
    }

    @Override
    public void setCompressedFieldValue(short fieldId, byte[] data, SessionProtocolMessage obj) {
        switch (fieldId) {
        }
    }

    @Override
    public SessionProtocolMessage createNewInstance() {
        return new SessionProtocolMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] data, SessionProtocolMessage obj) {

    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, SessionProtocolMessage obj) {
        return null;
    }

}
