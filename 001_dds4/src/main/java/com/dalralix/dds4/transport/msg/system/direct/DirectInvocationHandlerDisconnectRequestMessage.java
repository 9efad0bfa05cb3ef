/*
 * Binds the fields of a DisconnectRequestMessage to short keys: its DisconnectReason first, then
 * the seven shared header fields from synchRequestId to timestamp. init records the name, key and
 * type of each field, and getFieldValue and setFieldValue use the same key table to call getters
 * and setters, so the three must change together. createNewInstance gives the blank message to
 * decode into, and the compressed and lazy hooks do nothing.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.mina.DisconnectReason;
import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.DisconnectRequestMessage;

public class DirectInvocationHandlerDisconnectRequestMessage extends DirectInvocationHandler<DisconnectRequestMessage> {
	private static final long serialVersionUID = 222000001740689099L;

	@Override
	public void init() {
		FieldInfo<?> fieldInfo = null;
		// reason takes -32768 and is typed DisconnectReason; the header fields follow from -32767,
		// the same key layout as ChildSocketAuthAcceptorMessage.
		fieldInfo = new FieldInfo<DisconnectReason>("reason", (short)-32768, DisconnectReason.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<Long>("synchRequestId", (short)-32767, Long.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<String>("userId", (short)-32766, String.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<String>("requestId", (short)-32765, String.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<String>("accountLoginId", (short)-32764, String.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<String>("sourceNode", (short)-32763, String.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<String>("sourceServiceType", (short)-32762, String.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<Long>("timestamp", (short)-32761, Long.class);
		super.addField(fieldInfo );
		
	}
	
	/**
	 * Returns null for an unregistered key.
	 */
	public Object getFieldValue(short fieldKey, DisconnectRequestMessage object) {
		switch (fieldKey) {
			case (short)-32768:	return object.getReason();
			case (short)-32767:	return object.getSynchRequestId();
			case (short)-32766:	return object.getUserId();
			case (short)-32765:	return object.getRequestId();
			case (short)-32764:	return object.getAccountLoginId();
			case (short)-32763:	return object.getSourceNode();
			case (short)-32762:	return object.getSourceServiceType();
			case (short)-32761:	return object.getTimestamp();
		}
		return null;
	}
	
	/**
	 * Both compressed hooks are empty: this one returns null, and the setter below ignores its
	 * input.
	 */
	public byte[] getCompressedFieldValue(short fieldKey, DisconnectRequestMessage object) {
		switch (fieldKey) {
		}
		return null;
	}
	
	/**
	 * The cast at -32768 requires a DisconnectReason; a wrong type throws ClassCastException, and
	 * unknown keys fall through with no change.
	 */
	public void setFieldValue(short fieldKey, Object value, DisconnectRequestMessage object) {
		switch (fieldKey) {
			case (short)-32768:	 object.setReason((DisconnectReason)value); break;
			case (short)-32767:	 object.setSynchRequestId((Long)value); break;
			case (short)-32766:	 object.setUserId((String)value); break;
			case (short)-32765:	 object.setRequestId((String)value); break;
			case (short)-32764:	 object.setAccountLoginId((String)value); break;
			case (short)-32763:	 object.setSourceNode((String)value); break;
			case (short)-32762:	 object.setSourceServiceType((String)value); break;
			case (short)-32761:	 object.setTimestamp((Long)value); break;
		}
	}
	
	public void setCompressedFieldValue(short fieldKey, byte[] value, DisconnectRequestMessage object) {
		switch (fieldKey) {
		}
	}
	
	@Override
	public DisconnectRequestMessage createNewInstance() {
		return new DisconnectRequestMessage();
	}

	/**
	 * Empty, so lazy decoding does not apply here; the getter below returns null.
	 */
	@Override
	public void setLazyDecodingFieldValue(short fieldKey, byte[] lazyBytesArray, DisconnectRequestMessage object) {
	}

	@Override
	public byte[] getLazyDecodingFieldValue(short fieldKey, DisconnectRequestMessage object) {
		return null;
	}
}
