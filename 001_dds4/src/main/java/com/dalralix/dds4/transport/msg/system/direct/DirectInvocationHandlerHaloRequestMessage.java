/*
 * Exposes the thirteen fields of a HaloRequestMessage to the binary protocol layer by short tag.
 * init records each field's name, tag and class with addField, and the getFieldValue and
 * setFieldValue switches route the same tags to the message's accessors, so the three lists have
 * to stay in step. The boolean pingable field is read through isPingable and registered with a
 * primitive class and an extra flag. The counter field is also registered with a primitive class.
 * Compressed and lazy-decoding access is empty for every tag, and createNewInstance returns a new
 * message for decoding into.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.HaloRequestMessage;

public class DirectInvocationHandlerHaloRequestMessage extends DirectInvocationHandler<HaloRequestMessage> {

    /**
     * Changing this constant stops Java serialization from reading handler instances that were
     * written with the old value.
     */
    private static final long serialVersionUID = 222000001458789291L;

    @Override
    public void init() {
        FieldInfo<?> field;

        field = new FieldInfo<String>("useragent", (short) -16397, String.class);
        addField(field);

        // Unlike the other fields, this one is registered with primitive boolean.class plus a
        // fourth argument, true. secondaryConnectionDisabled, on the next registration, uses boxed
        // Boolean.class.
        field = new FieldInfo<Boolean>("pingable", (short) -31538, boolean.class, true);
        addField(field);

        field = new FieldInfo<Boolean>("secondaryConnectionDisabled", (short) 13053, Boolean.class);
        addField(field);

        field = new FieldInfo<Long>("secondaryConnectionMessagesTTL", (short) -14514, Long.class);
        addField(field);

        field = new FieldInfo<String>("sessionName", (short) 28903, String.class);
        addField(field);

        // The tags from here down to timestamp match the shared fields of the
        // ExtApiHeartbeatResponseMessage handler, for example -29489 for synchRequestId.
        field = new FieldInfo<Long>("synchRequestId", (short) -29489, Long.class);
        addField(field);

        field = new FieldInfo<String>("userId", (short) -31160, String.class);
        addField(field);

        field = new FieldInfo<String>("requestId", (short) 17261, String.class);
        addField(field);

        field = new FieldInfo<String>("accountLoginId", (short) 9208, String.class);
        addField(field);

        field = new FieldInfo<String>("sourceNode", (short) 15729, String.class);
        addField(field);

        field = new FieldInfo<String>("sourceServiceType", (short) -23478, String.class);
        addField(field);

        field = new FieldInfo<Long>("timestamp", (short) -28332, Long.class);
        addField(field);

        // The generic parameter is Long, but the class passed is primitive long.class, matching
        // the pattern used for pingable.
        field = new FieldInfo<Long>("counter", (short) 12046, long.class);
        addField(field);

    }

    @Override
    public Object getFieldValue(short tag, HaloRequestMessage msg) {
        // Unregistered tags produce null rather than an exception, so a missing field and a null
        // value look the same to the caller.
        switch (tag) {
        case -16397:
            return msg.getUseragent();
        case -31538:
            // Unlike the other fields, this one uses the is-prefixed accessor.
            return msg.isPingable();
        case 13053:
            return msg.getSecondaryConnectionDisabled();
        case -14514:
            return msg.getSecondaryConnectionMessagesTTL();
        case 28903:
            return msg.getSessionName();
        case -29489:
            return msg.getSynchRequestId();
        case -31160:
            return msg.getUserId();
        case 17261:
            return msg.getRequestId();
        case 9208:
            return msg.getAccountLoginId();
        case 15729:
            return msg.getSourceNode();
        case -23478:
            return msg.getSourceServiceType();
        case -28332:
            return msg.getTimestamp();
        case 12046:
            return msg.getCounter();
        default:
            return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short tag, HaloRequestMessage msg) {
        // This message defines no compressed fields, so all tags return null.
        switch (tag) {
        default:
            return null;
        }
    }

    @Override
    public void setFieldValue(short tag, Object val, HaloRequestMessage msg) {
        // Each cast uses a wrapper class, including Boolean for pingable and Long for counter,
        // even though their FieldInfo names a primitive type. A val of the wrong class throws
        // ClassCastException, and unknown tags are ignored.
        switch (tag) {
        case -16397:
            msg.setUseragent((String) val);
            break;
        case -31538:
            msg.setPingable((Boolean) val);
            break;
        case 13053:
            msg.setSecondaryConnectionDisabled((Boolean) val);
            break;
        case -14514:
            msg.setSecondaryConnectionMessagesTTL((Long) val);
            break;
        case 28903:
            msg.setSessionName((String) val);
            break;
        case -29489:
            msg.setSynchRequestId((Long) val);
            break;
        case -31160:
            msg.setUserId((String) val);
            break;
        case 17261:
            msg.setRequestId((String) val);
            break;
        case 9208:
            msg.setAccountLoginId((String) val);
            break;
        case 15729:
            msg.setSourceNode((String) val);
            break;
        case -23478:
            msg.setSourceServiceType((String) val);
            break;
        case -28332:
            msg.setTimestamp((Long) val);
            break;
        case 12046:
            msg.setCounter((Long) val);
            break;
        }

    }

    @Override
    public void setCompressedFieldValue(short tag, byte[] val, HaloRequestMessage msg) {
        // Compressed input is dropped for every tag.
        switch (tag) {
        default:
        }
    }

    @Override
    public void setLazyDecodingFieldValue(short tag, byte[] val, HaloRequestMessage msg) {
        // Lazy-decoding input is dropped for every tag.
        switch (tag) {
        default:
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short tag, HaloRequestMessage msg) {
        // Unlike the sibling handlers, this method switches on tag, but only the default branch
        // exists, so the result is always null.
        switch (tag) {
        default:
            return null;
        }
    }

    @Override
    public HaloRequestMessage createNewInstance() {
        // Returns a distinct HaloRequestMessage on each call.
        return new HaloRequestMessage();
    }

}
