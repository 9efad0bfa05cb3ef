/*
 * Gives the binary protocol code id-based access to the ten properties of an
 * ExceptionsAggregationMessage: a command, a response flag, an array of error dump strings and the
 * seven shared properties from synchRequestId to timestamp. init registers name, id and type for
 * each, and getFieldValue and setFieldValue switch on those same ids. Ids -32765 to -32759 name
 * the same properties here as in the error response handler, but -32768 to -32766 stand for
 * different properties, so an id is only meaningful together with its message type. No field is
 * compressed or lazily decoded.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ExceptionsAggregationMessage;
import com.dalralix.dds4.transport.msg.types.ExceptionAggregationCmd;

public class DirectInvocationHandlerExceptionsAggregationMessage extends DirectInvocationHandler<ExceptionsAggregationMessage> {
    /**
     * Java serialization checks this value; a different value makes stored handler instances fail
     * to load.
     */
    private static final long serialVersionUID = 221999999314894080L;
    @Override
    public void init() {
        FieldInfo fi;

        // The command is typed by the ExceptionAggregationCmd class, and setFieldValue casts to
        // that type for id -32768.
        fi = new FieldInfo("cmd", (short)-32768, ExceptionAggregationCmd.class);
        addField(fi);
        
        fi = new FieldInfo("response", (short)-32767, boolean.class);
        addField(fi);
        
        // Registered as String[]; getFieldValue hands back whatever array the message holds and
        // setFieldValue passes the cast array straight to the setter.
        fi = new FieldInfo("errorsDump", (short)-32766, String[].class);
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
    public Object getFieldValue(short fID, ExceptionsAggregationMessage target) {
        // Id -32766 returns the errorsDump array and id -32767 the boxed isResponse() result; ids
        // with no case return null.
        switch(fID) {
            case (short)-32768: return target.getCmd();
            case (short)-32767: return target.isResponse();
            case (short)-32766: return target.getErrorsDump();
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
    public byte[] getCompressedFieldValue(short fID, ExceptionsAggregationMessage target) {
        // Every id returns null because no field has a compressed form.
        switch(fID)
        {
            default: {
                return null;
            }
        }
    }

    @Override
    public void setFieldValue(short fID, Object value, ExceptionsAggregationMessage target) {
        // A value whose runtime type does not match the cast, for example a Long for id -32768,
        // throws ClassCastException; unmatched ids change nothing.
        switch(fID) {
            case (short)-32768: target.setCmd((ExceptionAggregationCmd) value); break;
            case (short)-32767: target.setResponse((Boolean) value); break;
            case (short)-32766: target.setErrorsDump((String[]) value); break;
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
    public void setCompressedFieldValue(short fID, byte[] compressedValue, ExceptionsAggregationMessage target) {
        switch(fID)
        {
            default: {
                break;
            }
        }
    }

    @Override
    public void setLazyDecodingFieldValue(short fID, byte[] value, ExceptionsAggregationMessage target) {
        // No field is lazily decoded, so incoming bytes are discarded for all ids.
        switch(fID)
        {
            default: {
                break;                
            }
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fID, ExceptionsAggregationMessage target) {
        switch(fID)
        {
            default: {
                return null;
            }
        }
    }

    @Override
    public ExceptionsAggregationMessage createNewInstance() {
        return new ExceptionsAggregationMessage();

    }
}
