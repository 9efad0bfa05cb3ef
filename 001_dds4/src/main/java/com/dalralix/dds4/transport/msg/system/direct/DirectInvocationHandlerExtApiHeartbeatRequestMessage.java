/*
 * Gives the binary protocol id-based access to the eight properties of an
 * ExtApiHeartbeatRequestMessage: a heartbeat request time plus the seven shared properties from
 * synchRequestId to timestamp. init declares the name, id and type of each with addField, and
 * getFieldValue and setFieldValue translate the same ids into accessor calls. The heartbeat time
 * has id 18273; the remaining ids are the ones the other ExtApi handlers use for the same
 * properties. No field is compressed or decoded lazily.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ExtApiHeartbeatRequestMessage;

public class DirectInvocationHandlerExtApiHeartbeatRequestMessage extends DirectInvocationHandler<ExtApiHeartbeatRequestMessage> {
    /**
     * Checked by Java serialization; changing it makes earlier serialized handler instances
     * unreadable.
     */
    private static final long serialVersionUID = 222000001771604964L;
    @Override
    public void init() {
        FieldInfo fi;

        // Declared as Long, so setFieldValue casts with (Long) and a null value passes the cast
        // unchanged.
        fi = new FieldInfo("heartbeatRequestTime", (short)18273, Long.class);
        addField(fi);
        
        fi = new FieldInfo("synchRequestId", (short)-29489, Long.class);
        addField(fi);
        
        fi = new FieldInfo("userId", (short)-31160, String.class);
        addField(fi);
        
        fi = new FieldInfo("requestId", (short)17261, String.class);
        addField(fi);
        
        fi = new FieldInfo("accountLoginId", (short)9208, String.class);
        addField(fi);
        
        fi = new FieldInfo("sourceNode", (short)15729, String.class);
        addField(fi);
        
        fi = new FieldInfo("sourceServiceType", (short)-23478, String.class);
        addField(fi);
        
        fi = new FieldInfo("timestamp", (short)-28332, Long.class);
        addField(fi);
    }

    @Override
    public Object getFieldValue(short fID, ExtApiHeartbeatRequestMessage target) {
        // Id 18273 returns getHeartbeatRequestTime() and -28332 returns getTimestamp(), both
        // registered as Long; other ids return null.
        switch(fID) {
            case (short)18273: return target.getHeartbeatRequestTime();
            case (short)-29489: return target.getSynchRequestId();
            case (short)-31160: return target.getUserId();
            case (short)17261: return target.getRequestId();
            case (short)9208: return target.getAccountLoginId();
            case (short)15729: return target.getSourceNode();
            case (short)-23478: return target.getSourceServiceType();
            case (short)-28332: return target.getTimestamp();
            default: return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short fID, ExtApiHeartbeatRequestMessage target) {
        // Returns null for every id; nothing here is compressed.
        switch(fID)
        {
            default: {
                return null;
            }
        }
    }

    @Override
    public void setFieldValue(short fID, Object value, ExtApiHeartbeatRequestMessage target) {
        // For example, id 18273 with the value 5L calls setHeartbeatRequestTime(5L), while an
        // Integer 5 for that id throws ClassCastException because it is not a Long. Unknown ids
        // are ignored.
        switch(fID) {
            case (short)18273: target.setHeartbeatRequestTime((Long) value); break;
            case (short)-29489: target.setSynchRequestId((Long) value); break;
            case (short)-31160: target.setUserId((String) value); break;
            case (short)17261: target.setRequestId((String) value); break;
            case (short)9208: target.setAccountLoginId((String) value); break;
            case (short)15729: target.setSourceNode((String) value); break;
            case (short)-23478: target.setSourceServiceType((String) value); break;
            case (short)-28332: target.setTimestamp((Long) value); break;
        }
    }

    @Override
    public void setCompressedFieldValue(short fID, byte[] compressedValue, ExtApiHeartbeatRequestMessage target) {
        // Every id is ignored, as no field is compressed.
        switch(fID)
        {
            default: {
                break;
            }
        }
    }

    @Override
    public void setLazyDecodingFieldValue(short fID, byte[] value, ExtApiHeartbeatRequestMessage target) {
        // Lazy decoding is used by no field, so the bytes are dropped.
        switch(fID)
        {
            default: {
                break;                
            }
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fID, ExtApiHeartbeatRequestMessage target) {
        switch(fID)
        {
            default: {
                return null;
            }
        }
    }

    @Override
    public ExtApiHeartbeatRequestMessage createNewInstance() {
        // Supplies a new empty message for setFieldValue to fill.
        return new ExtApiHeartbeatRequestMessage();

    }
}
