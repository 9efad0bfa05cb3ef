/*
 * Exposes an error response message, with its reason text, fatal flag, session id and shared
 * tracking fields, as numbered, typed fields for the binary protocol layer. init registers each
 * field under a current id and, through addLegacyField, under a second legacy id. getFieldValue
 * and setFieldValue map both ids onto the same getter and setter. The compressed and lazy-decoding
 * hooks do nothing. createNewInstance yields the blank message that setFieldValue fills.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ErrorResponseMessage;

public class DirectInvocationHandlerErrorResponseMessage extends DirectInvocationHandler<ErrorResponseMessage> {

    private static final long serialVersionUID = 222000001616532853L;

    /**
     * fatal is registered with boolean.class, a primitive type, while every other scalar here uses
     * a wrapper such as Long.class. The accessors below must stay consistent with that: isFatal on
     * read, and a Boolean cast on write. The shared fields keep the same current ids as in the
     * other handlers; for example, requestId is 17261 everywhere.
     */
    public void init() {
        FieldInfo<?> fieldInfo;

        fieldInfo = new FieldInfo("reason", (short) -19257, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("fatal", (short) 31707, boolean.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("sessionId", (short) 28132, String.class);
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

        // Here the legacy ids run without gaps from -32768 for reason to -32758 for counter, in
        // the same order as the fields above. Because of this, a shared field's legacy id depends
        // on the message type: synchRequestId is -32765 here but -32767 in the disconnect handler.
        // Only the current ids line up across messages.
        fieldInfo = new FieldInfo("reason", (short) -32768, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("fatal", (short) -32767, boolean.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("sessionId", (short) -32766, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("synchRequestId", (short) -32765, Long.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("userId", (short) -32764, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("requestId", (short) -32763, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("accountLoginId", (short) -32762, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("sourceNode", (short) -32761, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("sourceServiceType", (short) -32760, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("timestamp", (short) -32759, Long.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("counter", (short) -32758, Long.class);
        addLegacyField(fieldInfo);
    }

    /**
     * Both the current id and the legacy id of a property lead to the same accessor; for example,
     * -19257 and -32768 both read getReason(). The result is returned as Object, so a primitive
     * result from isFatal is boxed. An id with no matching case yields null.
     */
    @Override
    public Object getFieldValue(short id, ErrorResponseMessage msg) {
        switch (id) {
            case (short) -19257:
                return msg.getReason();
            case (short) 31707:
                return msg.isFatal();
            case (short) 28132:
                return msg.getSessionId();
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
            case (short) -23568:
                return msg.getCounter();
            case (short) -32768:
                return msg.getReason();
            case (short) -32767:
                return msg.isFatal();
            case (short) -32766:
                return msg.getSessionId();
            case (short) -32765:
                return msg.getSynchRequestId();
            case (short) -32764:
                return msg.getUserId();
            case (short) -32763:
                return msg.getRequestId();
            case (short) -32762:
                return msg.getAccountLoginId();
            case (short) -32761:
                return msg.getSourceNode();
            case (short) -32760:
                return msg.getSourceServiceType();
            case (short) -32759:
                return msg.getTimestamp();
            case (short) -32758:
                return msg.getCounter();
        }
        return null;
    }

    /**
     * With no case labels, this returns null for every id: none of these fields is stored
     * compressed.
     */
    @Override
    public byte[] getCompressedFieldValue(short id, ErrorResponseMessage msg) {
        switch (id) {
        }
        return null;
    }

    /**
     * The cast for fatal targets the wrapper Boolean, so the value must arrive as a Boolean object
     * even though init registers boolean.class. Any other type throws ClassCastException. An id
     * not listed is ignored without error, so a mistyped id in init shows up only as a field that
     * is never set.
     */
    @Override
    public void setFieldValue(short id, Object value, ErrorResponseMessage msg) {
        switch (id) {
            case (short) -19257:
                msg.setReason((String) value); break;
            case (short) 31707:
                msg.setFatal((Boolean) value); break;
            case (short) 28132:
                msg.setSessionId((String) value); break;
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
            case (short) -23568:
                msg.setCounter((Long) value); break;
            case (short) -32768:
                msg.setReason((String) value); break;
            case (short) -32767:
                msg.setFatal((Boolean) value); break;
            case (short) -32766:
                msg.setSessionId((String) value); break;
            case (short) -32765:
                msg.setSynchRequestId((Long) value); break;
            case (short) -32764:
                msg.setUserId((String) value); break;
            case (short) -32763:
                msg.setRequestId((String) value); break;
            case (short) -32762:
                msg.setAccountLoginId((String) value); break;
            case (short) -32761:
                msg.setSourceNode((String) value); break;
            case (short) -32760:
                msg.setSourceServiceType((String) value); break;
            case (short) -32759:
                msg.setTimestamp((Long) value); break;
            case (short) -32758:
                msg.setCounter((Long) value); break;
        }
    }

    /**
     * The switch is empty, so compressed bytes are dropped for every id.
     */
    @Override
    public void setCompressedFieldValue(short id, byte[] value, ErrorResponseMessage msg) {
        switch (id) {
        }
    }

    /**
     * Returns a blank message for setFieldValue to populate field by field.
     */
    @Override
    public ErrorResponseMessage createNewInstance() {
        return new ErrorResponseMessage();
    }

    /**
     * The switch is empty, so lazy-decoding bytes are ignored for every id.
     */
    @Override
    public void setLazyDecodingFieldValue(short id, byte[] value, ErrorResponseMessage msg) {
        switch (id) {
        }
    }

    /**
     * This returns null for every id; no field here is decoded lazily.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short id, ErrorResponseMessage msg) {
        switch (id) {
        }
        return null;
    }
}
