/*
 * Binds each field of a ChildSocketAuthAcceptorMessage to a short key: the message's own
 * parentSessionId plus the seven header fields it shares with other messages. init declares the
 * name, key and type of each field, and getFieldValue and setFieldValue dispatch on the same keys,
 * so adding a field means changing all three in step. The compressed and lazy-decoding hooks are
 * empty, and createNewInstance gives the blank target for decoding.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ChildSocketAuthAcceptorMessage;

public class DirectInvocationHandlerChildSocketAuthAcceptorMessage extends DirectInvocationHandler<ChildSocketAuthAcceptorMessage> {
	private static final long serialVersionUID = 221999999177334012L;

	@Override
	public void init() {
		// Keys are positional: parentSessionId gets -32768 and the header fields follow from
		// -32767, so the same header field has a different key in each message type.
		FieldInfo<?> fieldInfo = null;
		fieldInfo = new FieldInfo<String>("parentSessionId", (short)-32768, String.class);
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
	 * Unknown keys return null.
	 */
	public Object getFieldValue(short fieldKey, ChildSocketAuthAcceptorMessage object) {
		switch (fieldKey) {
			case (short)-32768:	return object.getParentSessionId();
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
	 * Empty switch: null for every key.
	 */
	public byte[] getCompressedFieldValue(short fieldKey, ChildSocketAuthAcceptorMessage object) {
		switch (fieldKey) {
		}
		return null;
	}
	
	/**
	 * Each cast must match the type declared in init; a mismatched value raises
	 * ClassCastException, and an unmatched key is ignored.
	 */
	public void setFieldValue(short fieldKey, Object value, ChildSocketAuthAcceptorMessage object) {
		switch (fieldKey) {
			case (short)-32768:	 object.setParentSessionId((String)value); break;
			case (short)-32767:	 object.setSynchRequestId((Long)value); break;
			case (short)-32766:	 object.setUserId((String)value); break;
			case (short)-32765:	 object.setRequestId((String)value); break;
			case (short)-32764:	 object.setAccountLoginId((String)value); break;
			case (short)-32763:	 object.setSourceNode((String)value); break;
			case (short)-32762:	 object.setSourceServiceType((String)value); break;
			case (short)-32761:	 object.setTimestamp((Long)value); break;
		}
	}
	
	/**
	 * Ignores its input for all keys.
	 */
	public void setCompressedFieldValue(short fieldKey, byte[] value, ChildSocketAuthAcceptorMessage object) {
		switch (fieldKey) {
		}
	}
	
	@Override
	public ChildSocketAuthAcceptorMessage createNewInstance() {
		return new ChildSocketAuthAcceptorMessage();
	}

	/**
	 * Lazy decoding is not used: this setter is empty and the getter returns null.
	 */
	@Override
	public void setLazyDecodingFieldValue(short fieldKey, byte[] lazyBytesArray, ChildSocketAuthAcceptorMessage object) {
	}

	@Override
	public byte[] getLazyDecodingFieldValue(short fieldKey, ChildSocketAuthAcceptorMessage object) {
		return null;
	}
}
