/*
 * Maps the properties of PrimarySocketAuthAcceptorMessage to short field ids so a binary protocol
 * layer can read and write them by id. init registers ten FieldInfo entries, each with a name, an
 * id and a value type. getFieldValue and setFieldValue send the same ids to the message's getters
 * and setters, and createNewInstance supplies an empty message. The ids run one after another from
 * -32768 (Short.MIN_VALUE) to -32759. Each id in init must match its case in both switches. The
 * compressed and lazy-decoding methods have no cases.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.PrimarySocketAuthAcceptorMessage;

public class DirectInvocationHandlerPrimarySocketAuthAcceptorMessage extends DirectInvocationHandler<PrimarySocketAuthAcceptorMessage> {
    /**
     * Java serialization compares this value, so changing it stops earlier serialized forms of
     * this handler from loading.
     */
    private static final long serialVersionUID = 221999999937952022L;

    @Override
    public void init() {
        FieldInfo<?> tmpFi;
        // Each FieldInfo pairs the property name with its id and value type. The first id is
        // Short.MIN_VALUE, and each later field adds one.
        tmpFi = new FieldInfo<>("parentSessionId", (short) -32768, String.class);
        this.addField(tmpFi);

        // Only the two int fields pass a fourth constructor argument, Integer.valueOf(1).
        tmpFi = new FieldInfo<>("primarySessionCount", (short) -32767, int.class, Integer.valueOf(1));
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("primarySessionIndex", (short) -32766, int.class, Integer.valueOf(1));
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("synchRequestId", (short) -32765, Long.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("userId", (short) -32764, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("requestId", (short) -32763, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("accountLoginId", (short) -32762, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("sourceNode", (short) -32761, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("sourceServiceType", (short) -32760, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("timestamp", (short) -32759, Long.class);
        this.addField(tmpFi);

    }

    @Override
    public Object getFieldValue(short fieldId, PrimarySocketAuthAcceptorMessage obj) {
        // An id with no case falls through to return null, so a null result can mean an unset
        // field or an unregistered id. Example: id -32766 returns getPrimarySessionIndex().
        switch (fieldId) {
            case -32768: return obj.getParentSessionId();
            case -32767: return obj.getPrimarySessionCount();
            case -32766: return obj.getPrimarySessionIndex();
            case -32765: return obj.getSynchRequestId();
            case -32764: return obj.getUserId();
            case -32763: return obj.getRequestId();
            case -32762: return obj.getAccountLoginId();
            case -32761: return obj.getSourceNode();
            case -32760: return obj.getSourceServiceType();
            case -32759: return obj.getTimestamp();
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short fieldId, PrimarySocketAuthAcceptorMessage obj) {
        // No case is defined here, so the method returns null for any id.
        switch (fieldId) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short fieldId, Object data, PrimarySocketAuthAcceptorMessage obj) {
        // Each cast must match the type registered in init, or a ClassCastException is thrown. An
        // id with no case leaves the message unchanged.
        switch (fieldId) {
            case -32768: obj.setParentSessionId((String)data); break;
            case -32767: obj.setPrimarySessionCount((Integer)data); break;
            case -32766: obj.setPrimarySessionIndex((Integer)data); break;
            case -32765: obj.setSynchRequestId((Long)data); break;
            case -32764: obj.setUserId((String)data); break;
            case -32763: obj.setRequestId((String)data); break;
            case -32762: obj.setAccountLoginId((String)data); break;
            case -32761: obj.setSourceNode((String)data); break;
            case -32760: obj.setSourceServiceType((String)data); break;
            case -32759: obj.setTimestamp((Long)data); break;
        }
    }

    @Override
    public void setCompressedFieldValue(short fieldId, byte[] data, PrimarySocketAuthAcceptorMessage obj) {
        switch (fieldId) {
        }
    }

    @Override
    public PrimarySocketAuthAcceptorMessage createNewInstance() {
        return new PrimarySocketAuthAcceptorMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] data, PrimarySocketAuthAcceptorMessage obj) {

    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, PrimarySocketAuthAcceptorMessage obj) {
        return null;
    }

}
