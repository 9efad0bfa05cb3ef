/*
 * Exposes the eight properties of an ExtApiConnectedResponseMessage, an info string plus the seven
 * shared properties from synchRequestId to timestamp, to the binary protocol by short field id.
 * init registers each property's name, id and type, and getFieldValue and setFieldValue translate
 * the same ids into getter and setter calls. Only id 14611 is specific to this message; the other
 * seven ids match those of the other ExtApi handlers. Compressed and lazy-decoding access is not
 * used for any field.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ExtApiConnectedResponseMessage;

public class DirectInvocationHandlerExtApiConnectedResponseMessage extends DirectInvocationHandler<ExtApiConnectedResponseMessage> {
    /**
     * Serialization version of this handler; a changed value rejects previously serialized
     * instances.
     */
    private static final long serialVersionUID = 221999998665363512L;
    @Override
    public void init() {
        FieldInfo fi;

        // Adding a property means a new addField call here plus matching cases in both switches
        // below, with an id not yet used by this handler.
        fi = new FieldInfo("info", (short)14611, String.class);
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
    public Object getFieldValue(short fID, ExtApiConnectedResponseMessage target) {
        // Id 14611 returns getInfo(); for instance id 9208 gives getAccountLoginId(), and an
        // unlisted id gives null.
        switch(fID) {
            case (short)14611: return target.getInfo();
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
    public byte[] getCompressedFieldValue(short fID, ExtApiConnectedResponseMessage target) {
        // Null for every id; no field is compressed.
        switch(fID)
        {
            default: {
                return null;
            }
        }
    }

    @Override
    public void setFieldValue(short fID, Object value, ExtApiConnectedResponseMessage target) {
        // The cast fixes the setter's argument type, so a non-String for id 14611 throws
        // ClassCastException; ids not listed change nothing.
        switch(fID) {
            case (short)14611: target.setInfo((String) value); break;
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
    public void setCompressedFieldValue(short fID, byte[] compressedValue, ExtApiConnectedResponseMessage target) {
        // No compressed field exists, so every id is ignored.
        switch(fID)
        {
            default: {
                break;
            }
        }
    }

    @Override
    public void setLazyDecodingFieldValue(short fID, byte[] value, ExtApiConnectedResponseMessage target) {
        // Ignores the bytes for every id, as no field decodes lazily.
        switch(fID)
        {
            default: {
                break;                
            }
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fID, ExtApiConnectedResponseMessage target) {
        switch(fID)
        {
            default: {
                return null;
            }
        }
    }

    @Override
    public ExtApiConnectedResponseMessage createNewInstance() {
        // Returns a new empty message for decoding to fill.
        return new ExtApiConnectedResponseMessage();

    }
}
