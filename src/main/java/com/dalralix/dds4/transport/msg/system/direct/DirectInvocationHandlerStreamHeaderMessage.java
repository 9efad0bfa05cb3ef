/*
 * Maps StreamHeaderMessage's nine fields, which are streamId plus the eight common header fields,
 * to short ids. Current ids are registered by addField. Legacy ids numbered upward from -32768 are
 * registered by addLegacyField. getFieldValue and setFieldValue resolve either id of a field to
 * the same getter or setter, so any change to the ids in init must be repeated in both switches.
 * The legacy layout matches SessionProtocolMessage's position for position, with streamId in
 * sessionId's slot. No field uses the compressed or lazy-decoding hooks.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.StreamHeaderMessage;

public class DirectInvocationHandlerStreamHeaderMessage extends DirectInvocationHandler<StreamHeaderMessage> {
    /**
     * Java serialization version; changing it invalidates earlier serialized forms of this
     * handler.
     */
    private static final long serialVersionUID = 222000001339098659L;

    public void init() {
        FieldInfo<?> field;

        // streamId has current id 20225. The eight ids after it repeat the ProtocolMessage values.
        field = new FieldInfo<String>("streamId", (short)20225, String.class);
        addField(field);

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

        // older sequential field ids, still accepted when decoding
        field = new FieldInfo<String>("streamId", (short)-32768, String.class);
        addLegacyField(field);

        field = new FieldInfo<Long>("synchRequestId", (short)-32767, Long.class);
        addLegacyField(field);

        field = new FieldInfo<String>("userId", (short)-32766, String.class);
        addLegacyField(field);

        field = new FieldInfo<String>("requestId", (short)-32765, String.class);
        addLegacyField(field);

        field = new FieldInfo<String>("accountLoginId", (short)-32764, String.class);
        addLegacyField(field);

        field = new FieldInfo<String>("sourceNode", (short)-32763, String.class);
        addLegacyField(field);

        field = new FieldInfo<String>("sourceServiceType", (short)-32762, String.class);
        addLegacyField(field);

        field = new FieldInfo<Long>("timestamp", (short)-32761, Long.class);
        addLegacyField(field);

        field = new FieldInfo<Long>("counter", (short)-32760, Long.class);
        addLegacyField(field);

    }

    @Override
    public Object getFieldValue(final short id, final StreamHeaderMessage target) {
        // An id with no case, for example 28132 (sessionId in the session handler), falls through
        // to null.
        switch (id) {
            case (short) -23478:
                return target.getSourceServiceType();
            case (short) 15729:
                return target.getSourceNode();
            case (short) 20225:
                return target.getStreamId();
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
            // Legacy ids map to the same getters as their current counterparts: -32768 and 20225
            // both return getStreamId().
            case (short) -32768:
                return target.getStreamId();
            case (short) -32767:
                return target.getSynchRequestId();
            case (short) -32766:
                return target.getUserId();
            case (short) -32765:
                return target.getRequestId();
            case (short) -32764:
                return target.getAccountLoginId();
            case (short) -32763:
                return target.getSourceNode();
            case (short) -32762:
                return target.getSourceServiceType();
            case (short) -32761:
                return target.getTimestamp();
            case (short) -32760:
                return target.getCounter();
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short id, StreamHeaderMessage target) {
        // Always null, since no field of this type is stored compressed here.
        switch (id) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short id, Object value, StreamHeaderMessage target) {
        // Values for unmatched ids are dropped without error. For matched ids, the cast must fit
        // the type registered in init or ClassCastException follows.
        switch (id) {
            case (short) -23478:
                target.setSourceServiceType((String) value);
                return;
            case (short) 15729:
                target.setSourceNode((String) value);
                return;
            case (short) 20225:
                target.setStreamId((String) value);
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
                target.setSynchRequestId((Long) value);
                return;
            case (short) -28332:
                target.setTimestamp((Long) value);
                return;
            case (short) -23568:
                target.setCounter((Long) value);
                return;
            // Legacy -32768 sets the stream id, so it takes a String or null.
            case (short) -32768:
                target.setStreamId((String) value);
                return;
            case (short) -32767:
                target.setSynchRequestId((Long) value);
                return;
            case (short) -32766:
                target.setUserId((String) value);
                return;
            case (short) -32765:
                target.setRequestId((String) value);
                return;
            case (short) -32764:
                target.setAccountLoginId((String) value);
                return;
            case (short) -32763:
                target.setSourceNode((String) value);
                return;
            case (short) -32762:
                target.setSourceServiceType((String) value);
                return;
            case (short) -32761:
                target.setTimestamp((Long) value);
                return;
            // Counter arrives as Long under legacy -32760; an Integer would fail the cast.
            case (short) -32760:
                target.setCounter((Long) value);
                return;
        }
    }

    @Override
    public void setCompressedFieldValue(short id, byte[] value, StreamHeaderMessage target) {
        // Leaves target unchanged for every id.
        switch (id) {
        }
    }

    @Override
    public StreamHeaderMessage createNewInstance() {
        // Creates a new StreamHeaderMessage on every call.
        return new StreamHeaderMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short id, byte[] value, StreamHeaderMessage target) {
        switch (id) {
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short id, StreamHeaderMessage target) {
        // No lazily decoded fields, so null is returned for any id.
        switch (id) {
        }
        return null;
    }
}
