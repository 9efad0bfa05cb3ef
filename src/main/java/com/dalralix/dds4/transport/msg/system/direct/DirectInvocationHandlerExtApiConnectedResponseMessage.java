/*
 * Gives the binary transport field-level access to an ExtApiConnectedResponseMessage without
 * reflection. init declares nine fields by name, short id and type. getFieldValue and
 * setFieldValue dispatch on those ids to the message's accessors, and createNewInstance provides
 * the object they fill. Only info is particular to this message. The other eight ids are the same
 * ones the sibling authorization, heartbeat and Halo handlers give to those names. The compressed
 * and lazy-decoding hooks handle no ids.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ExtApiConnectedResponseMessage;

public class DirectInvocationHandlerExtApiConnectedResponseMessage extends
		DirectInvocationHandler<ExtApiConnectedResponseMessage> {
	/**
	 * Serialization version id; instances written with a different value cannot be read back.
	 */
	private static final long serialVersionUID = 222000000746619629L;

	/**
	 * Builds and registers the field table one FieldInfo at a time. The ids must stay in step with
	 * the case labels in getFieldValue and setFieldValue, since an id missing there reads as null
	 * and ignores writes.
	 */
	public void init() {
		FieldInfo fi;
			// info, id 14611, is the one field not shared with the other handlers.
			fi = new FieldInfo("info", (short)14611, String.class); //$NON-NLS-1$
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
	 * Maps a field id to its getter's value. For example, (short)14611 widens to 14611 and returns
	 * getInfo(). Any other unlisted id returns null rather than throwing.
	 */
	@Override
	public Object getFieldValue(short fieldId, ExtApiConnectedResponseMessage fieldsContainer) {
        switch (fieldId) {
            case 9208:
                return fieldsContainer.getAccountLoginId();
            case 14611:
                return fieldsContainer.getInfo();
            case 15729:
                return fieldsContainer.getSourceNode();
            case 17261:
                return fieldsContainer.getRequestId();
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
	 * Nothing is stored compressed, so this returns null for any id.
	 */
	@Override
	public byte[] getCompressedFieldValue(short fieldId, ExtApiConnectedResponseMessage fieldsContainer) {
        switch (fieldId) {
            default:
                return null;
        }
    }

	/**
	 * The cast to the registered type throws ClassCastException on a mismatched value. An
	 * unrecognised id is skipped, so the message keeps that property's prior value.
	 */
	@SuppressWarnings("unchecked")
    @Override
	public void setFieldValue(short fieldId, Object fieldValue, ExtApiConnectedResponseMessage fieldsContainer) {
        switch (fieldId) {
            case 9208:
                fieldsContainer.setAccountLoginId((java.lang.String)fieldValue);
                break;
            case 14611:
                fieldsContainer.setInfo((java.lang.String)fieldValue);
                break;
            case 15729:
                fieldsContainer.setSourceNode((java.lang.String)fieldValue);
                break;
            case 17261:
                fieldsContainer.setRequestId((java.lang.String)fieldValue);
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
	 * Has no cases; compressed input is dropped for every id.
	 */
	@Override
	public void setCompressedFieldValue(short fieldId, byte[] fieldValue,
			ExtApiConnectedResponseMessage fieldsContainer) {
        switch (fieldId) {
            default:
                break;
        }
    }

	/**
	 * Fresh message that setFieldValue writes into field by field.
	 */
	@Override
	public ExtApiConnectedResponseMessage createNewInstance() {
		return new ExtApiConnectedResponseMessage();
	}

	/**
	 * No lazily decoded fields exist for this message; every id is ignored.
	 */
	@Override
	public void setLazyDecodingFieldValue(short fieldId, byte[] fieldValue,
			ExtApiConnectedResponseMessage fieldsContainer) {
        switch (fieldId) {
            default:
                break;
        }
    }

	/**
	 * Always null, as no field is lazily decoded.
	 */
	@Override
	public byte[] getLazyDecodingFieldValue(short fieldId,
			ExtApiConnectedResponseMessage fieldsContainer) {
        switch (fieldId) {
            default:
                return null;
        }
    }


}
