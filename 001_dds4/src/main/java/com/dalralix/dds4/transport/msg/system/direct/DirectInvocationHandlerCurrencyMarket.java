/*
 * Lets the binary layer read and write a CurrencyMarket by short field key: the two instrument
 * names, a creation timestamp, ask and bid lists, an indicative flag and four BigDecimal
 * aggregates. init lists the keys and types, and getFieldValue and setFieldValue switch on the
 * same keys to call getters and setters. createNewInstance supplies the empty object to fill.
 * Unlike the message handlers, it carries no header fields, and none of its fields use compression
 * or lazy decoding.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.CurrencyMarket;

import java.math.BigDecimal;
import java.util.List;

public class DirectInvocationHandlerCurrencyMarket extends DirectInvocationHandler<CurrencyMarket> {
	private static final long serialVersionUID = 221999998735570180L;

	@Override
	public void init() {
		FieldInfo<?> fieldInfo = null;
		fieldInfo = new FieldInfo<String>("instrumentPrimary", (short)-32768, String.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<String>("instrumentSecondary", (short)-32767, String.class);
		super.addField(fieldInfo );
		// The fourth argument is the clock reading taken when init runs, so it is one value fixed
		// at that moment, not one taken per message. creationTimestamp is declared as the
		// primitive long.class but moves boxed as Long.
		fieldInfo = new FieldInfo<Long>("creationTimestamp", (short)-32766, long.class,System.currentTimeMillis() );
		super.addField(fieldInfo );
		// asks and bids are registered with the raw List type, so nothing here checks the element
		// type; setFieldValue only casts to List.
		fieldInfo = new FieldInfo<List>("asks", (short)-32765, List.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<List>("bids", (short)-32764, List.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<Boolean>("indicative", (short)-32763, boolean.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<BigDecimal>("totalLiquidityAsk", (short)-32762, BigDecimal.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<BigDecimal>("totalLiquidityBid", (short)-32761, BigDecimal.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<BigDecimal>("averagePriceAsk", (short)-32760, BigDecimal.class);
		super.addField(fieldInfo );
		fieldInfo = new FieldInfo<BigDecimal>("averagePriceBid", (short)-32759, BigDecimal.class);
		super.addField(fieldInfo );
		
	}
	
	/**
	 * Keys not in the table give null.
	 */
	public Object getFieldValue(short fieldKey, CurrencyMarket object) {
		switch (fieldKey) {
			case (short)-32768:	return object.getInstrumentPrimary();
			case (short)-32767:	return object.getInstrumentSecondary();
			case (short)-32766:	return object.getCreationTimestamp();
			case (short)-32765:	return object.getAsks();
			case (short)-32764:	return object.getBids();
			case (short)-32763:	return object.isIndicative();
			case (short)-32762:	return object.getTotalLiquidityAsk();
			case (short)-32761:	return object.getTotalLiquidityBid();
			case (short)-32760:	return object.getAveragePriceAsk();
			case (short)-32759:	return object.getAveragePriceBid();
		}
		return null;
	}
	
	/**
	 * No cases, so the result is always null.
	 */
	public byte[] getCompressedFieldValue(short fieldKey, CurrencyMarket object) {
		switch (fieldKey) {
		}
		return null;
	}
	
	/**
	 * The casts follow the types in init: a mismatch throws ClassCastException, and an unknown key
	 * has no effect.
	 */
	public void setFieldValue(short fieldKey, Object value, CurrencyMarket object) {
		switch (fieldKey) {
			case (short)-32768:	 object.setInstrumentPrimary((String)value); break;
			case (short)-32767:	 object.setInstrumentSecondary((String)value); break;
			case (short)-32766:	 object.setCreationTimestamp((Long)value); break;
			case (short)-32765:	 object.setAsks((List)value); break;
			case (short)-32764:	 object.setBids((List)value); break;
			case (short)-32763:	 object.setIndicative((Boolean)value); break;
			case (short)-32762:	 object.setTotalLiquidityAsk((BigDecimal)value); break;
			case (short)-32761:	 object.setTotalLiquidityBid((BigDecimal)value); break;
			case (short)-32760:	 object.setAveragePriceAsk((BigDecimal)value); break;
			case (short)-32759:	 object.setAveragePriceBid((BigDecimal)value); break;
		}
	}
	
	/**
	 * No cases; the bytes are dropped.
	 */
	public void setCompressedFieldValue(short fieldKey, byte[] value, CurrencyMarket object) {
		switch (fieldKey) {
		}
	}
	
	@Override
	public CurrencyMarket createNewInstance() {
		return new CurrencyMarket();
	}

	/**
	 * Empty, and its getter pair returns null for every key.
	 */
	@Override
	public void setLazyDecodingFieldValue(short fieldKey, byte[] lazyBytesArray, CurrencyMarket object) {
	}

	@Override
	public byte[] getLazyDecodingFieldValue(short fieldKey, CurrencyMarket object) {
		return null;
	}
}
