/*
 * Maps SessionProtocolMessage's nine fields, which are sessionId plus the eight shared header
 * fields, to short ids in two numbering schemes. Current ids are registered with addField.
 * Sequential legacy ids from -32768 are registered with addLegacyField. getFieldValue and
 * setFieldValue map each current id and its legacy counterpart to the same accessor, so both stay
 * readable and writable. Changes to init must be matched by cases in both switches. Compressed and
 * lazy-decoding access is not used for any field.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.SessionProtocolMessage;

public class DirectInvocationHandlerSessionProtocolMessage extends DirectInvocationHandler<SessionProtocolMessage> {
    /**
     * Serialization stream id for Java serialization; a different value rejects streams written
     * with this one.
     */
    private static final long serialVersionUID = 221999998743909168L;

    public void init() {
        FieldInfo<?> field;

        // sessionId uses current id 28132. The other eight current ids below carry the same values
        // as in ProtocolMessage's handler.
        field = new FieldInfo<String>("sessionId", (short)28132, String.class);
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
        field = new FieldInfo<String>("sessionId", (short)-32768, String.class);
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
    public Object getFieldValue(final short id, final SessionProtocolMessage target) {
        // Case order differs from init order; this has no effect on lookup, since the switch
        // matches on value. Duplicate labels would fail to compile.
        switch (id) {
            case (short) -23478:
                return target.getSourceServiceType();
            case (short) 28132:
                return target.getSessionId();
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
            // Legacy lookups: -32768 returns the session id, not synchRequestId as in the
            // request-in-process handler.
            case (short) -32768:
                return target.getSessionId();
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
        // Reached for any id not listed, including the compressed and lazy ids, which this class
        // never defines.
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short id, SessionProtocolMessage target) {
        switch (id) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short id, Object value, SessionProtocolMessage target) {
        // Each id stores into one property. A current id and its legacy twin overwrite each other,
        // and the call made last wins.
        switch (id) {
            case (short) -23478:
                target.setSourceServiceType((String) value);
                return;
            case (short) 28132:
                target.setSessionId((String) value);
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
                target.setSynchRequestId((Long) value);
                return;
            case (short) -28332:
                target.setTimestamp((Long) value);
                return;
            case (short) -23568:
                target.setCounter((Long) value);
                return;
            // A String is expected under legacy -32768, whereas the request-in-process handler
            // casts the same id to Long.
            case (short) -32768:
                target.setSessionId((String) value);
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
            // Last legacy id, counter, under -32760; the cast requires a Long or null.
            case (short) -32760:
                target.setCounter((Long) value);
                return;
        }
    }

    @Override
    public void setCompressedFieldValue(short id, byte[] value, SessionProtocolMessage target) {
        // No cases, so this is a no-op for every id.
        switch (id) {
        }
    }

    @Override
    public SessionProtocolMessage createNewInstance() {
        // Each call yields a separate new SessionProtocolMessage.
        return new SessionProtocolMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short id, byte[] value, SessionProtocolMessage target) {
        switch (id) {
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short id, SessionProtocolMessage target) {
        // Returns null for every id.
        switch (id) {
        }
        return null;
    }
}
