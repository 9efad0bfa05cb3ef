/*
 * Maps each field of a StreamingStatus message to a short binary code and reads or writes that
 * field on a message object by calling its getter or setter directly. init registers every field
 * twice: once under a current code through addField, and once under a code from 0x8000 to 0x8009
 * through addLegacyField. The getter and setter switches accept both codes for the same property.
 * Compressed and lazy-decoding access is declared with no cases, so those calls return null or do
 * nothing for every code.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.StreamingStatus;
import com.dalralix.dds4.transport.msg.types.StreamState;

public class DirectInvocationHandlerStreamingStatus extends DirectInvocationHandler<StreamingStatus> {

    /**
     * Serialization version of this handler class; changing it makes Java deserialization of
     * instances written under the old value fail.
     */
    private static final long serialVersionUID = 222000000975386749L;

    /**
     * Builds the field table through the base class: ten current entries, then ten legacy entries
     * with the same names and value classes. The codes registered here must match the case labels
     * in getFieldValue and setFieldValue. A registered code missing from a switch reads as null
     * and has its writes ignored.
     */
    public void init() {
        FieldInfo fieldInfo = null;
        // Codes are int literals cast to short, so values of 0x8000 and above become negative:
        // 0xC293 is 49811, and 49811 - 65536 gives -15725. The switch labels use the same cast, so
        // they compare equal.
        fieldInfo = new FieldInfo<String>("streamId", (short) 0x4F01, String.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<StreamState>("state", (short) 0xC293, StreamState.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<Long>("synchRequestId", (short) 0x8CCF, Long.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<String>("userId", (short) 0x8648, String.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<String>("requestId", (short) 0x436D, String.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<String>("accountLoginId", (short) 0x23F8, String.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<String>("sourceNode", (short) 0x3D71, String.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<String>("sourceServiceType", (short) 0xA44A, String.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<Long>("timestamp", (short) 0x9154, Long.class);
        addField(fieldInfo);
        fieldInfo = new FieldInfo<Long>("counter", (short) 0xA3F0, Long.class);
        addField(fieldInfo);
        // Legacy codes run consecutively from 0x8000 (short -32768) to 0x8009 (-32759), one per
        // field and in the same order as the current block, so each property is reachable under
        // two codes.
        fieldInfo = new FieldInfo<String>("streamId", (short) 0x8000, String.class);
        addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<StreamState>("state", (short) 0x8001, StreamState.class);
        addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<Long>("synchRequestId", (short) 0x8002, Long.class);
        addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<String>("userId", (short) 0x8003, String.class);
        addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<String>("requestId", (short) 0x8004, String.class);
        addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<String>("accountLoginId", (short) 0x8005, String.class);
        addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<String>("sourceNode", (short) 0x8006, String.class);
        addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<String>("sourceServiceType", (short) 0x8007, String.class);
        addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<Long>("timestamp", (short) 0x8008, Long.class);
        addLegacyField(fieldInfo);
        fieldInfo = new FieldInfo<Long>("counter", (short) 0x8009, Long.class);
        addLegacyField(fieldInfo);
    }

    /**
     * Returns the property behind a field code by calling the matching getter. The legacy code and
     * the current code of a field reach the same getter, so streamId comes back for 0x8000 and for
     * 0x4F01 alike.
     */
    @Override
    public Object getFieldValue(short fieldCode, StreamingStatus message) {
        switch (fieldCode) {
            case (short) 0x8000:
                return message.getStreamId();
            case (short) 0x8001:
                return message.getState();
            case (short) 0x8002:
                return message.getSynchRequestId();
            case (short) 0x8003:
                return message.getUserId();
            case (short) 0x8004:
                return message.getRequestId();
            case (short) 0x8005:
                return message.getAccountLoginId();
            case (short) 0x8006:
                return message.getSourceNode();
            case (short) 0x8007:
                return message.getSourceServiceType();
            case (short) 0x8008:
                return message.getTimestamp();
            case (short) 0x8009:
                return message.getCounter();
            case (short) 0x4F01:
                return message.getStreamId();
            case (short) 0xC293:
                return message.getState();
            case (short) 0x8CCF:
                return message.getSynchRequestId();
            case (short) 0x8648:
                return message.getUserId();
            case (short) 0x436D:
                return message.getRequestId();
            case (short) 0x23F8:
                return message.getAccountLoginId();
            case (short) 0x3D71:
                return message.getSourceNode();
            case (short) 0xA44A:
                return message.getSourceServiceType();
            case (short) 0x9154:
                return message.getTimestamp();
            case (short) 0xA3F0:
                return message.getCounter();
        }
        // Any code not listed returns null, including a code registered only by another handler. A
        // caller cannot tell this apart from a property that is itself null.
        return null;
    }

    /**
     * No field of this message has a compressed form, so every code returns null.
     */
    @Override
    public byte[] getCompressedFieldValue(short fieldCode, StreamingStatus message) {
        switch (fieldCode) {
        }
        return null;
    }

    /**
     * Casts the untyped value to the property's class before calling the setter. A value of the
     * wrong class throws ClassCastException, while null passes the cast and reaches the setter.
     * Legacy and current codes write the same property, so if both arrive, the later call wins.
     */
    @Override
    public void setFieldValue(short fieldCode, Object value, StreamingStatus message) {
        // Unknown codes fall out of the switch and leave the message unchanged.
        switch (fieldCode) {
            case (short) 0x8000:
                message.setStreamId((String) value);
                return;
            case (short) 0x8001:
                message.setState((StreamState) value);
                return;
            case (short) 0x8002:
                message.setSynchRequestId((Long) value);
                return;
            case (short) 0x8003:
                message.setUserId((String) value);
                return;
            case (short) 0x8004:
                message.setRequestId((String) value);
                return;
            case (short) 0x8005:
                message.setAccountLoginId((String) value);
                return;
            case (short) 0x8006:
                message.setSourceNode((String) value);
                return;
            case (short) 0x8007:
                message.setSourceServiceType((String) value);
                return;
            case (short) 0x8008:
                message.setTimestamp((Long) value);
                return;
            case (short) 0x8009:
                message.setCounter((Long) value);
                return;
            case (short) 0x4F01:
                message.setStreamId((String) value);
                return;
            case (short) 0xC293:
                message.setState((StreamState) value);
                return;
            case (short) 0x8CCF:
                message.setSynchRequestId((Long) value);
                return;
            case (short) 0x8648:
                message.setUserId((String) value);
                return;
            case (short) 0x436D:
                message.setRequestId((String) value);
                return;
            case (short) 0x23F8:
                message.setAccountLoginId((String) value);
                return;
            case (short) 0x3D71:
                message.setSourceNode((String) value);
                return;
            case (short) 0xA44A:
                message.setSourceServiceType((String) value);
                return;
            case (short) 0x9154:
                message.setTimestamp((Long) value);
                return;
            case (short) 0xA3F0:
                message.setCounter((Long) value);
                return;
        }
    }

    /**
     * Empty switch: compressed writes are dropped for every code and the message stays as it was.
     */
    @Override
    public void setCompressedFieldValue(short fieldCode, byte[] value, StreamingStatus message) {
        switch (fieldCode) {
        }
    }

    /**
     * Returns a new message on each call, so no instance is shared between callers.
     */
    @Override
    public StreamingStatus createNewInstance() {
        return new StreamingStatus();
    }

    /**
     * No lazily decoded fields exist here, so the bytes are discarded for every code.
     */
    @Override
    public void setLazyDecodingFieldValue(short fieldCode, byte[] value,
            StreamingStatus message) {
        switch (fieldCode) {
        }
    }

    /**
     * Returns null for every code, matching the empty lazy-decoding setter.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short fieldCode,
            StreamingStatus message) {
        switch (fieldCode) {
        }
        return null;
    }
}
