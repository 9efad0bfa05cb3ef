/*
 * Binds the fourteen properties of a HeartbeatOkResponseMessage to short ids, so a binary codec
 * can get and set each one by number. Besides the eight common properties shared with the other
 * handlers in this package, it carries requestTime, receiveTime and socketWriteInterval as Long,
 * processCpuLoad and systemCpuLoad as Double, and availableProcessors as Integer. init records
 * each property under a current id and a legacy id, and both accessor switches answer to either
 * one. Compressed and lazy-decoding access is not used: those getters return null and those
 * setters ignore their input. createNewInstance gives an empty message for setFieldValue to fill.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.HeartbeatOkResponseMessage;

public class DirectInvocationHandlerHeartbeatOkResponseMessage extends DirectInvocationHandler<HeartbeatOkResponseMessage> {

    private static final long serialVersionUID = 222000001718497349L;

    /**
     * Fourteen addField calls are followed by fourteen addLegacyField calls, and each property
     * keeps the same Java class in both lists. That class is also what setFieldValue casts to, so
     * a type change must be made in both FieldInfo entries and in the matching cast together.
     */
    public void init() {
        FieldInfo<?> fieldInfo;
        // requestTime keeps the id -22301 it has in the heartbeat request handler. The eight
        // properties from synchRequestId down also reuse the current ids of the other handlers
        // here.
        fieldInfo = new FieldInfo<>("requestTime", (short) -22301, Long.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("receiveTime", (short) -17841, Long.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("socketWriteInterval", (short) -1189, Long.class);
        super.addField(fieldInfo);
        // The two Double properties and the Integer property are not part of the heartbeat request
        // or halo handlers, so their ids appear only in this class.
        fieldInfo = new FieldInfo<>("processCpuLoad", (short) 17166, Double.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("systemCpuLoad", (short) 21172, Double.class);
        super.addField(fieldInfo);
        fieldInfo = new FieldInfo<>("availableProcessors", (short) -20234, Integer.class);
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

        // Legacy ids run from -32768 (Short.MIN_VALUE) up to -32755 in exactly the registration
        // order, one per property, so the nth property gets -32768 + n - 1. For example, counter
        // is the fourteenth and gets -32768 + 13 = -32755. These values are reused with other
        // meanings in the other handlers: -32768 is requestTime here but challenge in the halo
        // handler. A legacy id therefore only names a property together with the message type.
        fieldInfo = new FieldInfo<>("requestTime", (short) -32768, Long.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("receiveTime", (short) -32767, Long.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("socketWriteInterval", (short) -32766, Long.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("processCpuLoad", (short) -32765, Double.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("systemCpuLoad", (short) -32764, Double.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("availableProcessors", (short) -32763, Integer.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("synchRequestId", (short) -32762, Long.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("userId", (short) -32761, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("requestId", (short) -32760, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("accountLoginId", (short) -32759, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("sourceNode", (short) -32758, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("sourceServiceType", (short) -32757, String.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("timestamp", (short) -32756, Long.class);
        super.addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<>("counter", (short) -32755, Long.class);
        super.addLegacyField(fieldInfo);
    }

    @Override
    public Object getFieldValue(short fieldId, HeartbeatOkResponseMessage message) {
        // Current and legacy ids are mixed in no particular order, and each property appears
        // exactly twice, once per id. An unknown id returns null, which the caller cannot tell
        // apart from a getter that returned null.
        switch (fieldId) {
        case 17261:
            return message.getRequestId();
        case 15729:
            return message.getSourceNode();
        case 17166:
            return message.getProcessCpuLoad();
        case 21172:
            return message.getSystemCpuLoad();
        case -1189:
            return message.getSocketWriteInterval();
        // Worked example: fieldId -32763 (the legacy id) and -20234 (the current id) both end up
        // calling getAvailableProcessors().
        case -32763:
            return message.getAvailableProcessors();
        case -32766:
            return message.getSocketWriteInterval();
        case -23568:
            return message.getCounter();
        case -29489:
            return message.getSynchRequestId();
        case -22301:
            return message.getRequestTime();
        case -32756:
            return message.getTimestamp();
        case -32765:
            return message.getProcessCpuLoad();
        case 9208:
            return message.getAccountLoginId();
        case -32767:
            return message.getReceiveTime();
        case -32761:
            return message.getUserId();
        case -32757:
            return message.getSourceServiceType();
        case -23478:
            return message.getSourceServiceType();
        case -32755:
            return message.getCounter();
        case -31160:
            return message.getUserId();
        case -20234:
            return message.getAvailableProcessors();
        case -17841:
            return message.getReceiveTime();
        case -28332:
            return message.getTimestamp();
        case -32758:
            return message.getSourceNode();
        case -32760:
            return message.getRequestId();
        case -32764:
            return message.getSystemCpuLoad();
        case -32759:
            return message.getAccountLoginId();
        case -32768:
            return message.getRequestTime();
        case -32762:
            return message.getSynchRequestId();
        default:
            return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short fieldId, HeartbeatOkResponseMessage message) {
        // Only a default branch, so every id, known or not, returns null.
        switch (fieldId) {
        default:
            return null;
        }
    }

    @Override
    public void setFieldValue(short fieldId, Object valueObject, HeartbeatOkResponseMessage message) {
        // The casts follow the classes from init. Long is used for requestTime, receiveTime,
        // socketWriteInterval, synchRequestId, timestamp and counter. Double is used for
        // processCpuLoad and systemCpuLoad, Integer for availableProcessors, and String for the
        // rest. A mismatched value throws ClassCastException before the setter runs, and an id
        // with no case is ignored because there is no default branch.
        switch (fieldId) {
        case 17261:
            message.setRequestId((java.lang.String) valueObject);
            break;
        case 15729:
            message.setSourceNode((java.lang.String) valueObject);
            break;
        case 17166:
            message.setProcessCpuLoad((java.lang.Double) valueObject);
            break;
        case 21172:
            message.setSystemCpuLoad((java.lang.Double) valueObject);
            break;
        case -1189:
            message.setSocketWriteInterval((java.lang.Long) valueObject);
            break;
        case -32763:
            message.setAvailableProcessors((java.lang.Integer) valueObject);
            break;
        case -32766:
            message.setSocketWriteInterval((java.lang.Long) valueObject);
            break;
        case -23568:
            message.setCounter((java.lang.Long) valueObject);
            break;
        case -29489:
            message.setSynchRequestId((java.lang.Long) valueObject);
            break;
        case -22301:
            message.setRequestTime((java.lang.Long) valueObject);
            break;
        case -32756:
            message.setTimestamp((java.lang.Long) valueObject);
            break;
        case -32765:
            message.setProcessCpuLoad((java.lang.Double) valueObject);
            break;
        case 9208:
            message.setAccountLoginId((java.lang.String) valueObject);
            break;
        case -32767:
            message.setReceiveTime((java.lang.Long) valueObject);
            break;
        case -32761:
            message.setUserId((java.lang.String) valueObject);
            break;
        case -32757:
            message.setSourceServiceType((java.lang.String) valueObject);
            break;
        case -23478:
            message.setSourceServiceType((java.lang.String) valueObject);
            break;
        case -32755:
            message.setCounter((java.lang.Long) valueObject);
            break;
        case -31160:
            message.setUserId((java.lang.String) valueObject);
            break;
        case -20234:
            message.setAvailableProcessors((java.lang.Integer) valueObject);
            break;
        case -17841:
            message.setReceiveTime((java.lang.Long) valueObject);
            break;
        case -28332:
            message.setTimestamp((java.lang.Long) valueObject);
            break;
        case -32758:
            message.setSourceNode((java.lang.String) valueObject);
            break;
        case -32760:
            message.setRequestId((java.lang.String) valueObject);
            break;
        case -32764:
            message.setSystemCpuLoad((java.lang.Double) valueObject);
            break;
        case -32759:
            message.setAccountLoginId((java.lang.String) valueObject);
            break;
        case -32768:
            message.setRequestTime((java.lang.Long) valueObject);
            break;
        case -32762:
            message.setSynchRequestId((java.lang.Long) valueObject);
            break;
        }
    }

    /**
     * Ignores its arguments; a compressed payload passed here leaves the message unchanged.
     */
    @Override
    public void setCompressedFieldValue(short fieldId, byte[] valueObject, HeartbeatOkResponseMessage message) {

    }

    @Override
    public HeartbeatOkResponseMessage createNewInstance() {
        // Returns a new, empty message on each call; the handler keeps no reference to it.
        return new HeartbeatOkResponseMessage();
    }

    /**
     * No-op, consistent with getLazyDecodingFieldValue returning null for every id.
     */
    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] valueObject, HeartbeatOkResponseMessage message) {


    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, HeartbeatOkResponseMessage message) {
        // Only a default branch, so null is returned for any id.
        switch (fieldId) {
        default:
            return null;
        }
    }
}
