/*
 * Converts LoginRequestMessage objects to and from id-keyed field values. It handles four login
 * properties, mode, username, ticket and sessionId, followed by the eight shared header
 * properties. init registers all twelve under current ids and again under legacy ids.
 * getFieldValue turns either id into a getter call, and setFieldValue casts the value and calls
 * the matching setter on the message argument. createNewInstance provides the empty message those
 * setter calls fill. The compressed and lazy-decoding hooks have no cases, so they return null or
 * change nothing for every id.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.LoginRequestMessage;

/**
 * Maps LoginRequestMessage properties to wire ids, each under a fixed current id and a positional
 * legacy id. Both switches must list every id that init registers.
 */
public class DirectInvocationHandlerLoginRequestMessage extends DirectInvocationHandler<LoginRequestMessage> {

    /**
     * Changing this value breaks Java deserialization of previously serialized instances of this
     * handler.
     */
    private static final long serialVersionUID = 221999998001237834L;

    /**
     * Registers twelve properties twice, which gives 24 ids, each appearing once in getFieldValue
     * and once in setFieldValue. Current ids come first through addField, then legacy ids through
     * addLegacyField.
     */
    public void init() {
        // mode is registered as Integer, and setFieldValue casts to Integer. A Long or Short
        // arriving under this id throws ClassCastException.
        FieldInfo<?> field = new FieldInfo("mode", (short) 23971, Integer.class);
        addField(field);
        field = new FieldInfo("username", (short) -10988, String.class);
        addField(field);
        field = new FieldInfo("ticket", (short) -18036, String.class);
        addField(field);
        field = new FieldInfo("sessionId", (short) 28132, String.class);
        addField(field);
        // Shared header properties reuse the current ids of the other handlers, so their wire ids
        // do not depend on how many type-specific properties precede them.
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
        // Legacy ids count up from -32768 in declaration order. With four leading properties,
        // synchRequestId lands at -32768 + 4 = -32764. counter, the twelfth, lands at -32757. The
        // legacy range therefore depends on the total property count: here 12 properties give
        // -32768 to -32757. Adding a property before the header shifts every header legacy id.
        field = new FieldInfo("mode", (short) -32768, Integer.class);
        addLegacyField(field);
        field = new FieldInfo("username", (short) -32767, String.class);
        addLegacyField(field);
        field = new FieldInfo("ticket", (short) -32766, String.class);
        addLegacyField(field);
        field = new FieldInfo("sessionId", (short) -32765, String.class);
        addLegacyField(field);
        // Legacy id -32764 means synchRequestId here. It means userId for InvocationRequest and
        // requestId for LoginResponseMessage, so a legacy id decodes correctly only with this
        // message type's handler.
        field = new FieldInfo("synchRequestId", (short) -32764, Long.class);
        addLegacyField(field);
        field = new FieldInfo("userId", (short) -32763, String.class);
        addLegacyField(field);
        field = new FieldInfo("requestId", (short) -32762, String.class);
        addLegacyField(field);
        field = new FieldInfo("accountLoginId", (short) -32761, String.class);
        addLegacyField(field);
        field = new FieldInfo("sourceNode", (short) -32760, String.class);
        addLegacyField(field);
        field = new FieldInfo("sourceServiceType", (short) -32759, String.class);
        addLegacyField(field);
        field = new FieldInfo("timestamp", (short) -32758, Long.class);
        addLegacyField(field);
        field = new FieldInfo("counter", (short) -32757, Long.class);
        addLegacyField(field);
    }

    /**
     * Resolves current and legacy ids alike; 23971 and -32768 both return getMode(). An id outside
     * this handler, such as -32756 just past counter's legacy id, reaches the final null. A
     * property that is itself null returns the same null.
     */
    @Override
    public Object getFieldValue(short fieldId, LoginRequestMessage message) {
        // Java forbids duplicate case labels, so no current id may fall in the legacy span -32768
        // to -32757. Every label must also fit in a short, -32768 to 32767, or the switch does not
        // compile.
        switch(fieldId) {
            case 23971:
                return message.getMode();
            case -10988:
                return message.getUsername();
            case -18036:
                return message.getTicket();
            case 28132:
                return message.getSessionId();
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
                return message.getMode();
            case -32767:
                return message.getUsername();
            case -32766:
                return message.getTicket();
            case -32765:
                return message.getSessionId();
            case -32764:
                return message.getSynchRequestId();
            case -32763:
                return message.getUserId();
            case -32762:
                return message.getRequestId();
            case -32761:
                return message.getAccountLoginId();
            case -32760:
                return message.getSourceNode();
            case -32759:
                return message.getSourceServiceType();
            case -32758:
                return message.getTimestamp();
            case -32757:
                return message.getCounter();
        }

        return null;
    }

    /**
     * No property is handled in compressed form, so every id yields null.
     */
    @Override
    public byte[] getCompressedFieldValue(short fieldId, LoginRequestMessage message) {
        switch(fieldId) {
        }

        return null;
    }

    /**
     * Each case casts to the type registered in init and calls the setter. Example: (short) -32765
     * with a String calls setSessionId, the same as id 28132. The same id with an Integer throws
     * ClassCastException. An id that matches no case leaves the message untouched.
     */
    @Override
    public void setFieldValue(short fieldId, Object fieldValue, LoginRequestMessage message) {
        switch(fieldId) {
            case 23971:
                message.setMode((java.lang.Integer)fieldValue);
                break;
            case -10988:
                message.setUsername((java.lang.String)fieldValue);
                break;
            case -18036:
                message.setTicket((java.lang.String)fieldValue);
                break;
            case 28132:
                message.setSessionId((java.lang.String)fieldValue);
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
            // The legacy cases mirror the current ones case for case, so a changed cast or setter
            // call above must be repeated here.
            case -32768:
                message.setMode((java.lang.Integer)fieldValue);
                break;
            case -32767:
                message.setUsername((java.lang.String)fieldValue);
                break;
            case -32766:
                message.setTicket((java.lang.String)fieldValue);
                break;
            case -32765:
                message.setSessionId((java.lang.String)fieldValue);
                break;
            case -32764:
                message.setSynchRequestId((java.lang.Long)fieldValue);
                break;
            case -32763:
                message.setUserId((java.lang.String)fieldValue);
                break;
            case -32762:
                message.setRequestId((java.lang.String)fieldValue);
                break;
            case -32761:
                message.setAccountLoginId((java.lang.String)fieldValue);
                break;
            case -32760:
                message.setSourceNode((java.lang.String)fieldValue);
                break;
            case -32759:
                message.setSourceServiceType((java.lang.String)fieldValue);
                break;
            case -32758:
                message.setTimestamp((java.lang.Long)fieldValue);
                break;
            case -32757:
                message.setCounter((java.lang.Long)fieldValue);
                break;
        }
    }

    /**
     * With no cases, a compressed value is ignored for every id.
     */
    @Override
    public void setCompressedFieldValue(short fieldId, byte[] fieldValue, LoginRequestMessage message) {
        switch(fieldId) {
        }
    }

    /**
     * Returns a new LoginRequestMessage on each call, with none of its properties set by this
     * handler; setFieldValue fills it afterwards.
     */
    @Override
    public LoginRequestMessage createNewInstance() {
        return new LoginRequestMessage();
    }

    /**
     * No id is decoded lazily for this type, so the bytes are dropped for every id.
     */
    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] lazyDecodingField, LoginRequestMessage message) {
        switch(fieldId) {
        }
    }

    /**
     * Every id returns null, matching the empty setter above.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, LoginRequestMessage message) {
        switch(fieldId) {
        }

        return null;
    }
}
