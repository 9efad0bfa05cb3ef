/*
 * Binds the eight properties of ProtocolMessage to short ids for a binary protocol layer. init
 * registers each one as a FieldInfo with name, id and type. getFieldValue and setFieldValue turn
 * an id into a getter or setter call on the given message. Unlike the other handlers, the ids are
 * spread across the short range rather than consecutive. init also lists them in a different order
 * from the switches, which sort their cases by rising id. createNewInstance returns an empty
 * message, and the compressed and lazy-decoding methods have no cases.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

public class DirectInvocationHandlerProtocolMessage extends DirectInvocationHandler<ProtocolMessage> {
    private static final long serialVersionUID = 222000000327132120L;

    @Override
    public void init() {
        FieldInfo<?> tmpFi;
        // Each id must appear unchanged as a case in both switches, or reads return null and
        // writes are dropped. For example, synchRequestId is -29489 here and in both switches.
        tmpFi = new FieldInfo<>("synchRequestId", (short) -29489, Long.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("userId", (short) -31160, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("requestId", (short) 17261, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("accountLoginId", (short) 9208, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("sourceNode", (short) 15729, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("sourceServiceType", (short) -23478, String.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("timestamp", (short) -28332, Long.class);
        this.addField(tmpFi);

        tmpFi = new FieldInfo<>("counter", (short) -23568, Long.class);
        this.addField(tmpFi);

    }

    @Override
    public Object getFieldValue(short fieldId, ProtocolMessage obj) {
        // Cases range from -31160 up to 17261. Any id without a case, 0 for example, returns null.
        switch (fieldId) {
            case -31160: return obj.getUserId();
            case -29489: return obj.getSynchRequestId();
            case -28332: return obj.getTimestamp();
            case -23568: return obj.getCounter();
            case -23478: return obj.getSourceServiceType();
            case 9208: return obj.getAccountLoginId();
            case 15729: return obj.getSourceNode();
            case 17261: return obj.getRequestId();
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short fieldId, ProtocolMessage obj) {
        // With an empty switch, every id gets null, so no field is read in compressed form.
        switch (fieldId) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short fieldId, Object data, ProtocolMessage obj) {
        // Casts follow the registered types: Long for synchRequestId, timestamp and counter, and
        // String for the rest. A value of another type throws ClassCastException, and an unknown
        // id changes nothing.
        switch (fieldId) {
            case -31160: obj.setUserId((String)data); break;
            case -29489: obj.setSynchRequestId((Long)data); break;
            case -28332: obj.setTimestamp((Long)data); break;
            case -23568: obj.setCounter((Long)data); break;
            case -23478: obj.setSourceServiceType((String)data); break;
            case 9208: obj.setAccountLoginId((String)data); break;
            case 15729: obj.setSourceNode((String)data); break;
            case 17261: obj.setRequestId((String)data); break;
        }
    }

    @Override
    public void setCompressedFieldValue(short fieldId, byte[] data, ProtocolMessage obj) {
        switch (fieldId) {
        }
    }

    @Override
    public ProtocolMessage createNewInstance() {
        return new ProtocolMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] data, ProtocolMessage obj) {

    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, ProtocolMessage obj) {
        return null;
    }

}
