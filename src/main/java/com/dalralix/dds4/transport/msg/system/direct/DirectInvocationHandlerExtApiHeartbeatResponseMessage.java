/*
 * Exposes an ExtApiHeartbeatResponseMessage to the binary transport as a set of numbered, typed
 * fields. init records ten FieldInfo entries. The get and set switches use the same ids to call
 * the message's accessors directly, and createNewInstance gives the object decoding writes into.
 * Both heartbeat time fields are Longs, and heartbeatRequestTime keeps id 18273, as in the request
 * handler. The remaining ids match the sibling handlers. The compressed and lazy-decoding hooks
 * are empty.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ExtApiHeartbeatResponseMessage;

public class DirectInvocationHandlerExtApiHeartbeatResponseMessage extends
		DirectInvocationHandler<ExtApiHeartbeatResponseMessage> {
	/**
	 * Serialization version id; changing it invalidates previously serialized instances.
	 */
	private static final long serialVersionUID = 221999998505582746L;

	/**
	 * Registers ten fields through addField with one reused FieldInfo local. Any field added here
	 * must also gain cases in both switches, or it reads as null and ignores writes.
	 */
	public void init() {
		FieldInfo fi;
			// Same id, 18273, that the heartbeat request handler uses for this name.
			fi = new FieldInfo("heartbeatRequestTime", (short)18273, Long.class); //$NON-NLS-1$
		addField(fi);
		// heartbeatResponseTime, id 2490, exists only on the response message.
		fi = new FieldInfo("heartbeatResponseTime", (short)2490, Long.class); //$NON-NLS-1$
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
	 * Returns the accessor value for the id, or null for an id with no case. For example,
	 * (short)2490 returns getHeartbeatResponseTime().
	 */
	@Override
	public Object getFieldValue(short fieldId, ExtApiHeartbeatResponseMessage fieldsContainer) {
        switch (fieldId) {
            case 9208:
                return fieldsContainer.getAccountLoginId();
            case 15729:
                return fieldsContainer.getSourceNode();
            case 17261:
                return fieldsContainer.getRequestId();
            case 18273:
                return fieldsContainer.getHeartbeatRequestTime();
            // Response-only field.
            case 2490:
                return fieldsContainer.getHeartbeatResponseTime();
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
	 * Nothing is stored compressed, so every id yields null.
	 */
	@Override
	public byte[] getCompressedFieldValue(short fieldId, ExtApiHeartbeatResponseMessage fieldsContainer) {
        switch (fieldId) {
            default:
                return null;
        }
    }

	/**
	 * Each case casts to the class declared in init. A wrong type throws ClassCastException, and
	 * an unlisted id is silently ignored.
	 */
	@SuppressWarnings("unchecked")
    @Override
	public void setFieldValue(short fieldId, Object fieldValue, ExtApiHeartbeatResponseMessage fieldsContainer) {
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
            case 18273:
                fieldsContainer.setHeartbeatRequestTime((java.lang.Long)fieldValue);
                break;
            // Example: id 2490 with Long 1200L calls setHeartbeatResponseTime(1200L).
            case 2490:
                fieldsContainer.setHeartbeatResponseTime((java.lang.Long)fieldValue);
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
	 * No cases, so compressed values are dropped.
	 */
	@Override
	public void setCompressedFieldValue(short fieldId, byte[] fieldValue,
			ExtApiHeartbeatResponseMessage fieldsContainer) {
        switch (fieldId) {
            default:
                break;
        }
    }

	/**
	 * New empty response for setFieldValue to fill.
	 */
	@Override
	public ExtApiHeartbeatResponseMessage createNewInstance() {
		return new ExtApiHeartbeatResponseMessage();
	}

	/**
	 * No lazily decoded fields; every id is ignored.
	 */
	@Override
	public void setLazyDecodingFieldValue(short fieldId, byte[] fieldValue,
			ExtApiHeartbeatResponseMessage fieldsContainer) {
        switch (fieldId) {
            default:
                break;
        }
    }

	/**
	 * Null for every id, since no field is lazily decoded.
	 */
	@Override
	public byte[] getLazyDecodingFieldValue(short fieldId,
			ExtApiHeartbeatResponseMessage fieldsContainer) {
        switch (fieldId) {
            default:
                return null;
        }
    }


}
