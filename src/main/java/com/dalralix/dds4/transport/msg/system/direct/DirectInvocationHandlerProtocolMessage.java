/*
 * Maps the eight header fields of ProtocolMessage between short field ids and the message's
 * getters and setters. init registers each field's name, id and Java type through addField.
 * getFieldValue and setFieldValue then route an id to the matching accessor with a switch on the
 * same literal ids, so an id changed in init must be changed in both switches as well. The
 * compressed and lazy-decoding hooks handle no ids. createNewInstance supplies a fresh
 * ProtocolMessage.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

public class DirectInvocationHandlerProtocolMessage extends DirectInvocationHandler<ProtocolMessage> {
    /**
     * Fixed Java serialization stream id: changing it makes instances serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 222000000327132120L;

    public void init() {
        FieldInfo<?> field;

        // The class given here should match the cast used for the same id in setFieldValue, since
        // a value of any other type reaching that cast throws ClassCastException.
        field = new FieldInfo<Long>("synchRequestId", (short)-29489, Long.class);
        addField(field);

        field = new FieldInfo<String>("userId", (short)-31160, String.class);
        addField(field);

        field = new FieldInfo<String>("requestId", (short)17261, String.class);
        addField(field);

        field = new FieldInfo<String>("accountLoginId", (short)9208, String.class);
        addField(field);

        field = new FieldInfo<String>("sourceNode", (short)15729, String.class);
        addField(field);

        field = new FieldInfo<String>("sourceServiceType", (short)-23478, String.class);
        addField(field);

        field = new FieldInfo<Long>("timestamp", (short)-28332, Long.class);
        addField(field);

        field = new FieldInfo<Long>("counter", (short)-23568, Long.class);
        addField(field);
    }

    @Override
    public Object getFieldValue(final short id, final ProtocolMessage target) {
        // An id with no case falls through to return null, so a null result does not by itself
        // show that the id was known.
        switch (id) {
            case (short) -23478:
                return target.getSourceServiceType();
            case (short) 15729:
                return target.getSourceNode();
            case (short) 9208:
                return target.getAccountLoginId();
            case (short) 17261:
                return target.getRequestId();
            case (short) -31160:
                return target.getUserId();
            case (short) -29489:
                return target.getSynchRequestId();
            case (short) -28332:
                return target.getTimestamp();
            case (short) -23568:
                return target.getCounter();
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short id, ProtocolMessage target) {
        // No field of ProtocolMessage has a compressed form here, so this returns null for every
        // id.
        switch (id) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short id, Object value, ProtocolMessage target) {
        // An unmatched id returns without touching target, so a value for an id this handler does
        // not know is dropped silently.
        switch (id) {
            case (short) -23478:
                target.setSourceServiceType((String) value);
                return;
            case (short) 15729:
                target.setSourceNode((String) value);
                return;
            case (short) 9208:
                target.setAccountLoginId((String) value);
                return;
            case (short) 17261:
                target.setRequestId((String) value);
                return;
            case (short) -31160:
                target.setUserId((String) value);
                return;
            case (short) -29489:
                // The (Long) cast accepts null but throws ClassCastException for a String or
                // Integer value; the three Long ids here are -29489, -28332 and -23568.
                target.setSynchRequestId((Long) value);
                return;
            case (short) -28332:
                target.setTimestamp((Long) value);
                return;
            case (short) -23568:
                target.setCounter((Long) value);
                return;
        }
    }

    @Override
    public void setCompressedFieldValue(short id, byte[] value, ProtocolMessage target) {
        // With no cases this leaves target unchanged for every id.
        switch (id) {
        }
    }

    @Override
    public ProtocolMessage createNewInstance() {
        // Builds a new ProtocolMessage on each call; nothing is cached or reused.
        return new ProtocolMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short id, byte[] value, ProtocolMessage target) {
        switch (id) {
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short id, ProtocolMessage target) {
        // Returns null for every id, because no field is registered for lazy decoding.
        switch (id) {
        }
        return null;
    }
}
