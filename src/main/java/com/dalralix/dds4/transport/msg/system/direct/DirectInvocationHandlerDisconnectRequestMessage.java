/*
 * Describes a disconnect request message to the binary protocol layer as a set of numbered, typed
 * fields and gives access to each field by its number. init registers every field twice: once
 * under a current id through addField, and once under a legacy id through addLegacyField.
 * getFieldValue and setFieldValue switch on either id and call the matching getter or setter, so
 * both numberings reach the same property. The compressed and lazy-decoding hooks have empty
 * switches, so no field of this message takes those paths. createNewInstance supplies the empty
 * message that setFieldValue can then fill.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.mina.DisconnectReason;
import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.DisconnectHint;
import com.dalralix.dds4.transport.msg.system.DisconnectRequestMessage;

public class DirectInvocationHandlerDisconnectRequestMessage extends DirectInvocationHandler<DisconnectRequestMessage> {

    private static final long serialVersionUID = 222000001740689099L;

    /**
     * Each FieldInfo pairs a property name with its id and Java type. Every id here must match a
     * case label in the switches below exactly; if it does not, that field falls through to null
     * on read and is ignored on write. The eight trailing fields, synchRequestId through counter,
     * use the same current ids, such as -29489 and -31160, in the ErrorResponseMessage,
     * ExceptionsAggregationMessage and ExtApiAuthorizationRequestMessage handlers.
     */
    public void init() {
        FieldInfo<?> fieldInfo;

        fieldInfo = new FieldInfo("reason", (short) 8594, DisconnectReason.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("hint", (short) 27792, DisconnectHint.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("synchRequestId", (short) -29489, Long.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("userId", (short) -31160, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("requestId", (short) 17261, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("accountLoginId", (short) 9208, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("sourceNode", (short) 15729, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("sourceServiceType", (short) -23478, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("timestamp", (short) -28332, Long.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("counter", (short) -23568, Long.class);
        addField(fieldInfo);

        // Legacy ids count up from Short.MIN_VALUE (-32768), but not in registration order. reason
        // takes -32768, synchRequestId through timestamp take -32767 to -32761, then hint takes
        // -32760 and counter takes -32759. So hint's legacy slot comes after timestamp even though
        // hint is registered second.
        fieldInfo = new FieldInfo("reason", (short) -32768, DisconnectReason.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("hint", (short) -32760, DisconnectHint.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("synchRequestId", (short) -32767, Long.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("userId", (short) -32766, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("requestId", (short) -32765, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("accountLoginId", (short) -32764, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("sourceNode", (short) -32763, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("sourceServiceType", (short) -32762, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("timestamp", (short) -32761, Long.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("counter", (short) -32759, Long.class);
        addLegacyField(fieldInfo);
    }

    /**
     * Each property answers to two ids; for example, 8594 and -32768 both return getReason(). Any
     * other id returns null, which a caller cannot tell apart from a field whose value is null.
     * Java rejects duplicate case labels, so each id can appear only once in this switch.
     */
    @Override
    public Object getFieldValue(short id, DisconnectRequestMessage msg) {
        switch (id) {
            case (short) 8594:
                return msg.getReason();
            case (short) -29489:
                return msg.getSynchRequestId();
            case (short) -31160:
                return msg.getUserId();
            case (short) 17261:
                return msg.getRequestId();
            case (short) 9208:
                return msg.getAccountLoginId();
            case (short) 15729:
                return msg.getSourceNode();
            case (short) -23478:
                return msg.getSourceServiceType();
            case (short) -28332:
                return msg.getTimestamp();
            case (short) 27792:
                return msg.getHint();
            case (short) -23568:
                return msg.getCounter();
            case (short) -32768:
                return msg.getReason();
            case (short) -32767:
                return msg.getSynchRequestId();
            case (short) -32766:
                return msg.getUserId();
            case (short) -32765:
                return msg.getRequestId();
            case (short) -32764:
                return msg.getAccountLoginId();
            case (short) -32763:
                return msg.getSourceNode();
            case (short) -32762:
                return msg.getSourceServiceType();
            case (short) -32761:
                return msg.getTimestamp();
            case (short) -32760:
                return msg.getHint();
            case (short) -32759:
                return msg.getCounter();
        }
        return null;
    }

    /**
     * There are no case labels, so this returns null for every id: no field of this message has a
     * compressed form.
     */
    @Override
    public byte[] getCompressedFieldValue(short id, DisconnectRequestMessage msg) {
        switch (id) {
        }
        return null;
    }

    /**
     * The value is cast to the type registered in init for that id before the setter is called. A
     * value of another type throws ClassCastException, while null passes the cast unchanged and
     * reaches the setter. An id with no case is ignored without error.
     */
    @Override
    public void setFieldValue(short id, Object value, DisconnectRequestMessage msg) {
        switch (id) {
            case (short) 8594:
                msg.setReason((DisconnectReason) value); break;
            case (short) -29489:
                msg.setSynchRequestId((Long) value); break;
            case (short) -31160:
                msg.setUserId((String) value); break;
            case (short) 17261:
                msg.setRequestId((String) value); break;
            case (short) 9208:
                msg.setAccountLoginId((String) value); break;
            case (short) 15729:
                msg.setSourceNode((String) value); break;
            case (short) -23478:
                msg.setSourceServiceType((String) value); break;
            case (short) -28332:
                msg.setTimestamp((Long) value); break;
            case (short) 27792:
                msg.setHint((DisconnectHint) value); break;
            case (short) -23568:
                msg.setCounter((Long) value); break;
            case (short) -32768:
                msg.setReason((DisconnectReason) value); break;
            case (short) -32767:
                msg.setSynchRequestId((Long) value); break;
            case (short) -32766:
                msg.setUserId((String) value); break;
            case (short) -32765:
                msg.setRequestId((String) value); break;
            case (short) -32764:
                msg.setAccountLoginId((String) value); break;
            case (short) -32763:
                msg.setSourceNode((String) value); break;
            case (short) -32762:
                msg.setSourceServiceType((String) value); break;
            case (short) -32761:
                msg.setTimestamp((Long) value); break;
            case (short) -32760:
                msg.setHint((DisconnectHint) value); break;
            case (short) -32759:
                msg.setCounter((Long) value); break;
        }
    }

    /**
     * The switch is empty, so compressed bytes are dropped for every id and the message is left
     * unchanged.
     */
    @Override
    public void setCompressedFieldValue(short id, byte[] value, DisconnectRequestMessage msg) {
        switch (id) {
        }
    }

    /**
     * Returns a fresh message with no fields set, for setFieldValue to populate one id at a time.
     */
    @Override
    public DisconnectRequestMessage createNewInstance() {
        return new DisconnectRequestMessage();
    }

    /**
     * The switch is empty, so lazy-decoding bytes are ignored for every id.
     */
    @Override
    public void setLazyDecodingFieldValue(short id, byte[] value, DisconnectRequestMessage msg) {
        switch (id) {
        }
    }

    /**
     * This returns null for every id, because no field of this message is decoded lazily.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short id, DisconnectRequestMessage msg) {
        switch (id) {
        }
        return null;
    }
}
