/*
 * Maps the nine fields of a HaloResponseMessage to short tags so the binary protocol layer can
 * read and write them. init registers a FieldInfo per field via addField. getFieldValue and
 * setFieldValue use the identical tag set to call the matching getter or setter, so registration
 * and both switches must be edited together. No field is compressed or lazily decoded: those
 * getters return null and those setters ignore their bytes. createNewInstance gives the decoder an
 * empty target message.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.HaloResponseMessage;

public class DirectInvocationHandlerHaloResponseMessage extends DirectInvocationHandler<HaloResponseMessage> {

    /**
     * Java serialization rejects previously written instances if this number changes.
     */
    private static final long serialVersionUID = 222000001693198771L;

    @Override
    public void init() {
        FieldInfo<?> field;

        // Tags here run upward from -32768, the smallest short, one per field in registration
        // order. timestamp, the ninth, therefore gets -32768 + 8 = -32760. The same numbers name
        // different fields in other handlers (-32768 is requestTime for heartbeat messages), so a
        // tag is meaningful only together with its handler.
        field = new FieldInfo<String>("challenge", (short) -32768, String.class);
        addField(field);

        field = new FieldInfo<String>("sessionId", (short) -32767, String.class);
        addField(field);

        field = new FieldInfo<Long>("synchRequestId", (short) -32766, Long.class);
        addField(field);

        field = new FieldInfo<String>("userId", (short) -32765, String.class);
        addField(field);

        field = new FieldInfo<String>("requestId", (short) -32764, String.class);
        addField(field);

        field = new FieldInfo<String>("accountLoginId", (short) -32763, String.class);
        addField(field);

        field = new FieldInfo<String>("sourceNode", (short) -32762, String.class);
        addField(field);

        field = new FieldInfo<String>("sourceServiceType", (short) -32761, String.class);
        addField(field);

        field = new FieldInfo<Long>("timestamp", (short) -32760, Long.class);
        addField(field);

    }

    @Override
    public Object getFieldValue(short tag, HaloResponseMessage msg) {
        // Any tag outside -32768..-32760 returns null.
        switch (tag) {
        case -32768:
            return msg.getChallenge();
        case -32767:
            return msg.getSessionId();
        case -32766:
            return msg.getSynchRequestId();
        case -32765:
            return msg.getUserId();
        case -32764:
            return msg.getRequestId();
        case -32763:
            return msg.getAccountLoginId();
        case -32762:
            return msg.getSourceNode();
        case -32761:
            return msg.getSourceServiceType();
        case -32760:
            return msg.getTimestamp();
        default:
            return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short tag, HaloResponseMessage msg) {
        // Every tag returns null because no field has a compressed encoding.
        switch (tag) {
        default:
            return null;
        }
    }

    @Override
    public void setFieldValue(short tag, Object val, HaloResponseMessage msg) {
        // val is cast to the field's registered class, so a mismatched type throws
        // ClassCastException. Tags outside the registered range change nothing.
        switch (tag) {
        case -32768:
            msg.setChallenge((String) val);
            break;
        case -32767:
            msg.setSessionId((String) val);
            break;
        case -32766:
            msg.setSynchRequestId((Long) val);
            break;
        case -32765:
            msg.setUserId((String) val);
            break;
        case -32764:
            msg.setRequestId((String) val);
            break;
        case -32763:
            msg.setAccountLoginId((String) val);
            break;
        case -32762:
            msg.setSourceNode((String) val);
            break;
        case -32761:
            msg.setSourceServiceType((String) val);
            break;
        case -32760:
            msg.setTimestamp((Long) val);
            break;
        }

    }

    @Override
    public void setCompressedFieldValue(short tag, byte[] val, HaloResponseMessage msg) {
        // All tags fall to default, so compressed bytes never reach msg.
        switch (tag) {
        default:
        }
    }

    @Override
    public void setLazyDecodingFieldValue(short tag, byte[] val, HaloResponseMessage msg) {
        // Lazy-decoding bytes are likewise ignored for every tag.
        switch (tag) {
        default:
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short tag, HaloResponseMessage msg) {
        // Always null; no field supports lazy decoding.
        return null;
    }

    @Override
    public HaloResponseMessage createNewInstance() {
        // Returns a new instance per call, not shared between decodes.
        return new HaloResponseMessage();
    }

}
