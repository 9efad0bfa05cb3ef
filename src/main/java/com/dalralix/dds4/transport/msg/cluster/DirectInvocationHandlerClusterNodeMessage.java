/*
 * Maps ClusterNodeMessage to numbered fields for a binary protocol. Init registers each field's
 * name, short id and Java type, and the switch methods turn an id into a call on the matching
 * getter or setter. A new message comes from createNewInstance and can be filled id by id through
 * setFieldValue and read back through getFieldValue. The ids are the only link between the
 * registered FieldInfo entries and the switch cases, so an id changed in one place must change in
 * the others. The compressed and lazy-decoding paths handle no field, returning null or doing
 * nothing for every id.
 */
package com.dalralix.dds4.transport.msg.cluster;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;

public class DirectInvocationHandlerClusterNodeMessage extends DirectInvocationHandler<ClusterNodeMessage> {

    private static final long serialVersionUID = 221999999893569283L;

    /**
     * Registers the eight fields declared in ClusterNodeMessage, then eight fields it inherits.
     * Each entry needs a case with the same id in getFieldValue and setFieldValue, and the setter
     * cast must match the type given here.
     */
    public void init() {
        FieldInfo<?> info;

        info = new FieldInfo("version", (short) 9593, Integer.class);
        addField(info);

        info = new FieldInfo("address", (short) -3385, String.class);
        addField(info);

        info = new FieldInfo("port", (short) 7467, Integer.class);
        addField(info);

        info = new FieldInfo("useSsl", (short) 30953, Boolean.class);
        addField(info);

        info = new FieldInfo("anySubject", (short) -14942, Boolean.class);
        addField(info);

        info = new FieldInfo("subjects", (short) -20547, byte[].class);
        addField(info);

        info = new FieldInfo("title", (short) 21080, String.class);
        addField(info);

        info = new FieldInfo("id", (short) 136, String.class);
        addField(info);


        // The remaining entries are inherited fields, reached in the switches through accessors
        // that ClusterNodeMessage does not declare itself.
        info = new FieldInfo("synchRequestId", (short) -29489, Long.class);
        addField(info);

        info = new FieldInfo("userId", (short) -31160, String.class);
        addField(info);

        info = new FieldInfo("requestId", (short) 17261, String.class);
        addField(info);

        info = new FieldInfo("accountLoginId", (short) 9208, String.class);
        addField(info);

        info = new FieldInfo("sourceNode", (short) 15729, String.class);
        addField(info);

        info = new FieldInfo("sourceServiceType", (short) -23478, String.class);
        addField(info);

        info = new FieldInfo("timestamp", (short) -28332, Long.class);
        addField(info);

        info = new FieldInfo("counter", (short) -23568, Long.class);
        addField(info);

}

    @Override
    public Object getFieldValue(short fieldId, ClusterNodeMessage message) {
        switch(fieldId) {
            case -31160: return message.getUserId();
            case -29489: return message.getSynchRequestId();
            case -28332: return message.getTimestamp();
            case -23568: return message.getCounter();
            case -23478: return message.getSourceServiceType();
            // Returns the message's own array, not a copy.
            case -20547: return message.getSubjects();
            case -14942: return message.getAnySubject();
            case -3385: return message.getAddress();
            case 136: return message.getId();
            case 7467: return message.getPort();
            case 9208: return message.getAccountLoginId();
            case 9593: return message.getVersion();
            case 15729: return message.getSourceNode();
            case 17261: return message.getRequestId();
            case 21080: return message.getTitle();
            case 30953: return message.getUseSsl();
            default: return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short fieldId, ClusterNodeMessage message) {
        switch(fieldId) {
            default: return null;
        }
    }

    @Override
    public void setFieldValue(short fieldId, Object value, ClusterNodeMessage message) {
        switch(fieldId) {
            case -31160: message.setUserId((String) value); break;
            case -29489: message.setSynchRequestId((Long) value); break;
            case -28332: message.setTimestamp((Long) value); break;
            case -23568: message.setCounter((Long) value); break;
            case -23478: message.setSourceServiceType((String) value); break;
            case -20547: message.setSubjects((byte[]) value); break;
            case -14942: message.setAnySubject((Boolean) value); break;
            case -3385: message.setAddress((String) value); break;
            case 136: message.setId((String) value); break;
            case 7467: message.setPort((Integer) value); break;
            case 9208: message.setAccountLoginId((String) value); break;
            case 9593: message.setVersion((Integer) value); break;
            case 15729: message.setSourceNode((String) value); break;
            case 17261: message.setRequestId((String) value); break;
            case 21080: message.setTitle((String) value); break;
            case 30953: message.setUseSsl((Boolean) value); break;
            default: break;
        }
    }

    @Override
    public void setCompressedFieldValue(short fieldId, byte[] value, ClusterNodeMessage message) {
        switch(fieldId) {
            default: break;
        }
    }

    @Override
    public ClusterNodeMessage createNewInstance() {
        return new ClusterNodeMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] value, ClusterNodeMessage message) {
        switch(fieldId) {
            default: break;
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, ClusterNodeMessage message) {
        switch(fieldId) {
            default: return null;
        }
    }
}
