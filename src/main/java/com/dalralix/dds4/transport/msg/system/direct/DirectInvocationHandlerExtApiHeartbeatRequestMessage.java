/*
 * Binds the numbered fields of an ExtApiHeartbeatRequestMessage to its getters and setters so the
 * binary transport can encode and decode it directly. init lists nine fields, with their ids and
 * classes, through addField. The two switch methods translate each id to the matching accessor
 * call. createNewInstance produces the target object for setFieldValue. heartbeatRequestTime is
 * the only field beyond the id set shared with the sibling handlers. The compressed and
 * lazy-decoding methods handle no ids.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ExtApiHeartbeatRequestMessage;

public class DirectInvocationHandlerExtApiHeartbeatRequestMessage extends
		DirectInvocationHandler<ExtApiHeartbeatRequestMessage> {
	/**
	 * Java serialization version id; a mismatch with stored data makes deserialization fail.
	 */
	private static final long serialVersionUID = 222000001771604964L;

	/**
	 * Registers each field once via addField, reusing the fi variable. Every id here needs a
	 * matching case in getFieldValue and setFieldValue, or the value is read as null and writes
	 * are lost.
	 */
	public void init() {
		FieldInfo fi;
			// heartbeatRequestTime uses id 18273, the same id the heartbeat response handler gives
			// it.
			fi = new FieldInfo("heartbeatRequestTime", (short)18273, Long.class); //$NON-NLS-1$
		addField(fi);
		fi = new FieldInfo("synchRequestId", (short)-29489, Long.class); //$NON-NLS-1$
		addField(fi);
		fi = new FieldInfo("userId", (short)-31160, String.class); //$NON-NLS-1$
		addField(fi);
		fi = new FieldInfo("requestId", (short)17261, String.class); //$NON-NLS-1$
		addField(fi);
		fi = new FieldInfo("accountLoginId", (short)9208, String.class); //$NON-NLS-1$
		addField(fi);
		fi = new FieldInfo("sourceNode", (short)15729, String.class); //$NON-NLS-1$
		addField(fi);
		fi = new FieldInfo("sourceServiceType", (short)-23478, String.class); //$NON-NLS-1$
		addField(fi);
		fi = new FieldInfo("timestamp", (short)-28332, Long.class); //$NON-NLS-1$
		addField(fi);
		fi = new FieldInfo("counter", (short)-23568, Long.class); //$NON-NLS-1$
		addField(fi);
	}

	/**
	 * Dispatches on the id widened to int, so negative ids like -28332 match their cases directly.
	 * An id not listed returns null.
	 */
	@Override
	public Object getFieldValue(short fieldId, ExtApiHeartbeatRequestMessage fieldsContainer) {
        switch (fieldId) {
            case 9208:
                return fieldsContainer.getAccountLoginId();
            case 15729:
                return fieldsContainer.getSourceNode();
            case 17261:
                return fieldsContainer.getRequestId();
            // Message-specific field: the heartbeat request time, a Long.
            case 18273:
                return fieldsContainer.getHeartbeatRequestTime();
            case -23478:
                return fieldsContainer.getSourceServiceType();
            case -23568:
                return fieldsContainer.getCounter();
            case -29489:
                return fieldsContainer.getSynchRequestId();
            case -31160:
                return fieldsContainer.getUserId();
            case -28332:
                return fieldsContainer.getTimestamp();
            default:
                return null;
        }
    }

	/**
	 * No compressed fields, so null for every id.
	 */
	@Override
	public byte[] getCompressedFieldValue(short fieldId, ExtApiHeartbeatRequestMessage fieldsContainer) {
        switch (fieldId) {
            default:
                return null;
        }
    }

	/**
	 * Unknown ids fall to the empty default and leave the message unchanged. A value whose type
	 * differs from the cast throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
    @Override
	public void setFieldValue(short fieldId, Object fieldValue, ExtApiHeartbeatRequestMessage fieldsContainer) {
        switch (fieldId) {
            case 9208:
                fieldsContainer.setAccountLoginId((java.lang.String)fieldValue);
                break;
            case 15729:
                fieldsContainer.setSourceNode((java.lang.String)fieldValue);
                break;
            case 17261:
                fieldsContainer.setRequestId((java.lang.String)fieldValue);
                break;
            // For example, id 18273 with Long 5000L calls setHeartbeatRequestTime(5000L).
            case 18273:
                fieldsContainer.setHeartbeatRequestTime((java.lang.Long)fieldValue);
                break;
            case -23478:
                fieldsContainer.setSourceServiceType((java.lang.String)fieldValue);
                break;
            case -23568:
                fieldsContainer.setCounter((java.lang.Long)fieldValue);
                break;
            case -29489:
                fieldsContainer.setSynchRequestId((java.lang.Long)fieldValue);
                break;
            case -31160:
                fieldsContainer.setUserId((java.lang.String)fieldValue);
                break;
            case -28332:
                fieldsContainer.setTimestamp((java.lang.Long)fieldValue);
                break;
            default:
                break;
        }
    }

	/**
	 * Empty switch; compressed bytes are never applied.
	 */
	@Override
	public void setCompressedFieldValue(short fieldId, byte[] fieldValue,
			ExtApiHeartbeatRequestMessage fieldsContainer) {
        switch (fieldId) {
            default:
                break;
        }
    }

	/**
	 * New, empty request message for the decoder to fill through setFieldValue.
	 */
	@Override
	public ExtApiHeartbeatRequestMessage createNewInstance() {
		return new ExtApiHeartbeatRequestMessage();
	}

	/**
	 * Ignores the bytes for every id, as nothing here is lazily decoded.
	 */
	@Override
	public void setLazyDecodingFieldValue(short fieldId, byte[] fieldValue,
			ExtApiHeartbeatRequestMessage fieldsContainer) {
        switch (fieldId) {
            default:
                break;
        }
    }

	/**
	 * Returns null for any id.
	 */
	@Override
	public byte[] getLazyDecodingFieldValue(short fieldId,
			ExtApiHeartbeatRequestMessage fieldsContainer) {
        switch (fieldId) {
            default:
                return null;
        }
    }


}
