/*
 * Maps the properties of StreamHeaderMessage to short ids so a binary protocol layer can read and
 * write them by id. init registers eight FieldInfo entries: streamId first, then the common
 * request fields. getFieldValue and setFieldValue use the same ids to reach the message's getters
 * and setters. createNewInstance gives an empty message to fill. The compressed and lazy-decoding
 * methods have no cases, so they return null or change nothing.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.StreamHeaderMessage;

public class DirectInvocationHandlerStreamHeaderMessage extends DirectInvocationHandler<StreamHeaderMessage> {
    private static final long serialVersionUID = 222000001339098659L;

    @Override
    public void init() {
        FieldInfo<?> tmpFi;
        // streamId takes Short.MIN_VALUE, which moves synchRequestId to -32767 and timestamp to
        // -32761. The same ids appear again as cases in both switches.
        tmpFi = new FieldInfo<>("streamId", (short) -32768, String.class);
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
    public Object getFieldValue(short fieldId, StreamHeaderMessage obj) {
        // Example: id -32768 returns getStreamId() and -32761 returns getTimestamp(). Any id
        // outside that range returns null.
        switch (fieldId) {
            case -32768: return obj.getStreamId();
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
    public byte[] getCompressedFieldValue(short fieldId, StreamHeaderMessage obj) {
        // With no cases, the method returns null for any id.
        switch (fieldId) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short fieldId, Object data, StreamHeaderMessage obj) {
        // Values must match the registered types: Long for -32767 and -32761, String for the
        // others. A mismatch throws ClassCastException, while unknown ids are skipped.
        switch (fieldId) {
            case -32768: obj.setStreamId((String)data); break;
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
    public void setCompressedFieldValue(short fieldId, byte[] data, StreamHeaderMessage obj) {
        switch (fieldId) {
        }
    }

    @Override
    public StreamHeaderMessage createNewInstance() {
        return new StreamHeaderMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] data, StreamHeaderMessage obj) {

    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, StreamHeaderMessage obj) {
        return null;
    }

}
