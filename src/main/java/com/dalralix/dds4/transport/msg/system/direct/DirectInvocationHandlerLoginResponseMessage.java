/*
 * Converts LoginResponseMessage objects to and from id-keyed field values. It handles the login
 * outcome, authorized and reason, followed by the eight shared header properties. init registers
 * these ten properties under current ids, then under legacy ids -32768 to -32759. getFieldValue
 * and setFieldValue send either id to the same accessor on the message argument. createNewInstance
 * supplies the blank message that setFieldValue fills, and the compressed and lazy-decoding hooks
 * have no cases.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.LoginResponseMessage;

/**
 * Maps LoginResponseMessage properties to wire ids. Each property has a fixed current id and a
 * positional legacy id, and both lead to the same accessor.
 */
public class DirectInvocationHandlerLoginResponseMessage extends DirectInvocationHandler<LoginResponseMessage> {

    /**
     * Changing this value breaks Java deserialization of previously serialized instances of this
     * handler.
     */
    private static final long serialVersionUID = 222000001883286004L;

    /**
     * Registers ten properties twice, for 20 ids. Each one must appear in both switches below, or
     * it reads as null and is ignored when set.
     */
    public void init() {
        // authorized is the only property in this handler registered with a primitive type,
        // boolean.class. setFieldValue still casts the incoming value to Boolean.
        FieldInfo<?> field = new FieldInfo("authorized", (short) -28870, boolean.class);
        addField(field);
        field = new FieldInfo("reason", (short) -19257, String.class);
        addField(field);
        // Header properties keep the current ids shared across the handlers here, for example
        // -29489 for synchRequestId.
        field = new FieldInfo("synchRequestId", (short) -29489, Long.class);
        addField(field);
        field = new FieldInfo("userId", (short) -31160, String.class);
        addField(field);
        field = new FieldInfo("requestId", (short) 17261, String.class);
        addField(field);
        field = new FieldInfo("accountLoginId", (short) 9208, String.class);
        addField(field);
        field = new FieldInfo("sourceNode", (short) 15729, String.class);
        addField(field);
        field = new FieldInfo("sourceServiceType", (short) -23478, String.class);
        addField(field);
        field = new FieldInfo("timestamp", (short) -28332, Long.class);
        addField(field);
        field = new FieldInfo("counter", (short) -23568, Long.class);
        addField(field);
        // Legacy ids follow declaration order from -32768. With two leading properties,
        // synchRequestId is -32768 + 2 = -32766, and counter, the tenth, is -32759. Inserting a
        // property earlier in the list shifts all later legacy ids.
        field = new FieldInfo("authorized", (short) -32768, boolean.class);
        addLegacyField(field);
        field = new FieldInfo("reason", (short) -32767, String.class);
        addLegacyField(field);
        // Here -32766 is synchRequestId. The same legacy id is userId in the
        // JSonSerializableWrapper handler and methodName in the InvocationRequest handler, so
        // legacy ids mean nothing outside their own message type.
        field = new FieldInfo("synchRequestId", (short) -32766, Long.class);
        addLegacyField(field);
        field = new FieldInfo("userId", (short) -32765, String.class);
        addLegacyField(field);
        field = new FieldInfo("requestId", (short) -32764, String.class);
        addLegacyField(field);
        field = new FieldInfo("accountLoginId", (short) -32763, String.class);
        addLegacyField(field);
        field = new FieldInfo("sourceNode", (short) -32762, String.class);
        addLegacyField(field);
        field = new FieldInfo("sourceServiceType", (short) -32761, String.class);
        addLegacyField(field);
        field = new FieldInfo("timestamp", (short) -32760, Long.class);
        addLegacyField(field);
        field = new FieldInfo("counter", (short) -32759, Long.class);
        addLegacyField(field);
    }

    /**
     * Either -28870 or -32768 reads isAuthorized(); every other property is read through a get
     * method. An id not listed, for example -32758 just past counter's legacy id, returns null.
     */
    @Override
    public Object getFieldValue(short fieldId, LoginResponseMessage message) {
        // Current and legacy ids share this switch, and Java rejects a repeated case label at
        // compile time. So no current id may fall in -32768 to -32759, and every label must fit in
        // a short.
        switch(fieldId) {
            case -28870:
                return message.isAuthorized();
            case -19257:
                return message.getReason();
            case -29489:
                return message.getSynchRequestId();
            case -31160:
                return message.getUserId();
            case 17261:
                return message.getRequestId();
            case 9208:
                return message.getAccountLoginId();
            case 15729:
                return message.getSourceNode();
            case -23478:
                return message.getSourceServiceType();
            case -28332:
                return message.getTimestamp();
            case -23568:
                return message.getCounter();
            case -32768:
                return message.isAuthorized();
            case -32767:
                return message.getReason();
            case -32766:
                return message.getSynchRequestId();
            case -32765:
                return message.getUserId();
            case -32764:
                return message.getRequestId();
            case -32763:
                return message.getAccountLoginId();
            case -32762:
                return message.getSourceNode();
            case -32761:
                return message.getSourceServiceType();
            case -32760:
                return message.getTimestamp();
            case -32759:
                return message.getCounter();
        }

        // A null property also returns null, so the return value cannot tell an unset field from
        // an unknown id.
        return null;
    }

    /**
     * No property is handled in compressed form, so every id yields null.
     */
    @Override
    public byte[] getCompressedFieldValue(short fieldId, LoginResponseMessage message) {
        switch(fieldId) {
        }

        return null;
    }

    /**
     * Casts to the type the setter expects and calls it, with Boolean for authorized. Example:
     * (short) -32768 with Boolean.TRUE calls setAuthorized, the same as id -28870. A String
     * holding "true" under that id throws ClassCastException, since no parsing is done. An id not
     * listed is ignored.
     */
    @Override
    public void setFieldValue(short fieldId, Object fieldValue, LoginResponseMessage message) {
        switch(fieldId) {
            case -28870:
                message.setAuthorized((java.lang.Boolean)fieldValue);
                break;
            case -19257:
                message.setReason((java.lang.String)fieldValue);
                break;
            case -29489:
                message.setSynchRequestId((java.lang.Long)fieldValue);
                break;
            case -31160:
                message.setUserId((java.lang.String)fieldValue);
                break;
            case 17261:
                message.setRequestId((java.lang.String)fieldValue);
                break;
            case 9208:
                message.setAccountLoginId((java.lang.String)fieldValue);
                break;
            case 15729:
                message.setSourceNode((java.lang.String)fieldValue);
                break;
            case -23478:
                message.setSourceServiceType((java.lang.String)fieldValue);
                break;
            case -28332:
                message.setTimestamp((java.lang.Long)fieldValue);
                break;
            case -23568:
                message.setCounter((java.lang.Long)fieldValue);
                break;
            // The legacy cases repeat the current ones case for case, so a changed cast or setter
            // above must be changed here too.
            case -32768:
                message.setAuthorized((java.lang.Boolean)fieldValue);
                break;
            case -32767:
                message.setReason((java.lang.String)fieldValue);
                break;
            case -32766:
                message.setSynchRequestId((java.lang.Long)fieldValue);
                break;
            case -32765:
                message.setUserId((java.lang.String)fieldValue);
                break;
            case -32764:
                message.setRequestId((java.lang.String)fieldValue);
                break;
            case -32763:
                message.setAccountLoginId((java.lang.String)fieldValue);
                break;
            case -32762:
                message.setSourceNode((java.lang.String)fieldValue);
                break;
            case -32761:
                message.setSourceServiceType((java.lang.String)fieldValue);
                break;
            case -32760:
                message.setTimestamp((java.lang.Long)fieldValue);
                break;
            case -32759:
                message.setCounter((java.lang.Long)fieldValue);
                break;
        }
    }

    /**
     * With no cases, a compressed value is ignored for every id and message stays as it was.
     */
    @Override
    public void setCompressedFieldValue(short fieldId, byte[] fieldValue, LoginResponseMessage message) {
        switch(fieldId) {
        }
    }

    /**
     * Returns a new LoginResponseMessage on each call, with none of its properties set by this
     * handler; setFieldValue fills it afterwards.
     */
    @Override
    public LoginResponseMessage createNewInstance() {
        return new LoginResponseMessage();
    }

    /**
     * No id is decoded lazily here, so the bytes are dropped for every id.
     */
    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] lazyDecodingField, LoginResponseMessage message) {
        switch(fieldId) {
        }
    }

    /**
     * Every id returns null, matching the empty setter above.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, LoginResponseMessage message) {
        switch(fieldId) {
        }

        return null;
    }
}
