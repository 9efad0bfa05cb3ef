/*
 * Maps the nine properties of StreamingStatus to the short ids -32768 through -32760 for a binary
 * protocol layer. init registers each field's name, id and type. getFieldValue and setFieldValue
 * translate the same ids into getter and setter calls, and createNewInstance returns an empty
 * status for decoding. The field list differs from the stream header handler by one extra field,
 * state, of type StreamState. The compressed and lazy-decoding methods have no cases.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.StreamingStatus;
import com.dalralix.dds4.transport.msg.types.StreamState;

public class DirectInvocationHandlerStreamingStatus extends DirectInvocationHandler<StreamingStatus> {
    private static final long serialVersionUID = 222000000975386749L;

    @Override
    public void init() {
        FieldInfo<?> tmpFi;
        tmpFi = new FieldInfo<>("streamId", (short) -32768, String.class);
        this.addField(tmpFi);

        // state is the only field registered with the StreamState type, at -32767. It shifts
        // synchRequestId to -32766 and timestamp to -32760.
        tmpFi = new FieldInfo<>("state", (short) -32767, StreamState.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("synchRequestId", (short) -32766, Long.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("userId", (short) -32765, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("requestId", (short) -32764, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("accountLoginId", (short) -32763, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("sourceNode", (short) -32762, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("sourceServiceType", (short) -32761, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("timestamp", (short) -32760, Long.class);
        this.addField(tmpFi);

    }

    @Override
    public Object getFieldValue(short fieldId, StreamingStatus obj) {
        // Example: id -32767 returns getState(), and ids outside -32768..-32760 return null.
        switch (fieldId) {
            case -32768: return obj.getStreamId();
            case -32767: return obj.getState();
            case -32766: return obj.getSynchRequestId();
            case -32765: return obj.getUserId();
            case -32764: return obj.getRequestId();
            case -32763: return obj.getAccountLoginId();
            case -32762: return obj.getSourceNode();
            case -32761: return obj.getSourceServiceType();
            case -32760: return obj.getTimestamp();
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short fieldId, StreamingStatus obj) {
        // No case is defined, so any id gets null.
        switch (fieldId) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short fieldId, Object data, StreamingStatus obj) {
        switch (fieldId) {
            case -32768: obj.setStreamId((String)data); break;
            // setState needs a StreamState value: any other non-null object throws
            // ClassCastException, while null passes the cast.
            case -32767: obj.setState((StreamState)data); break;
            case -32766: obj.setSynchRequestId((Long)data); break;
            case -32765: obj.setUserId((String)data); break;
            case -32764: obj.setRequestId((String)data); break;
            case -32763: obj.setAccountLoginId((String)data); break;
            case -32762: obj.setSourceNode((String)data); break;
            case -32761: obj.setSourceServiceType((String)data); break;
            case -32760: obj.setTimestamp((Long)data); break;
        }
    }

    @Override
    public void setCompressedFieldValue(short fieldId, byte[] data, StreamingStatus obj) {
        switch (fieldId) {
        }
    }

    @Override
    public StreamingStatus createNewInstance() {
        return new StreamingStatus();
    }

    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] data, StreamingStatus obj) {

    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, StreamingStatus obj) {
        return null;
    }

}
