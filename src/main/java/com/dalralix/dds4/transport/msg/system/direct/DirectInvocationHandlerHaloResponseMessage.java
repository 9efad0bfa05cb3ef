/*
 * Maps the eleven properties of a HaloResponseMessage to short numeric ids and back, so a binary
 * protocol layer can read and write each property through a switch on the id. init registers every
 * property twice: under a current id with addField and under a legacy id with addLegacyField.
 * getFieldValue and setFieldValue accept either id for the same property. The compressed and
 * lazy-decoding hooks do nothing here: their getters return null for every id and their setters
 * ignore their input. createNewInstance supplies an empty message that setFieldValue can write
 * into.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.HaloResponseMessage;

public class DirectInvocationHandlerHaloResponseMessage extends DirectInvocationHandler<HaloResponseMessage> {

    private static final long serialVersionUID = 222000001693198771L;

    /**
     * Each name appears once in the current list and once in the legacy list, with the same Java
     * class in both. The ids given here must match the case labels in getFieldValue and
     * setFieldValue, so adding or renaming a property means editing all three places, for both
     * ids.
     */
    public void init() {
        FieldInfo<?> fieldInfo;
        // Current ids are spread over the whole short range. For the shared properties from
        // synchRequestId to counter, they are the same values the two heartbeat handlers use.
        fieldInfo = new FieldInfo<>("challenge", (short) -3004, String.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("sessionId", (short) 28132, String.class);
        super.addField(fieldInfo);
        // Registered with the primitive boolean class, while setFieldValue casts the incoming
        // value to the wrapper Boolean; every other property here uses a wrapper class.
        fieldInfo = new FieldInfo<>("udpSupportedByServer", (short) -11686, Boolean.TYPE);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("synchRequestId", (short) -29489, Long.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("userId", (short) -31160, String.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("requestId", (short) 17261, String.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("accountLoginId", (short) 9208, String.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("sourceNode", (short) 15729, String.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("sourceServiceType", (short) -23478, String.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("timestamp", (short) -28332, Long.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("counter", (short) -23568, Long.class);
        super.addField(fieldInfo);

        // Legacy ids fill -32768 (Short.MIN_VALUE) through -32758 with no gaps, but not in
        // registration order. udpSupportedByServer takes -32759, after timestamp at -32760, and
        // counter takes the last value, -32758.
        fieldInfo = new FieldInfo<>("challenge", (short) -32768, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("sessionId", (short) -32767, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("udpSupportedByServer", (short) -32759, Boolean.TYPE);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("synchRequestId", (short) -32766, Long.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("userId", (short) -32765, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("requestId", (short) -32764, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("accountLoginId", (short) -32763, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("sourceNode", (short) -32762, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("sourceServiceType", (short) -32761, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("timestamp", (short) -32760, Long.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("counter", (short) -32758, Long.class);
        super.addLegacyField(fieldInfo);
    }

    @Override
    public Object getFieldValue(short fieldId, HaloResponseMessage message) {
        // A lookup by either the current or the legacy id of a property returns the same getter's
        // result. The order of the cases has no effect, since a switch jumps straight to the
        // matching label. An unknown id yields null, which a caller cannot tell apart from a
        // getter that returned null.
        switch (fieldId) {
        case 28132:
            return message.getSessionId();
        case -23568:
            return message.getCounter();
        case -29489:
            return message.getSynchRequestId();
        case 17261:
            return message.getRequestId();
        case -31160:
            return message.getUserId();
        case -28332:
            return message.getTimestamp();
        case 9208:
            return message.getAccountLoginId();
        case -23478:
            return message.getSourceServiceType();
        case 15729:
            return message.getSourceNode();
        case -3004:
            return message.getChallenge();
        case -11686:
            return message.isUdpSupportedByServer();
        case -32766:
            return message.getSynchRequestId();
        case -32767:
            return message.getSessionId();
        case -32768:
            return message.getChallenge();
        case -32759:
            return message.isUdpSupportedByServer();
        case -32758:
            return message.getCounter();
        case -32765:
            return message.getUserId();
        case -32764:
            return message.getRequestId();
        case -32760:
            return message.getTimestamp();
        case -32763:
            return message.getAccountLoginId();
        case -32761:
            return message.getSourceServiceType();
        case -32762:
            return message.getSourceNode();
        default:
            return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short fieldId, HaloResponseMessage message) {
        // The switch has only a default branch, so null comes back for every id; no property of
        // this message has a compressed form here.
        switch (fieldId) {
        default:
            return null;
        }
    }

    @Override
    public void setFieldValue(short fieldId, Object valueObject, HaloResponseMessage message) {
        // Each case casts valueObject to the class registered in init, so a value of another type
        // throws ClassCastException before the setter runs. An id with no case falls through the
        // switch, and the call changes nothing.
        switch (fieldId) {
        case 28132:
            message.setSessionId((java.lang.String) valueObject);
            break;
        case -23568:
            message.setCounter((java.lang.Long) valueObject);
            break;
        case -29489:
            message.setSynchRequestId((java.lang.Long) valueObject);
            break;
        case 17261:
            message.setRequestId((java.lang.String) valueObject);
            break;
        case -31160:
            message.setUserId((java.lang.String) valueObject);
            break;
        case -28332:
            message.setTimestamp((java.lang.Long) valueObject);
            break;
        case 9208:
            message.setAccountLoginId((java.lang.String) valueObject);
            break;
        case -23478:
            message.setSourceServiceType((java.lang.String) valueObject);
            break;
        case 15729:
            message.setSourceNode((java.lang.String) valueObject);
            break;
        case -3004:
            message.setChallenge((java.lang.String) valueObject);
            break;
        case -11686:
            message.setUdpSupportedByServer((java.lang.Boolean) valueObject);
            break;
        case -32766:
            message.setSynchRequestId((java.lang.Long) valueObject);
            break;
        case -32767:
            message.setSessionId((java.lang.String) valueObject);
            break;
        case -32768:
            message.setChallenge((java.lang.String) valueObject);
            break;
        case -32759:
            message.setUdpSupportedByServer((java.lang.Boolean) valueObject);
            break;
        case -32758:
            message.setCounter((java.lang.Long) valueObject);
            break;
        case -32765:
            message.setUserId((java.lang.String) valueObject);
            break;
        case -32764:
            message.setRequestId((java.lang.String) valueObject);
            break;
        case -32760:
            message.setTimestamp((java.lang.Long) valueObject);
            break;
        case -32763:
            message.setAccountLoginId((java.lang.String) valueObject);
            break;
        case -32761:
            message.setSourceServiceType((java.lang.String) valueObject);
            break;
        case -32762:
            message.setSourceNode((java.lang.String) valueObject);
            break;
        }
    }

    /**
     * Empty body: a compressed value passed here is dropped without error and the message is left
     * unchanged.
     */
    @Override
    public void setCompressedFieldValue(short fieldId, byte[] valueObject, HaloResponseMessage message) {

    }

    @Override
    public HaloResponseMessage createNewInstance() {
        // Builds a new, empty message on every call; nothing is cached, so the caller owns the
        // returned instance.
        return new HaloResponseMessage();
    }

    /**
     * Does nothing, which matches the getter below reporting no lazily decoded property for any
     * id.
     */
    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] valueObject, HaloResponseMessage message) {


    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, HaloResponseMessage message) {
        // Only a default branch, so null is returned for every id, known or not.
        switch (fieldId) {
        default:
            return null;
        }
    }
}
