/*
 * Lets the binary transport read and write an ExtApiAuthorizationResponseMessage field by field
 * through its own getters and setters. init registers each field's name, short id and value class
 * with the base handler. getFieldValue and setFieldValue switch on those same ids.
 * createNewInstance supplies the empty message that setFieldValue fills. The compressed and
 * lazy-decoding hooks have no cases, so every id falls to their defaults.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ExtApiAuthorizationResponseMessage;

public class DirectInvocationHandlerExtApiAuthorizationResponseMessage extends
		DirectInvocationHandler<ExtApiAuthorizationResponseMessage> {
	/**
	 * Version id used by Java serialization; changing it stops instances serialized under the old
	 * value from being read back.
	 */
	private static final long serialVersionUID = 222000001642475389L;

	/**
	 * Registers eleven fields, reusing one FieldInfo local that is handed to addField before each
	 * reassignment. Each id here must also appear in both switches below; otherwise the field
	 * reads as null and its writes are silently dropped.
	 */
	public void init() {
		FieldInfo fi;
			// authorized is the only Boolean field; the others are String or Long.
			fi = new FieldInfo("authorized", (short)27202, Boolean.class); //$NON-NLS-1$
		addField(fi);
		fi = new FieldInfo("reason", (short)-19257, String.class); //$NON-NLS-1$
		addField(fi);
		fi = new FieldInfo("transportSessionId", (short)22655, String.class); //$NON-NLS-1$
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
	 * The short id is widened to int for the switch, so (short)-19257 matches case -19257 and
	 * returns getReason(). An id with no case, such as one owned only by another message type,
	 * yields null.
	 */
	@Override
	public Object getFieldValue(short fieldId, ExtApiAuthorizationResponseMessage fieldsContainer) {
        switch (fieldId) {
            case 9208:
                return fieldsContainer.getAccountLoginId();
            case 15729:
                return fieldsContainer.getSourceNode();
            case 17261:
                return fieldsContainer.getRequestId();
            case -19257:
                return fieldsContainer.getReason();
            case -23478:
                return fieldsContainer.getSourceServiceType();
            case -23568:
                return fieldsContainer.getCounter();
            case 27202:
                return fieldsContainer.getAuthorized();
            case 22655:
                return fieldsContainer.getTransportSessionId();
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
	 * No field of this message is held compressed, so every id returns null.
	 */
	@Override
	public byte[] getCompressedFieldValue(short fieldId, ExtApiAuthorizationResponseMessage fieldsContainer) {
        switch (fieldId) {
            default:
                return null;
        }
    }

	/**
	 * Casts fieldValue to the class registered in init: a value of another type throws
	 * ClassCastException, null passes through to the setter, and an unknown id does nothing. For
	 * example, id 27202 with Boolean.TRUE calls setAuthorized(Boolean.TRUE).
	 */
	@SuppressWarnings("unchecked")
    @Override
	public void setFieldValue(short fieldId, Object fieldValue, ExtApiAuthorizationResponseMessage fieldsContainer) {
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
            case -19257:
                fieldsContainer.setReason((java.lang.String)fieldValue);
                break;
            case -23478:
                fieldsContainer.setSourceServiceType((java.lang.String)fieldValue);
                break;
            case -23568:
                fieldsContainer.setCounter((java.lang.Long)fieldValue);
                break;
            case 27202:
                fieldsContainer.setAuthorized((java.lang.Boolean)fieldValue);
                break;
            case 22655:
                fieldsContainer.setTransportSessionId((java.lang.String)fieldValue);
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
	 * With no cases, compressed bytes for any id are discarded.
	 */
	@Override
	public void setCompressedFieldValue(short fieldId, byte[] fieldValue,
			ExtApiAuthorizationResponseMessage fieldsContainer) {
        switch (fieldId) {
            default:
                break;
        }
    }

	/**
	 * Returns a new message for setFieldValue to populate.
	 */
	@Override
	public ExtApiAuthorizationResponseMessage createNewInstance() {
		return new ExtApiAuthorizationResponseMessage();
	}

	/**
	 * No field is lazily decoded here, so the bytes are ignored for every id.
	 */
	@Override
	public void setLazyDecodingFieldValue(short fieldId, byte[] fieldValue,
			ExtApiAuthorizationResponseMessage fieldsContainer) {
        switch (fieldId) {
            default:
                break;
        }
    }

	/**
	 * Returns null for every id, matching the empty setter above.
	 */
	@Override
	public byte[] getLazyDecodingFieldValue(short fieldId,
			ExtApiAuthorizationResponseMessage fieldsContainer) {
        switch (fieldId) {
            default:
                return null;
        }
    }


}
