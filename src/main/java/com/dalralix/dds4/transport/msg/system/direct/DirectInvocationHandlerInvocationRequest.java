/*
 * Converts InvocationRequest objects to and from id-keyed field values. init registers eleven
 * properties through addField under current ids, then again through addLegacyField under legacy
 * ids. getFieldValue turns either id into a getter call on the message passed in, and
 * setFieldValue turns it into a cast plus a setter call. createNewInstance supplies the empty
 * object that setFieldValue then fills one id at a time. The compressed and lazy-decoding hooks
 * have no cases, so they return null or change nothing for any id. The class declares no fields
 * besides serialVersionUID, so all field data lives in the InvocationRequest argument.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.InvocationRequest;

/**
 * Maps each InvocationRequest property to a short wire id and back. Every property answers to two
 * ids, a current one and a legacy one. Both ids must resolve to the same getter and setter.
 */
public class DirectInvocationHandlerInvocationRequest extends DirectInvocationHandler<InvocationRequest> {

    /**
     * Changing this value stops previously serialized instances of this handler from being read by
     * Java serialization.
     */
    private static final long serialVersionUID = 221999998931486504L;

    /**
     * Registers all current ids first, then all legacy ids. Every id registered here also needs a
     * case in getFieldValue and setFieldValue. Otherwise that field reads as null and is silently
     * dropped when set.
     */
    public void init() {
        // Current ids belong to the property name, not its position. synchRequestId, userId and
        // the other shared header properties carry the same id in every handler of this package.
        FieldInfo<?> field = new FieldInfo("interfaceClass", (short) 32708, String.class);
        addField(field);
        // params is registered as Object[], and setFieldValue casts to Object[]. Because Java
        // arrays are covariant, a String[] or Long[] passes that cast, but a primitive array such
        // as int[] throws ClassCastException.
        field = new FieldInfo("params", (short) -5944, Object[].class);
        addField(field);
        field = new FieldInfo("methodName", (short) -17348, String.class);
        addField(field);
        // synchRequestId, timestamp and counter are registered as Long, and setFieldValue casts
        // them to Long. An Integer arriving under one of these ids throws ClassCastException,
        // because a cast never widens a boxed number.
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
        // Legacy ids are positional. They start at Short.MIN_VALUE (-32768) and rise by one in
        // declaration order. params, the second property, is -32767. counter, the eleventh, is
        // -32768 + 10 = -32758. Inserting or reordering a property shifts every later legacy id.
        field = new FieldInfo("interfaceClass", (short) -32768, String.class);
        addLegacyField(field);
        field = new FieldInfo("params", (short) -32767, Object[].class);
        addLegacyField(field);
        field = new FieldInfo("methodName", (short) -32766, String.class);
        addLegacyField(field);
        field = new FieldInfo("synchRequestId", (short) -32765, Long.class);
        addLegacyField(field);
        field = new FieldInfo("userId", (short) -32764, String.class);
        addLegacyField(field);
        field = new FieldInfo("requestId", (short) -32763, String.class);
        addLegacyField(field);
        field = new FieldInfo("accountLoginId", (short) -32762, String.class);
        addLegacyField(field);
        field = new FieldInfo("sourceNode", (short) -32761, String.class);
        addLegacyField(field);
        field = new FieldInfo("sourceServiceType", (short) -32760, String.class);
        addLegacyField(field);
        field = new FieldInfo("timestamp", (short) -32759, Long.class);
        addLegacyField(field);
        field = new FieldInfo("counter", (short) -32758, Long.class);
        addLegacyField(field);
    }

    /**
     * Current and legacy ids are matched in one switch, and the getter's result is returned as is.
     * For example, id -32765 and id -29489 both return getSynchRequestId().
     */
    @Override
    public Object getFieldValue(short fieldId, InvocationRequest message) {
        // Both id sets are case labels of this one switch, and Java rejects a repeated label at
        // compile time. So no current id may fall in the legacy span -32768 to -32758; the closest
        // one, -31160, is well clear. Each label must also fit in a short or the switch does not
        // compile.
        switch(fieldId) {
            case 32708:
                return message.getInterfaceClass();
            case -5944:
                return message.getParams();
            case -17348:
                return message.getMethodName();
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
            // Each legacy case calls the same getter as the current case for that property. A
            // changed getter call above must be repeated here.
            case -32768:
                return message.getInterfaceClass();
            case -32767:
                return message.getParams();
            case -32766:
                return message.getMethodName();
            case -32765:
                return message.getSynchRequestId();
            case -32764:
                return message.getUserId();
            case -32763:
                return message.getRequestId();
            case -32762:
                return message.getAccountLoginId();
            case -32761:
                return message.getSourceNode();
            case -32760:
                return message.getSourceServiceType();
            case -32759:
                return message.getTimestamp();
            case -32758:
                return message.getCounter();
        }

        // null also comes back when the property itself is null. The return value alone cannot
        // tell an unset field from an id this handler does not know.
        return null;
    }

    /**
     * No InvocationRequest property is handled in compressed form, so the empty switch falls
     * through and every id yields null.
     */
    @Override
    public byte[] getCompressedFieldValue(short fieldId, InvocationRequest message) {
        switch(fieldId) {
        }

        return null;
    }

    /**
     * Each case casts fieldValue to the type registered in init and passes it to the setter. A
     * null fieldValue passes any reference cast. A value of the wrong class throws
     * ClassCastException before the setter runs. Example: (short) -32759 with a Long calls
     * setTimestamp, the same as id -28332.
     */
    @Override
    public void setFieldValue(short fieldId, Object fieldValue, InvocationRequest message) {
        switch(fieldId) {
            case 32708:
                message.setInterfaceClass((java.lang.String)fieldValue);
                break;
            case -5944:
                message.setParams((java.lang.Object[])fieldValue);
                break;
            case -17348:
                message.setMethodName((java.lang.String)fieldValue);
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
            // The legacy setters mirror the current ones case for case, so any change to a cast or
            // setter above must be made here as well.
            case -32768:
                message.setInterfaceClass((java.lang.String)fieldValue);
                break;
            case -32767:
                message.setParams((java.lang.Object[])fieldValue);
                break;
            case -32766:
                message.setMethodName((java.lang.String)fieldValue);
                break;
            case -32765:
                message.setSynchRequestId((java.lang.Long)fieldValue);
                break;
            case -32764:
                message.setUserId((java.lang.String)fieldValue);
                break;
            case -32763:
                message.setRequestId((java.lang.String)fieldValue);
                break;
            case -32762:
                message.setAccountLoginId((java.lang.String)fieldValue);
                break;
            case -32761:
                message.setSourceNode((java.lang.String)fieldValue);
                break;
            case -32760:
                message.setSourceServiceType((java.lang.String)fieldValue);
                break;
            case -32759:
                message.setTimestamp((java.lang.Long)fieldValue);
                break;
            case -32758:
                message.setCounter((java.lang.Long)fieldValue);
                break;
        }
    }

    /**
     * With no cases, a compressed value is ignored for every id and message is left as it was.
     */
    @Override
    public void setCompressedFieldValue(short fieldId, byte[] fieldValue, InvocationRequest message) {
        switch(fieldId) {
        }
    }

    /**
     * Returns a new InvocationRequest on each call, with none of its properties set by this
     * handler; setFieldValue fills it afterwards.
     */
    @Override
    public InvocationRequest createNewInstance() {
        return new InvocationRequest();
    }

    /**
     * No id is decoded lazily for this type, so the bytes are dropped for every id.
     */
    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] lazyDecodingField, InvocationRequest message) {
        switch(fieldId) {
        }
    }

    /**
     * Matches the empty setter above: every id returns null.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, InvocationRequest message) {
        switch(fieldId) {
        }

        return null;
    }
}
