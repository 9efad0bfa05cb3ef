/*
 * Gives the binary protocol layer tag-based access to the nine fields of an
 * ExtApiHeartbeatResponseMessage. init registers each field's name, short tag and Java type
 * through the inherited addField. getFieldValue and setFieldValue switch on those same tags to
 * reach the message's getters and setters, so a field added or renumbered in one place must change
 * in all three. The compressed and lazy-decoding accessors have no cases: the getters return null
 * and the setters do nothing. createNewInstance supplies the message object those setters write
 * into.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ExtApiHeartbeatResponseMessage;

public class DirectInvocationHandlerExtApiHeartbeatResponseMessage extends
        DirectInvocationHandler<ExtApiHeartbeatResponseMessage> {

    /**
     * Java serialization compares this value with the one stored alongside a serialized handler,
     * so changing it makes previously written instances unreadable.
     */
    private static final long serialVersionUID = 221999998505582746L;

    @Override
    public void init() {
        FieldInfo<?> field;

        // The tags in this handler are not consecutive. Each one is written as an int literal cast
        // to short, and the same number reappears as a case label below; for example, 18273
        // selects the heartbeat request time in both switches.
        field = new FieldInfo<Long>("heartbeatRequestTime", (short) 18273, Long.class);
        addField(field);

        field = new FieldInfo<Long>("heartbeatResponseTime", (short) 2490, Long.class);
        addField(field);

        // These six shared fields, from synchRequestId to timestamp, use the same tags here as in
        // the HaloRequestMessage handler, for example -29489 and -31160.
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

    }

    @Override
    public Object getFieldValue(short tag, ExtApiHeartbeatResponseMessage msg) {
        // A tag with no case, including any never registered in init, returns null, which is the
        // same result as a field that currently holds null.
        switch (tag) {
        case 18273:
            return msg.getHeartbeatRequestTime();
        case 2490:
            return msg.getHeartbeatResponseTime();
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
        default:
            return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short tag, ExtApiHeartbeatResponseMessage msg) {
        // No field of this message has a compressed form, so every tag falls through to default
        // and yields null.
        switch (tag) {
        default:
            return null;
        }
    }

    @Override
    public void setFieldValue(short tag, Object val, ExtApiHeartbeatResponseMessage msg) {
        // Each case casts val to the type registered in init, so a value of another type throws
        // ClassCastException. A tag with no matching case leaves msg untouched and raises no
        // error.
        switch (tag) {
        case 18273:
            msg.setHeartbeatRequestTime((Long) val);
            break;
        case 2490:
            msg.setHeartbeatResponseTime((Long) val);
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
        }

    }

    @Override
    public void setCompressedFieldValue(short tag, byte[] val, ExtApiHeartbeatResponseMessage msg) {
        // No tag is handled, so the bytes are discarded and msg is unchanged.
        switch (tag) {
        default:
        }
    }

    @Override
    public void setLazyDecodingFieldValue(short tag, byte[] val, ExtApiHeartbeatResponseMessage msg) {
        switch (tag) {
        default:
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short tag, ExtApiHeartbeatResponseMessage msg) {
        // Returns null for every tag, consistent with the lazy-decoding setter above, which
        // handles none.
        return null;
    }

    @Override
    public ExtApiHeartbeatResponseMessage createNewInstance() {
        // Each call builds a separate message; the handler keeps no reference to it.
        return new ExtApiHeartbeatResponseMessage();
    }

}
