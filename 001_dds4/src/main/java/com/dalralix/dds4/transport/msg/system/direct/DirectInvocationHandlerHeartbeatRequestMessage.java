/*
 * Provides tag-indexed read and write access to the eight fields of a HeartbeatRequestMessage for
 * the binary protocol layer. init registers each field's name, short tag and class with addField.
 * The two switches in getFieldValue and setFieldValue translate those same tags into getter and
 * setter calls, so all three must list the same tags. Compressed and lazy-decoding accessors
 * handle no tag. createNewInstance returns the blank message that setFieldValue populates during
 * decoding.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.HeartbeatRequestMessage;

public class DirectInvocationHandlerHeartbeatRequestMessage extends
        DirectInvocationHandler<HeartbeatRequestMessage> {

    /**
     * Java serialization checks this value, so altering it breaks reading handler instances
     * serialized earlier.
     */
    private static final long serialVersionUID = 221999999604385565L;

    @Override
    public void init() {
        FieldInfo<?> field;

        // Tags count up from -32768 in the order of registration; eight fields give -32768 through
        // -32761, with timestamp at -32768 + 7.
        field = new FieldInfo<Long>("requestTime", (short) -32768, Long.class);
        addField(field);

        // The shared fields that follow do not keep fixed tags across handlers: synchRequestId is
        // -32767 here but -32766 for HaloResponseMessage.
        field = new FieldInfo<Long>("synchRequestId", (short) -32767, Long.class);
        addField(field);

        field = new FieldInfo<String>("userId", (short) -32766, String.class);
        addField(field);

        field = new FieldInfo<String>("requestId", (short) -32765, String.class);
        addField(field);

        field = new FieldInfo<String>("accountLoginId", (short) -32764, String.class);
        addField(field);

        field = new FieldInfo<String>("sourceNode", (short) -32763, String.class);
        addField(field);

        field = new FieldInfo<String>("sourceServiceType", (short) -32762, String.class);
        addField(field);

        field = new FieldInfo<Long>("timestamp", (short) -32761, Long.class);
        addField(field);

    }

    @Override
    public Object getFieldValue(short tag, HeartbeatRequestMessage msg) {
        // A tag outside -32768..-32761 falls to default and returns null.
        switch (tag) {
        case -32768:
            return msg.getRequestTime();
        case -32767:
            return msg.getSynchRequestId();
        case -32766:
            return msg.getUserId();
        case -32765:
            return msg.getRequestId();
        case -32764:
            return msg.getAccountLoginId();
        case -32763:
            return msg.getSourceNode();
        case -32762:
            return msg.getSourceServiceType();
        case -32761:
            return msg.getTimestamp();
        default:
            return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short tag, HeartbeatRequestMessage msg) {
        // Every tag returns null; this message has no compressed fields.
        switch (tag) {
        default:
            return null;
        }
    }

    @Override
    public void setFieldValue(short tag, Object val, HeartbeatRequestMessage msg) {
        // Casts follow the classes from init, so wrong input throws ClassCastException, and an
        // unmatched tag leaves msg as it was.
        switch (tag) {
        case -32768:
            msg.setRequestTime((Long) val);
            break;
        case -32767:
            msg.setSynchRequestId((Long) val);
            break;
        case -32766:
            msg.setUserId((String) val);
            break;
        case -32765:
            msg.setRequestId((String) val);
            break;
        case -32764:
            msg.setAccountLoginId((String) val);
            break;
        case -32763:
            msg.setSourceNode((String) val);
            break;
        case -32762:
            msg.setSourceServiceType((String) val);
            break;
        case -32761:
            msg.setTimestamp((Long) val);
            break;
        }

    }

    @Override
    public void setCompressedFieldValue(short tag, byte[] val, HeartbeatRequestMessage msg) {
        // Compressed data is discarded for every tag.
        switch (tag) {
        default:
        }
    }

    @Override
    public void setLazyDecodingFieldValue(short tag, byte[] val, HeartbeatRequestMessage msg) {
        // Lazily decoded data is discarded for every tag.
        switch (tag) {
        default:
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short tag, HeartbeatRequestMessage msg) {
        // No field is lazily decoded, so the result is null.
        return null;
    }

    @Override
    public HeartbeatRequestMessage createNewInstance() {
        // Returns a new message each time.
        return new HeartbeatRequestMessage();
    }

}
