/*
 * Lets the binary protocol code read and write the ten properties of an ErrorResponseMessage by
 * short field id instead of by name. init registers each property's name, id and type through
 * addField, and getFieldValue and setFieldValue dispatch on the same ids, so an id changed in one
 * of these three places must be changed in all of them. The ids run consecutively from -32768, the
 * smallest short, up to -32759. The compressed and lazy-decoding hooks handle no field, and
 * createNewInstance supplies the empty message that decoding fills.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ErrorResponseMessage;

public class DirectInvocationHandlerErrorResponseMessage extends DirectInvocationHandler<ErrorResponseMessage> {
    /**
     * Java serialization compares this value when reading a stored handler; changing it makes
     * earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 222000001616532853L;
    @Override
    public void init() {
        FieldInfo fi;

        fi = new FieldInfo("reason", (short)-32768, String.class);
        addField(fi);
        
        // Registered as primitive boolean, while getFieldValue returns isFatal() boxed and
        // setFieldValue casts the incoming value to Boolean.
        fi = new FieldInfo("fatal", (short)-32767, boolean.class);
        addField(fi);
        
        fi = new FieldInfo("sessionId", (short)-32766, String.class);
        addField(fi);
        
        fi = new FieldInfo("synchRequestId", (short)-32765, Long.class);
        addField(fi);
        
        fi = new FieldInfo("userId", (short)-32764, String.class);
        addField(fi);
        
        fi = new FieldInfo("requestId", (short)-32763, String.class);
        addField(fi);
        
        fi = new FieldInfo("accountLoginId", (short)-32762, String.class);
        addField(fi);
        
        fi = new FieldInfo("sourceNode", (short)-32761, String.class);
        addField(fi);
        
        fi = new FieldInfo("sourceServiceType", (short)-32760, String.class);
        addField(fi);
        
        fi = new FieldInfo("timestamp", (short)-32759, Long.class);
        addField(fi);
    }

    @Override
    public Object getFieldValue(short fID, ErrorResponseMessage target) {
        // Known ids return the current property, boxed when the getter is primitive; for example
        // id -32765 yields getSynchRequestId(). Any other id returns null, the same result as a
        // property that is itself null.
        switch(fID) {
            case (short)-32768: return target.getReason();
            case (short)-32767: return target.isFatal();
            case (short)-32766: return target.getSessionId();
            case (short)-32765: return target.getSynchRequestId();
            case (short)-32764: return target.getUserId();
            case (short)-32763: return target.getRequestId();
            case (short)-32762: return target.getAccountLoginId();
            case (short)-32761: return target.getSourceNode();
            case (short)-32760: return target.getSourceServiceType();
            case (short)-32759: return target.getTimestamp();
            default: return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short fID, ErrorResponseMessage target) {
        // No field of this message is stored compressed, so this returns null for every id.
        switch(fID)
        {
            default: {
                return null;
            }
        }
    }

    @Override
    public void setFieldValue(short fID, Object value, ErrorResponseMessage target) {
        // Each case casts to the field's registered type before calling the setter, so a String
        // passed for id -32759 throws ClassCastException. Ids without a case are ignored silently.
        switch(fID) {
            case (short)-32768: target.setReason((String) value); break;
            case (short)-32767: target.setFatal((Boolean) value); break;
            case (short)-32766: target.setSessionId((String) value); break;
            case (short)-32765: target.setSynchRequestId((Long) value); break;
            case (short)-32764: target.setUserId((String) value); break;
            case (short)-32763: target.setRequestId((String) value); break;
            case (short)-32762: target.setAccountLoginId((String) value); break;
            case (short)-32761: target.setSourceNode((String) value); break;
            case (short)-32760: target.setSourceServiceType((String) value); break;
            case (short)-32759: target.setTimestamp((Long) value); break;
        }
    }

    @Override
    public void setCompressedFieldValue(short fID, byte[] compressedValue, ErrorResponseMessage target) {
        // Ignores every id because no field here has a compressed form.
        switch(fID)
        {
            default: {
                break;
            }
        }
    }

    @Override
    public void setLazyDecodingFieldValue(short fID, byte[] value, ErrorResponseMessage target) {
        // No field uses lazy decoding, so the bytes are dropped for every id.
        switch(fID)
        {
            default: {
                break;                
            }
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fID, ErrorResponseMessage target) {
        switch(fID)
        {
            default: {
                return null;
            }
        }
    }

    @Override
    public ErrorResponseMessage createNewInstance() {
        return new ErrorResponseMessage();

    }
}
