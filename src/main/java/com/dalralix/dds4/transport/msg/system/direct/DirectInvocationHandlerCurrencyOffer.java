/*
 * Maps the three BigDecimal properties of CurrencyOffer (price, amount and fokAmount) to a current
 * id and a legacy id each. getFieldValue and setFieldValue route both ids of a pair to one
 * accessor. createNewInstance provides the empty offer they fill, and the compressed and
 * lazy-decoding hooks handle no ids.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.msg.system.CurrencyOffer;

import java.math.BigDecimal;

public class DirectInvocationHandlerCurrencyOffer extends com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler<CurrencyOffer> {

    /**
     * Java serialization checks this value when it reads a serialized handler, so changing it
     * breaks reading of instances stored earlier.
     */
    private static final long serialVersionUID = 221999998298628244L;

    /**
     * The legacy ids are -32768, -32767 and -32766 in registration order. Adding a field before
     * fokAmount would shift its legacy id.
     */
    public void init() {
        com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<?> field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("price", (short) 4726, BigDecimal.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("amount", (short) -5158, BigDecimal.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("fokAmount", (short) 16592, BigDecimal.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("price", (short) -32768, BigDecimal.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("amount", (short) -32767, BigDecimal.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("fokAmount", (short) -32766, BigDecimal.class);
        addLegacyField(field);
    }


    @Override
    public CurrencyOffer createNewInstance() {
        return new CurrencyOffer();
    }


    @Override
    public Object getFieldValue(short id, CurrencyOffer message) {
        switch (id) {
            case (short)-5158 : {
                return message.getAmount();
            }
            case (short)16592 : {
                return message.getFokAmount();
            }
            case (short)4726 : {
                return message.getPrice();
            }
            case (short)-32768 : {
                return message.getPrice();
            }
            case (short)-32766 : {
                return message.getFokAmount();
            }
            case (short)-32767 : {
                return message.getAmount();
            }            
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short id, CurrencyOffer message) {
        switch (id) {
            
        }
        return null;
    }
    
    @Override
    public void setFieldValue(short id, Object value, CurrencyOffer message) {
        switch (id) {
            case (short)-5158 : {
            	message.setAmount((BigDecimal) value);
            	return;
            }
            case (short)16592 : {
            	message.setFokAmount((BigDecimal) value);
            	return;
            }
            case (short)4726 : {
            	message.setPrice((BigDecimal) value);
            	return;
            }
            case (short)-32768 : {
            	message.setPrice((BigDecimal) value);
            	return;
            }
            case (short)-32766 : {
            	message.setFokAmount((BigDecimal) value);
            	return;
            }
            case (short)-32767 : {
            	message.setAmount((BigDecimal) value);
            	return;
            }            
        }
    }

    @Override
    public void setCompressedFieldValue(short id, byte[] value, CurrencyOffer message) {
        switch (id) {
            
        }
    }
    
    @Override
    public void setLazyDecodingFieldValue(short id, byte[] value, CurrencyOffer message) {
        switch (id) {
        
        }
    }
    
    @Override
    public byte[] getLazyDecodingFieldValue(short id, CurrencyOffer message) {
        switch (id) {
        
        }
        return null;
    }

}
