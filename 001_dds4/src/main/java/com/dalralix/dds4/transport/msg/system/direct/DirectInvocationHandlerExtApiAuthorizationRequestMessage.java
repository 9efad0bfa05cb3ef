/*
 * Binds the twelve properties of an ExtApiAuthorizationRequestMessage, such as the auth ticket,
 * user name and client OS name, to short field ids for the binary protocol. init declares each
 * name, id and type with addField, and getFieldValue and setFieldValue map the same ids to the
 * message's getters and setters. Unlike the error response and exceptions aggregation handlers,
 * whose ids run consecutively from -32768, these ids are spread over the whole short range. The
 * seven properties from synchRequestId to timestamp use the same ids as in the other ExtApi
 * handlers in this package.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ExtApiAuthorizationRequestMessage;

public class DirectInvocationHandlerExtApiAuthorizationRequestMessage extends DirectInvocationHandler<ExtApiAuthorizationRequestMessage> {
    /**
     * Serialization version marker; altering it stops older serialized handler instances from
     * being read.
     */
    private static final long serialVersionUID = 222000001595700385L;
    @Override
    public void init() {
        FieldInfo fi;

        // Every id passed here must fit in a short unchanged; 27846 and the others lie inside
        // -32768 to 32767, so the cast keeps their value.
        fi = new FieldInfo("authTicket", (short)27846, String.class);
        addField(fi);
        
        fi = new FieldInfo("authSessionId", (short)-15403, String.class);
        addField(fi);
        
        fi = new FieldInfo("userName", (short)14530, String.class);
        addField(fi);
        
        // Declared as Long, and setFieldValue casts with (Long), which lets a null value through
        // to the setter.
        fi = new FieldInfo("secondaryConnectionMessagesTTL", (short)-14514, Long.class);
        addField(fi);
        
        fi = new FieldInfo("clientOsName", (short)-28902, String.class);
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
    public Object getFieldValue(short fID, ExtApiAuthorizationRequestMessage target) {
        // Ids are matched exactly, so a sign slip such as 14514 instead of -14514 falls through to
        // default and returns null.
        switch(fID) {
            case (short)27846: return target.getAuthTicket();
            case (short)-15403: return target.getAuthSessionId();
            case (short)14530: return target.getUserName();
            case (short)-14514: return target.getSecondaryConnectionMessagesTTL();
            case (short)-28902: return target.getClientOsName();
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
    public byte[] getCompressedFieldValue(short fID, ExtApiAuthorizationRequestMessage target) {
        // No field is stored compressed; the result is null for each id.
        switch(fID)
        {
            default: {
                return null;
            }
        }
    }

    @Override
    public void setFieldValue(short fID, Object value, ExtApiAuthorizationRequestMessage target) {
        // Case labels must be distinct constants, so two fields given the same id here would fail
        // to compile, while a mismatch between init and this switch would compile without
        // complaint.
        switch(fID) {
            case (short)27846: target.setAuthTicket((String) value); break;
            case (short)-15403: target.setAuthSessionId((String) value); break;
            case (short)14530: target.setUserName((String) value); break;
            case (short)-14514: target.setSecondaryConnectionMessagesTTL((Long) value); break;
            case (short)-28902: target.setClientOsName((String) value); break;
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
    public void setCompressedFieldValue(short fID, byte[] compressedValue, ExtApiAuthorizationRequestMessage target) {
        // Ignored for every id since none of these fields is compressed.
        switch(fID)
        {
            default: {
                break;
            }
        }
    }

    @Override
    public void setLazyDecodingFieldValue(short fID, byte[] value, ExtApiAuthorizationRequestMessage target) {
        // Discards the bytes for every id; no field here decodes lazily.
        switch(fID)
        {
            default: {
                break;                
            }
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fID, ExtApiAuthorizationRequestMessage target) {
        switch(fID)
        {
            default: {
                return null;
            }
        }
    }

    @Override
    public ExtApiAuthorizationRequestMessage createNewInstance() {
        return new ExtApiAuthorizationRequestMessage();

    }
}
