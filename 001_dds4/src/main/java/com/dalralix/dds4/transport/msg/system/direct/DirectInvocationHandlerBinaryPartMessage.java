/*
 * Maps the fields of a BinaryPartMessage to fixed short keys so that code working through the
 * DirectInvocationHandler base can read and write them by key. init registers each field's name,
 * key and type, and getFieldValue and setFieldValue translate the same keys into getter and setter
 * calls. The three tables must list identical keys for a field to round-trip. No field is
 * compressed or lazily decoded, and createNewInstance supplies the empty object that setFieldValue
 * then fills.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.BinaryPartMessage;

public class DirectInvocationHandlerBinaryPartMessage extends DirectInvocationHandler<BinaryPartMessage> {
	private static final long serialVersionUID = 222000001046848796L;

	/**
	 * Keys run upward from -32768, the smallest short, in field order: the payload bytes, streamId
	 * and eof first, then the seven header fields from synchRequestId to timestamp. eof is
	 * registered as the primitive boolean.class, while its value travels boxed as Boolean.
	 */
	@Override
	public void init() {
		FieldInfo<?> fieldInfo = null;
		fieldInfo = new FieldInfo<byte[]>("data", (short)-32768, byte[].class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<String>("streamId", (short)-32767, String.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<Boolean>("eof", (short)-32766, boolean.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<Long>("synchRequestId", (short)-32765, Long.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<String>("userId", (short)-32764, String.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<String>("requestId", (short)-32763, String.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<String>("accountLoginId", (short)-32762, String.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<String>("sourceNode", (short)-32761, String.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<String>("sourceServiceType", (short)-32760, String.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<Long>("timestamp", (short)-32759, Long.class);
		super.addField(fieldInfo );
		
	}
	
	/**
	 * Returns the getter result for a registered key; an unknown key falls through to null, the
	 * same result as a field whose value is null.
	 */
	public Object getFieldValue(short fieldKey, BinaryPartMessage object) {
		switch (fieldKey) {
			case (short)-32768:	return object.getData();
			case (short)-32767:	return object.getStreamId();
			case (short)-32766:	return object.isEof();
			case (short)-32765:	return object.getSynchRequestId();
			case (short)-32764:	return object.getUserId();
			case (short)-32763:	return object.getRequestId();
			case (short)-32762:	return object.getAccountLoginId();
			case (short)-32761:	return object.getSourceNode();
			case (short)-32760:	return object.getSourceServiceType();
			case (short)-32759:	return object.getTimestamp();
		}
		return null;
	}
	
	/**
	 * The switch has no cases, so every key yields null.
	 */
	public byte[] getCompressedFieldValue(short fieldKey, BinaryPartMessage object) {
		switch (fieldKey) {
		}
		return null;
	}
	
	/**
	 * Casts the value to the field's registered type before calling the setter; a value of another
	 * type throws ClassCastException, and an unknown key changes nothing.
	 */
	public void setFieldValue(short fieldKey, Object value, BinaryPartMessage object) {
		switch (fieldKey) {
			case (short)-32768:	 object.setData((byte[])value); break;
			case (short)-32767:	 object.setStreamId((String)value); break;
			case (short)-32766:	 object.setEof((Boolean)value); break;
			case (short)-32765:	 object.setSynchRequestId((Long)value); break;
			case (short)-32764:	 object.setUserId((String)value); break;
			case (short)-32763:	 object.setRequestId((String)value); break;
			case (short)-32762:	 object.setAccountLoginId((String)value); break;
			case (short)-32761:	 object.setSourceNode((String)value); break;
			case (short)-32760:	 object.setSourceServiceType((String)value); break;
			case (short)-32759:	 object.setTimestamp((Long)value); break;
		}
	}
	
	/**
	 * No cases: compressed values are ignored for every key.
	 */
	public void setCompressedFieldValue(short fieldKey, byte[] value, BinaryPartMessage object) {
		switch (fieldKey) {
		}
	}
	
	@Override
	public BinaryPartMessage createNewInstance() {
		return new BinaryPartMessage();
	}

	/**
	 * Does nothing for any key, and the getter below always returns null.
	 */
	@Override
	public void setLazyDecodingFieldValue(short fieldKey, byte[] lazyBytesArray, BinaryPartMessage object) {
	}

	@Override
	public byte[] getLazyDecodingFieldValue(short fieldKey, BinaryPartMessage object) {
		return null;
	}
}
