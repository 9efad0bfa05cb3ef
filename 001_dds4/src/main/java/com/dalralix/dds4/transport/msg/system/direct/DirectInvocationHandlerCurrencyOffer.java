/*
 * Maps the three BigDecimal fields of a CurrencyOffer (price, amount and fokAmount) to the short
 * keys -32768 to -32766 for the binary layer. Getters and setters are dispatched on those keys,
 * and a no-argument factory supplies the object to decode into. It has no header fields and no
 * compressed or lazy fields.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.CurrencyOffer;

import java.math.BigDecimal;

public class DirectInvocationHandlerCurrencyOffer extends DirectInvocationHandler<CurrencyOffer> {
	private static final long serialVersionUID = 221999998298628244L;

	@Override
	public void init() {
		FieldInfo<?> fieldInfo = null;
		fieldInfo = new FieldInfo<BigDecimal>("price", (short)-32768, BigDecimal.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<BigDecimal>("amount", (short)-32767, BigDecimal.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<BigDecimal>("fokAmount", (short)-32766, BigDecimal.class);
		super.addField(fieldInfo );
		
	}
	
	/**
	 * Any key outside the three returns null.
	 */
	public Object getFieldValue(short fieldKey, CurrencyOffer object) {
		switch (fieldKey) {
			case (short)-32768:	return object.getPrice();
			case (short)-32767:	return object.getAmount();
			case (short)-32766:	return object.getFokAmount();
		}
		return null;
	}
	
	public byte[] getCompressedFieldValue(short fieldKey, CurrencyOffer object) {
		switch (fieldKey) {
		}
		return null;
	}
	
	/**
	 * Each value is cast to BigDecimal, so anything else throws ClassCastException; unknown keys
	 * are ignored.
	 */
	public void setFieldValue(short fieldKey, Object value, CurrencyOffer object) {
		switch (fieldKey) {
			case (short)-32768:	 object.setPrice((BigDecimal)value); break;
			case (short)-32767:	 object.setAmount((BigDecimal)value); break;
			case (short)-32766:	 object.setFokAmount((BigDecimal)value); break;
		}
	}
	
	public void setCompressedFieldValue(short fieldKey, byte[] value, CurrencyOffer object) {
		switch (fieldKey) {
		}
	}
	
	@Override
	public CurrencyOffer createNewInstance() {
		return new CurrencyOffer();
	}

	/**
	 * Empty; lazily decoded bytes are not stored, and the getter below returns null.
	 */
	@Override
	public void setLazyDecodingFieldValue(short fieldKey, byte[] lazyBytesArray, CurrencyOffer object) {
	}

	@Override
	public byte[] getLazyDecodingFieldValue(short fieldKey, CurrencyOffer object) {
		return null;
	}
}
