/*
 * Exposes the eleven properties of CurrencyMarket (the instrument pair, the creation time, the ask
 * and bid lists, the indicative flag, the four BigDecimal aggregates and counter) under short ids
 * for binary encoding. init registers each property with a current id and with a legacy id.
 * getFieldValue and setFieldValue dispatch both ids of a pair to the same getter or setter.
 * createNewInstance provides the empty market that the setter fills. The compressed and
 * lazy-decoding hooks have no cases, so every property travels through the plain get and set path.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.msg.system.CurrencyMarket;

import java.math.BigDecimal;
import java.util.List;

public class DirectInvocationHandlerCurrencyMarket extends com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler<CurrencyMarket> {

    /**
     * Java serialization compares this value when it deserializes a handler, so editing it makes
     * previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 221999998735570180L;

    /**
     * Only counter shares its current id, -23568, with the message handlers in this package. Its
     * legacy id is -32758 because it is the eleventh entry, counted from -32768 in the order
     * below.
     */
    public void init() {
        com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<?> field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("instrumentPrimary", (short) 20064, String.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("instrumentSecondary", (short) -32364, String.class);
        addField(field);
        // creationTimestamp is declared as primitive long here, while setFieldValue casts its
        // value to the wrapper Long. The types declared here do not all match the casts used
        // below.
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("creationTimestamp", (short) -2949, long.class);
        addField(field);
        // asks and bids are declared with the raw List type, so the element type is not recorded
        // here and is not checked when the list is set.
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("asks", (short) 21, List.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("bids", (short) -5270, List.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("indicative", (short) -27773, boolean.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("totalLiquidityAsk", (short) 13268, BigDecimal.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("totalLiquidityBid", (short) 19642, BigDecimal.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("averagePriceAsk", (short) 29694, BigDecimal.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("averagePriceBid", (short) 16080, BigDecimal.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("counter", (short) -23568, Long.class);
        addField(field);
        // The legacy ids count up from -32768 in the same order as the current registrations.
        // Reordering either block changes which property a legacy id means.
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("instrumentPrimary", (short) -32768, String.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("instrumentSecondary", (short) -32767, String.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("creationTimestamp", (short) -32766, long.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("asks", (short) -32765, List.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("bids", (short) -32764, List.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("indicative", (short) -32763, boolean.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("totalLiquidityAsk", (short) -32762, BigDecimal.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("totalLiquidityBid", (short) -32761, BigDecimal.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("averagePriceAsk", (short) -32760, BigDecimal.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("averagePriceBid", (short) -32759, BigDecimal.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("counter", (short) -32758, Long.class);
        addLegacyField(field);
    }


    @Override
    public CurrencyMarket createNewInstance() {
        return new CurrencyMarket();
    }


    @Override
    public Object getFieldValue(short id, CurrencyMarket message) {
        switch (id) {
            case (short)-32766 : {
                return message.getCreationTimestamp();
            }
            case (short)29694 : {
                return message.getAveragePriceAsk();
            }
            case (short)-32364 : {
                return message.getInstrumentSecondary();
            }
            case (short)-32758 : {
                return message.getCounter();
            }
            case (short)-32768 : {
                return message.getInstrumentPrimary();
            }
            case (short)13268 : {
                return message.getTotalLiquidityAsk();
            }
            case (short)-27773 : {
                // The flag comes back as an Object, so the caller receives a Boolean rather than a
                // primitive.
                return message.isIndicative();
            }
            case (short)-32760 : {
                return message.getAveragePriceAsk();
            }
            case (short)-23568 : {
                return message.getCounter();
            }
            case (short)-32762 : {
                return message.getTotalLiquidityAsk();
            }
            case (short)-5270 : {
                return message.getBids();
            }
            case (short)21 : {
                return message.getAsks();
            }
            case (short)-32759 : {
                return message.getAveragePriceBid();
            }
            case (short)19642 : {
                return message.getTotalLiquidityBid();
            }
            case (short)-32767 : {
                return message.getInstrumentSecondary();
            }
            case (short)-2949 : {
                return message.getCreationTimestamp();
            }
            case (short)-32765 : {
                return message.getAsks();
            }
            case (short)-32764 : {
                return message.getBids();
            }
            case (short)20064 : {
                return message.getInstrumentPrimary();
            }
            case (short)-32763 : {
                return message.isIndicative();
            }
            case (short)16080 : {
                return message.getAveragePriceBid();
            }
            case (short)-32761 : {
                return message.getTotalLiquidityBid();
            }            
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short id, CurrencyMarket message) {
        switch (id) {
            
        }
        return null;
    }
    
    @Override
    public void setFieldValue(short id, Object value, CurrencyMarket message) {
        switch (id) {
            case (short)-32766 : {
            	// The cast to Long accepts null. Whether a null value then fails depends on the
            	// parameter type of setCreationTimestamp.
            	message.setCreationTimestamp((Long) value);
            	return;
            }
            case (short)29694 : {
            	message.setAveragePriceAsk((BigDecimal) value);
            	return;
            }
            case (short)-32364 : {
            	message.setInstrumentSecondary((String) value);
            	return;
            }
            case (short)-32758 : {
            	message.setCounter((Long) value);
            	return;
            }
            case (short)-32768 : {
            	message.setInstrumentPrimary((String) value);
            	return;
            }
            case (short)13268 : {
            	message.setTotalLiquidityAsk((BigDecimal) value);
            	return;
            }
            case (short)-27773 : {
            	message.setIndicative((Boolean) value);
            	return;
            }
            case (short)-32760 : {
            	message.setAveragePriceAsk((BigDecimal) value);
            	return;
            }
            case (short)-23568 : {
            	message.setCounter((Long) value);
            	return;
            }
            case (short)-32762 : {
            	message.setTotalLiquidityAsk((BigDecimal) value);
            	return;
            }
            case (short)-5270 : {
            	// A cast to the raw List checks only that the value is a List. A list holding the
            	// wrong element type passes here and fails only when its elements are used.
            	message.setBids((List) value);
            	return;
            }
            case (short)21 : {
            	message.setAsks((List) value);
            	return;
            }
            case (short)-32759 : {
            	message.setAveragePriceBid((BigDecimal) value);
            	return;
            }
            case (short)19642 : {
            	message.setTotalLiquidityBid((BigDecimal) value);
            	return;
            }
            case (short)-32767 : {
            	message.setInstrumentSecondary((String) value);
            	return;
            }
            case (short)-2949 : {
            	message.setCreationTimestamp((Long) value);
            	return;
            }
            case (short)-32765 : {
            	message.setAsks((List) value);
            	return;
            }
            case (short)-32764 : {
            	message.setBids((List) value);
            	return;
            }
            case (short)20064 : {
            	message.setInstrumentPrimary((String) value);
            	return;
            }
            case (short)-32763 : {
            	message.setIndicative((Boolean) value);
            	return;
            }
            case (short)16080 : {
            	message.setAveragePriceBid((BigDecimal) value);
            	return;
            }
            case (short)-32761 : {
            	message.setTotalLiquidityBid((BigDecimal) value);
            	return;
            }            
        }
    }

    @Override
    public void setCompressedFieldValue(short id, byte[] value, CurrencyMarket message) {
        switch (id) {
            
        }
    }
    
    @Override
    public void setLazyDecodingFieldValue(short id, byte[] value, CurrencyMarket message) {
        switch (id) {
        
        }
    }
    
    @Override
    public byte[] getLazyDecodingFieldValue(short id, CurrencyMarket message) {
        switch (id) {
        
        }
        return null;
    }

}
