/*
 * Reads and writes a HaloRequestMessage's fields by numeric id for the binary transport, using its
 * accessors directly. init registers fourteen fields with name, id and class. getFieldValue and
 * setFieldValue switch on the same ids, and createNewInstance supplies the object setFieldValue
 * fills. Six ids are particular to this message, and the other eight repeat the ids the sibling
 * handlers use. pingable and udpSupportedByClient are declared with the primitive boolean.class
 * and read through is-accessors. The compressed and lazy-decoding hooks handle no ids.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.HaloRequestMessage;

public class DirectInvocationHandlerHaloRequestMessage extends
		DirectInvocationHandler<HaloRequestMessage> {
	/**
	 * Java serialization version id; a different stored value makes deserialization fail.
	 */
	private static final long serialVersionUID = 222000001458789291L;

	/**
	 * Registers fourteen fields in turn via addField. The ids must match the case labels in both
	 * switches, or the field reads as null and its writes are dropped.
	 */
	public void init() {
		FieldInfo fi;
			// useragent, id -16397, is one of six fields found only on this message.
			fi = new FieldInfo("useragent", (short)-16397, String.class); //$NON-NLS-1$
		addField(fi);
		// Declared with primitive boolean.class, unlike the wrapper classes used for the other
		// fields.
		fi = new FieldInfo("pingable", (short)-31538, boolean.class); //$NON-NLS-1$
		addField(fi);
		// secondaryConnectionDisabled uses the wrapper Boolean.class, so it differs from pingable
		// and udpSupportedByClient.
		fi = new FieldInfo("secondaryConnectionDisabled", (short)13053, Boolean.class); //$NON-NLS-1$
		addField(fi);
		fi = new FieldInfo("secondaryConnectionMessagesTTL", (short)-14514, Long.class); //$NON-NLS-1$
		addField(fi);
		fi = new FieldInfo("sessionName", (short)28903, String.class); //$NON-NLS-1$
		addField(fi);
		// Second primitive boolean field, read through isUdpSupportedByClient.
		fi = new FieldInfo("udpSupportedByClient", (short)27324, boolean.class); //$NON-NLS-1$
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
	 * Returns the accessor value for the id, or null when no case matches. For example,
	 * (short)-31538 widens to -31538 and returns isPingable().
	 */
	@Override
	public Object getFieldValue(short fieldId, HaloRequestMessage fieldsContainer) {
        switch (fieldId) {
            // The is-accessors serve the two fields registered as primitive boolean.
            case -31538:
                return fieldsContainer.isPingable();
            case 13053:
                return fieldsContainer.getSecondaryConnectionDisabled();
            case 9208:
                return fieldsContainer.getAccountLoginId();
            case 15729:
                return fieldsContainer.getSourceNode();
            case 17261:
                return fieldsContainer.getRequestId();
            case 27324:
                return fieldsContainer.isUdpSupportedByClient();
            case 28903:
                return fieldsContainer.getSessionName();
            case -16397:
                return fieldsContainer.getUseragent();
            case -14514:
                return fieldsContainer.getSecondaryConnectionMessagesTTL();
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
	 * No compressed fields, so null is returned for every id.
	 */
	@Override
	public byte[] getCompressedFieldValue(short fieldId, HaloRequestMessage fieldsContainer) {
        switch (fieldId) {
            default:
                return null;
        }
    }

	/**
	 * Casts each value to its registered wrapper type: a mismatched value throws
	 * ClassCastException, and unknown ids leave the message untouched. Case order differs from
	 * init, which is harmless because a switch matches by value.
	 */
	@SuppressWarnings("unchecked")
    @Override
	public void setFieldValue(short fieldId, Object fieldValue, HaloRequestMessage fieldsContainer) {
        switch (fieldId) {
            // Both primitive-declared flags are still cast to java.lang.Boolean here before their
            // setters are called.
            case -31538:
                fieldsContainer.setPingable((java.lang.Boolean)fieldValue);
                break;
            case 27324:
                fieldsContainer.setUdpSupportedByClient((java.lang.Boolean)fieldValue);
                break;
            case 13053:
                fieldsContainer.setSecondaryConnectionDisabled((java.lang.Boolean)fieldValue);
                break;
            case 9208:
                fieldsContainer.setAccountLoginId((java.lang.String)fieldValue);
                break;
            case 15729:
                fieldsContainer.setSourceNode((java.lang.String)fieldValue);
                break;
            case 17261:
                fieldsContainer.setRequestId((java.lang.String)fieldValue);
                break;
            case 28903:
                fieldsContainer.setSessionName((java.lang.String)fieldValue);
                break;
            case -16397:
                fieldsContainer.setUseragent((java.lang.String)fieldValue);
                break;
            case -14514:
                fieldsContainer.setSecondaryConnectionMessagesTTL((java.lang.Long)fieldValue);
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
	 * Empty switch; compressed bytes for any id are discarded.
	 */
	@Override
	public void setCompressedFieldValue(short fieldId, byte[] fieldValue,
			HaloRequestMessage fieldsContainer) {
        switch (fieldId) {
            default:
                break;
        }
    }

	/**
	 * New Halo request for the decoder to populate through setFieldValue.
	 */
	@Override
	public HaloRequestMessage createNewInstance() {
		return new HaloRequestMessage();
	}

	/**
	 * Nothing is lazily decoded, so the bytes are ignored for every id.
	 */
	@Override
	public void setLazyDecodingFieldValue(short fieldId, byte[] fieldValue,
			HaloRequestMessage fieldsContainer) {
        switch (fieldId) {
            default:
                break;
        }
    }

	/**
	 * Returns null for every id, matching the empty lazy setter.
	 */
	@Override
	public byte[] getLazyDecodingFieldValue(short fieldId,
			HaloRequestMessage fieldsContainer) {
        switch (fieldId) {
            default:
                return null;
        }
    }


}
