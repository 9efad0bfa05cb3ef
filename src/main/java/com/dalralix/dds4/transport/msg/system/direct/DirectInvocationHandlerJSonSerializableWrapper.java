/*
 * Converts JSonSerializableWrapper objects to and from id-keyed field values. It handles one
 * payload property, data, plus the eight header properties shared with the other handlers here.
 * init registers these nine properties under current ids and again under legacy ids. getFieldValue
 * answers either id with the getter's result, and setFieldValue casts the value and stores it into
 * the message passed in. createNewInstance yields the blank object that setFieldValue fills, and
 * the compressed and lazy-decoding hooks have no cases.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.JSonSerializableWrapper;

import java.io.Serializable;

/**
 * Maps JSonSerializableWrapper properties to wire ids. Each property has a fixed current id and a
 * positional legacy id, and both lead to the same accessor.
 */
public class DirectInvocationHandlerJSonSerializableWrapper extends DirectInvocationHandler<JSonSerializableWrapper> {

    /**
     * Changing this value breaks Java deserialization of previously serialized instances of this
     * handler.
     */
    private static final long serialVersionUID = 221999999213035829L;

    /**
     * Registers nine properties twice: current ids through addField, then legacy ids -32768 to
     * -32760 through addLegacyField. Every id registered here needs a case in both switches below.
     * Otherwise the property reads as null and is ignored when set.
     */
    public void init() {
        // data is registered only as Serializable, so any Serializable value is accepted. A
        // non-Serializable value fails the cast in setFieldValue.
        FieldInfo<?> field = new FieldInfo("data", (short) 29609, Serializable.class);
        addField(field);
        // The shared header properties keep the same current ids as in the other handlers here,
        // for example -29489 for synchRequestId.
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
        // Legacy numbering runs from data at -32768 up to counter at -32760. This type has one
        // leading property where InvocationRequest has three. So the same header property gets a
        // different legacy id: synchRequestId is -32767 here and -32765 there.
        field = new FieldInfo("data", (short) -32768, Serializable.class);
        addLegacyField(field);
        field = new FieldInfo("synchRequestId", (short) -32767, Long.class);
        addLegacyField(field);
        field = new FieldInfo("userId", (short) -32766, String.class);
        addLegacyField(field);
        // Legacy id -32765 is requestId here. It is synchRequestId in the InvocationRequest
        // handler and sessionId in the LoginRequestMessage handler, so a legacy id decodes
        // correctly only with the handler for its own message type.
        field = new FieldInfo("requestId", (short) -32765, String.class);
        addLegacyField(field);
        field = new FieldInfo("accountLoginId", (short) -32764, String.class);
        addLegacyField(field);
        field = new FieldInfo("sourceNode", (short) -32763, String.class);
        addLegacyField(field);
        field = new FieldInfo("sourceServiceType", (short) -32762, String.class);
        addLegacyField(field);
        field = new FieldInfo("timestamp", (short) -32761, Long.class);
        addLegacyField(field);
        field = new FieldInfo("counter", (short) -32760, Long.class);
        addLegacyField(field);
    }

    /**
     * Returns the getter's result for either id of a property; 29609 and -32768 both yield
     * getData(). An id this handler does not list, such as -32759 just past its legacy span, falls
     * through to the final null.
     */
    @Override
    public Object getFieldValue(short fieldId, JSonSerializableWrapper message) {
        // Current and legacy ids share this switch and must all differ, since Java rejects a
        // repeated case label at compile time. Every current id lies outside -32768 to -32760.
        switch(fieldId) {
            case 29609:
                return message.getData();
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
                return message.getData();
            case -32767:
                return message.getSynchRequestId();
            case -32766:
                return message.getUserId();
            case -32765:
                return message.getRequestId();
            case -32764:
                return message.getAccountLoginId();
            case -32763:
                return message.getSourceNode();
            case -32762:
                return message.getSourceServiceType();
            case -32761:
                return message.getTimestamp();
            case -32760:
                return message.getCounter();
        }

        // A null data or header value also returns null here, which cannot be told apart from an
        // unknown id.
        return null;
    }

    /**
     * data is not handled in compressed form, so the empty switch yields null for every id.
     */
    @Override
    public byte[] getCompressedFieldValue(short fieldId, JSonSerializableWrapper message) {
        switch(fieldId) {
        }

        return null;
    }

    /**
     * Casts to the type registered in init and calls the matching setter; an id not listed is
     * ignored without error. A Long header id given an Integer, for example 5 instead of 5L,
     * throws ClassCastException, because the cast does not widen.
     */
    @Override
    public void setFieldValue(short fieldId, Object fieldValue, JSonSerializableWrapper message) {
        switch(fieldId) {
            case 29609:
                message.setData((java.io.Serializable)fieldValue);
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
            // The legacy cases repeat the current ones property for property, so a changed cast or
            // setter above must be changed here too.
            case -32768:
                message.setData((java.io.Serializable)fieldValue);
                break;
            case -32767:
                message.setSynchRequestId((java.lang.Long)fieldValue);
                break;
            case -32766:
                message.setUserId((java.lang.String)fieldValue);
                break;
            case -32765:
                message.setRequestId((java.lang.String)fieldValue);
                break;
            case -32764:
                message.setAccountLoginId((java.lang.String)fieldValue);
                break;
            case -32763:
                message.setSourceNode((java.lang.String)fieldValue);
                break;
            case -32762:
                message.setSourceServiceType((java.lang.String)fieldValue);
                break;
            case -32761:
                message.setTimestamp((java.lang.Long)fieldValue);
                break;
            case -32760:
                message.setCounter((java.lang.Long)fieldValue);
                break;
        }
    }

    /**
     * No compressed cases, so the message stays unchanged for any id.
     */
    @Override
    public void setCompressedFieldValue(short fieldId, byte[] fieldValue, JSonSerializableWrapper message) {
        switch(fieldId) {
        }
    }

    /**
     * Returns a new, empty wrapper on each call for setFieldValue to fill.
     */
    @Override
    public JSonSerializableWrapper createNewInstance() {
        return new JSonSerializableWrapper();
    }

    /**
     * No id is decoded lazily here, so the bytes are dropped for every id.
     */
    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] lazyDecodingField, JSonSerializableWrapper message) {
        switch(fieldId) {
        }
    }

    /**
     * Every id returns null, matching the empty setter above.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, JSonSerializableWrapper message) {
        switch(fieldId) {
        }

        return null;
    }
}
