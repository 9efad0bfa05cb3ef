/*
 * Writes a CurrencyMarket as a compact JSON object with short keys. The timestamp, indicative flag
 * and both instruments are always written. Each side's offers become two parallel arrays of prices
 * and amounts, and the four optional totals are written only when set. The key names and array
 * layout match what CurrencyMarketDeserializer reads.
 */
package com.dalralix.dds4.transport.common.protocol.jackson.codec;

import com.dalralix.dds4.transport.msg.system.CurrencyMarket;
import com.dalralix.dds4.transport.msg.system.CurrencyOffer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.io.IOException;
import java.math.BigDecimal;

public class CurrencyMarketSerializer extends JsonSerializer<CurrencyMarket> {

	/**
	 * Used when the market is written with type information: the type serializer's prefix opens
	 * the object and writes the type id, serialize fills in the fields, and writeEndObject closes
	 * the object.
	 */
	@Override
	public void serializeWithType(CurrencyMarket value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer)
			throws IOException, JsonProcessingException
	{
		if (typeSer != null)
			typeSer.writeTypePrefixForObject(value, jgen);
			serialize(value, jgen, provider);
		jgen.writeEndObject();
	}	
	
    /**
     * Writes only the fields, neither opening nor closing the object.
     */
    @Override
    public void serialize(CurrencyMarket value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException
    {

        jgen.writeNumberField("t", value.getCreationTimestamp());
        jgen.writeBooleanField("i", value.isIndicative());
        jgen.writeStringField("s", value.getInstrumentSecondary());
        jgen.writeStringField("p", value.getInstrumentPrimary());
        
        // Null or empty offer lists are omitted entirely. Otherwise prices and amounts go to
        // separate arrays in the same order, so index i of ap and aa describes one offer.
        if(value.getAsks() != null && value.getAsks().size() > 0)
        {
	        jgen.writeArrayFieldStart("ap");
	        for (CurrencyOffer currencyOffer : value.getAsks()) 
	        {
	        	// A missing price or amount is written as zero, which keeps both arrays the same
	        	// length, e.g. asks (1.5, null) and (1.6, 20) give ap [1.5, 1.6] and aa [0, 20].
	        	jgen.writeNumber(currencyOffer.getPrice() == null ? BigDecimal.ZERO: currencyOffer.getPrice());
			}
	        jgen.writeEndArray();	        
	        
	        jgen.writeArrayFieldStart("aa");
	        for (CurrencyOffer currencyOffer : value.getAsks()) 
	        {
	        	jgen.writeNumber(currencyOffer.getAmount() == null ? BigDecimal.ZERO: currencyOffer.getAmount());
			}
	        jgen.writeEndArray();
        }
        if(value.getBids() != null && value.getBids().size() > 0)
        {	        
	        jgen.writeArrayFieldStart("bp");
	        for (CurrencyOffer currencyOffer : value.getBids()) 
	        {
	        	jgen.writeNumber(currencyOffer.getPrice() == null ? BigDecimal.ZERO: currencyOffer.getPrice());
			}
	        jgen.writeEndArray();
	        
	        jgen.writeArrayFieldStart("ba");
	        for (CurrencyOffer currencyOffer : value.getBids()) 
	        {
	        	jgen.writeNumber(currencyOffer.getAmount() == null ? BigDecimal.ZERO: currencyOffer.getAmount());
			}
	        jgen.writeEndArray();        
        }
        // Optional decimals are written only when non-null, and the deserializer leaves them unset
        // when absent.
        if(value.getAveragePriceAsk() != null)
        {
        	jgen.writeNumberField("apa", value.getAveragePriceAsk());
        }
	    if(value.getAveragePriceBid() != null)
	    {
	    	jgen.writeNumberField("apb", value.getAveragePriceBid());
	    }
	    if(value.getTotalLiquidityAsk() != null)
	    {
	    	jgen.writeNumberField("ta", value.getTotalLiquidityAsk());
	    }
	    if(value.getTotalLiquidityBid() != null)
	    {
	    	jgen.writeNumberField("tb", value.getTotalLiquidityBid());
	    }
    }
}
