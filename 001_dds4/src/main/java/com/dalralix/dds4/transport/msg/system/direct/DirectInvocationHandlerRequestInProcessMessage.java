/*
 * Maps the seven properties of RequestInProcessMessage to the short ids -32768 through -32762 so a
 * binary protocol layer can read and write them by id. init records the name, id and value type of
 * each field. getFieldValue and setFieldValue use the same ids to call the matching getter or
 * setter, and createNewInstance supplies the empty target. No message-specific field comes before
 * the common request fields, so synchRequestId takes the lowest id.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.RequestInProcessMessage;

public class DirectInvocationHandlerRequestInProcessMessage extends DirectInvocationHandler<RequestInProcessMessage> {
    private static final long serialVersionUID = 222000000842659925L;

    @Override
    public void init() {
        FieldInfo<?> tmpFi;
        // Ids start at Short.MIN_VALUE and rise by one per field, ending with timestamp at -32762.
        // Any field registered here also needs a matching case in both switches.
        tmpFi = new FieldInfo<>("synchRequestId", (short) -32768, Long.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("userId", (short) -32767, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("requestId", (short) -32766, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("accountLoginId", (short) -32765, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("sourceNode", (short) -32764, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("sourceServiceType", (short) -32763, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("timestamp", (short) -32762, Long.class);
        this.addField(tmpFi);

    }

    @Override
    public Object getFieldValue(short fieldId, RequestInProcessMessage obj) {
        // Example: id -32765 returns getAccountLoginId(), and an id outside -32768..-32762 returns
        // null.
        switch (fieldId) {
            case -32768: return obj.getSynchRequestId();
            case -32767: return obj.getUserId();
            case -32766: return obj.getRequestId();
            case -32765: return obj.getAccountLoginId();
            case -32764: return obj.getSourceNode();
            case -32763: return obj.getSourceServiceType();
            case -32762: return obj.getTimestamp();
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short fieldId, RequestInProcessMessage obj) {
        switch (fieldId) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short fieldId, Object data, RequestInProcessMessage obj) {
        // Each cast matches the registered type, so data for -32768 and -32762 must be a Long and
        // the rest Strings. An id with no case leaves the message unchanged.
        switch (fieldId) {
            case -32768: obj.setSynchRequestId((Long)data); break;
            case -32767: obj.setUserId((String)data); break;
            case -32766: obj.setRequestId((String)data); break;
            case -32765: obj.setAccountLoginId((String)data); break;
            case -32764: obj.setSourceNode((String)data); break;
            case -32763: obj.setSourceServiceType((String)data); break;
            case -32762: obj.setTimestamp((Long)data); break;
        }
    }

    @Override
    public void setCompressedFieldValue(short fieldId, byte[] data, RequestInProcessMessage obj) {
        switch (fieldId) {
        }
    }

    @Override
    public RequestInProcessMessage createNewInstance() {
        return new RequestInProcessMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] data, RequestInProcessMessage obj) {

    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, RequestInProcessMessage obj) {
        return null;
    }

}
