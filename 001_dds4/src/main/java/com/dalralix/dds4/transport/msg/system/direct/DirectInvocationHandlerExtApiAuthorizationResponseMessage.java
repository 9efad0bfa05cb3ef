/*
 * Maps the ten properties of an ExtApiAuthorizationResponseMessage (the authorized flag, a reason
 * text, a transport session id and the seven shared properties) to short ids for the binary
 * protocol. init records each name, id and type, and getFieldValue and setFieldValue switch on the
 * same ids to call the message's accessors. The shared properties keep the ids used by the other
 * ExtApi handlers, while reason uses -19257 here but -32768 in the error response handler, so an
 * id is only looked up against the handler of its own message type.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ExtApiAuthorizationResponseMessage;

public class DirectInvocationHandlerExtApiAuthorizationResponseMessage extends DirectInvocationHandler<ExtApiAuthorizationResponseMessage> {
    /**
     * Version value checked by Java serialization; changing it breaks reading of earlier
     * serialized instances.
     */
    private static final long serialVersionUID = 222000001676353352L;
    @Override
    public void init() {
        FieldInfo fi;

        // Registered as the boxed Boolean type, where the error response handler registers its
        // fatal flag as primitive boolean.
        fi = new FieldInfo("authorized", (short)27202, Boolean.class);
        addField(fi);
        
        fi = new FieldInfo("reason", (short)-19257, String.class);
        addField(fi);
        
        fi = new FieldInfo("transportSessionId", (short)22655, String.class);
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
    public Object getFieldValue(short fID, ExtApiAuthorizationResponseMessage target) {
        // Id 27202 returns the result of getAuthorized(); an id from another message type, such as
        // -32768, matches no case and returns null.
        switch(fID) {
            case (short)27202: return target.getAuthorized();
            case (short)-19257: return target.getReason();
            case (short)22655: return target.getTransportSessionId();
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
    public byte[] getCompressedFieldValue(short fID, ExtApiAuthorizationResponseMessage target) {
        // Returns null for all ids since nothing here is compressed.
        switch(fID)
        {
            default: {
                return null;
            }
        }
    }

    @Override
    public void setFieldValue(short fID, Object value, ExtApiAuthorizationResponseMessage target) {
        // Casts before each setter call, so the authorized value must be a Boolean or null, and
        // any other type throws ClassCastException; unknown ids are skipped.
        switch(fID) {
            case (short)27202: target.setAuthorized((Boolean) value); break;
            case (short)-19257: target.setReason((String) value); break;
            case (short)22655: target.setTransportSessionId((String) value); break;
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
    public void setCompressedFieldValue(short fID, byte[] compressedValue, ExtApiAuthorizationResponseMessage target) {
        // Every id is ignored; no field has a compressed form.
        switch(fID)
        {
            default: {
                break;
            }
        }
    }

    @Override
    public void setLazyDecodingFieldValue(short fID, byte[] value, ExtApiAuthorizationResponseMessage target) {
        // No lazy-decoded field exists, so the bytes are ignored for all ids.
        switch(fID)
        {
            default: {
                break;                
            }
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fID, ExtApiAuthorizationResponseMessage target) {
        switch(fID)
        {
            default: {
                return null;
            }
        }
    }

    @Override
    public ExtApiAuthorizationResponseMessage createNewInstance() {
        // Provides the empty response message that decoding fills through setFieldValue.
        return new ExtApiAuthorizationResponseMessage();

    }
}
