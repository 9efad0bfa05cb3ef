/*
 * Reads the compact CurrencyMarket JSON produced by CurrencyMarketSerializer back into a
 * CurrencyMarket. Fields are taken from the parser one by one. Scalars are set on the market
 * directly, while price and amount arrays are collected first and paired into CurrencyOffer lists
 * once the whole object has been read. deserializeArray consumes one numeric array and leaves the
 * parser on its closing bracket, which the main loop relies on to step forward correctly.
 */
package com.dalralix.dds4.transport.common.protocol.jackson.codec;

import com.dalralix.dds4.transport.msg.system.CurrencyMarket;
import com.dalralix.dds4.transport.msg.system.CurrencyOffer;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CurrencyMarketDeserializer  extends StdDeserializer<CurrencyMarket> {

	public CurrencyMarketDeserializer() {
		super(CurrencyMarket.class); 
	}


	@Override
	public CurrencyMarket deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException
	{
		// Starts from an empty market, which the three-argument form fills.
		return deserialize(jp, ctxt, new CurrencyMarket());
	}
	
	/**
	 * Expects the parser on a field name or END_OBJECT on entry, and returns with it on
	 * END_OBJECT. Each pass takes the field name, steps onto its value, handles it, then steps to
	 * the next name. A null value leaves the corresponding property untouched.
	 */
	@Override
	public CurrencyMarket deserialize(JsonParser jp, DeserializationContext ctxt, CurrencyMarket currencyMarket) throws IOException, JsonProcessingException
	{
		// Arrays are held until the end because asks and bids each need both their price and
		// amount arrays, which may arrive in any order.
		List<BigDecimal> ap = null;
		List<BigDecimal> aa = null;
		List<BigDecimal> af = null;
		List<BigDecimal> bp = null;
		List<BigDecimal> ba = null;
		List<BigDecimal> bf = null;		
		
	    while (jp.getCurrentToken() != JsonToken.END_OBJECT)
	    {
	        String propName = jp.getCurrentName();
	        jp.nextToken();
	        JsonToken t = jp.getCurrentToken();
	        
	        if(propName.equals("t"))
	        {
	        	if(t != JsonToken.VALUE_NULL)
	        	{
	        		Long creationTimestamp = _parseLong(jp, ctxt);
	        		if(creationTimestamp != null)
	        		{
	        			currencyMarket.setCreationTimestamp(creationTimestamp);
	        		}
	        	}
	        }
	        else if(propName.equals("i")) 
	        {
	        	if(t != JsonToken.VALUE_NULL)
	        	{
	        		// Reads "i" as a primitive boolean.
	        		currencyMarket.setIndicative(_parseBooleanPrimitive(jp, ctxt));
	        	}
	        }
	        else if(propName.equals("s"))
	        {
	        	// Only a string token sets the instrument; numbers and other tokens are skipped.
	        	if(t != JsonToken.VALUE_NULL && t == JsonToken.VALUE_STRING)
	        	{
	        		String instrumentSecondary = _parseString(jp, ctxt);
	        		if(instrumentSecondary != null)
	        		{
	        			currencyMarket.setInstrumentSecondary(instrumentSecondary);
	        		}
	        	}
	        } else if(propName.equals("p"))
	        {
	        	if(t != JsonToken.VALUE_NULL && t == JsonToken.VALUE_STRING)
	        	{
	        		String instrumentPrimary = _parseString(jp, ctxt);
	        		if(instrumentPrimary != null)
	        		{
	        			currencyMarket.setInstrumentPrimary(instrumentPrimary);
	        		}
	        	}
	             
	        } else if(propName.equals("ap"))
	        {
	        	// deserializeArray returns on END_ARRAY, so the nextToken at the end of the loop
	        	// steps past the array.
	        	if(t == JsonToken.START_ARRAY)
	        	{
	        		ap = deserializeArray(jp, ctxt);
	        	}
	        		      
	        } else if(propName.equals("aa"))
	        {
	        	if(t == JsonToken.START_ARRAY)
	        	{
	        		aa = deserializeArray(jp, ctxt);
	        	}          
	        } else if(propName.equals("af"))
	        {
	        	if(t == JsonToken.START_ARRAY)
	        	{
	        		af = deserializeArray(jp, ctxt);
	        	}          
	        } else if(propName.equals("bp"))
	        {
	        	if(t == JsonToken.START_ARRAY)
	        	{
	        		bp = deserializeArray(jp, ctxt);
	        	}          
	        } else if(propName.equals("ba"))
	        {
	        	if(t == JsonToken.START_ARRAY)
	        	{
	        		ba = deserializeArray(jp, ctxt);
	        	}          
	        } else if(propName.equals("bf"))
	        {
	        	if(t == JsonToken.START_ARRAY)
	        	{
	        		bf = deserializeArray(jp, ctxt);
	        	}          
	        } else if(propName.equals("apa"))
	        {
	        	if(t != JsonToken.VALUE_NULL)
	        	{
	        		// The four averages and totals are read as BigDecimal from the current numeric
	        		// token.
	        		currencyMarket.setAveragePriceAsk(jp.getDecimalValue());
	        	}          
	        } else if(propName.equals("apb"))
	        {
	        	if(t != JsonToken.VALUE_NULL)
	        	{
	        		currencyMarket.setAveragePriceBid(jp.getDecimalValue());
	        	}          
	        } else if(propName.equals("ta"))
	        {
	        	if(t != JsonToken.VALUE_NULL)
	        	{
	        		currencyMarket.setTotalLiquidityAsk(jp.getDecimalValue());
	        	}          
	        } else if(propName.equals("tb"))
	        {
	        	if(t != JsonToken.VALUE_NULL)
	        	{
	        		currencyMarket.setTotalLiquidityBid(jp.getDecimalValue());
	        	}          
	        }
	        // Moves from the value just handled to the next field name or to END_OBJECT.
	        jp.nextToken();
	    }
	    // Asks are built only when both prices and amounts arrived. Entries pair by index and the
	    // list length follows the price array, e.g. ap [1.5, 1.6] and aa [10, 20] give offers
	    // (1.5, 10) and (1.6, 20).
	    if(ap != null && aa != null)
	    {
	    	List<CurrencyOffer> asks = new ArrayList<CurrencyOffer>(ap.size());
	    	for(int i=0; i<ap.size(); ++i)
	    	{
	    		CurrencyOffer offer = new CurrencyOffer();
	    		offer.setPrice(ap.get(i));
	    		offer.setAmount(aa.get(i));
	    		asks.add(offer);
	    	}
	    	currencyMarket.setAsks(asks);
	    }
	    // Bids use the same index pairing of bp with ba.
	    if(bp != null && ba != null)
	    {
	    	List<CurrencyOffer> bids = new ArrayList<CurrencyOffer>(bp.size());
	    	for(int i=0; i<bp.size(); ++i)
	    	{
	    		CurrencyOffer offer = new CurrencyOffer();
	    		offer.setPrice(bp.get(i));
	    		offer.setAmount(ba.get(i));
	    		bids.add(offer);
	    	}	    	
	    	currencyMarket.setBids(bids);
	    }
		return currencyMarket;
	}

	/**
	 * Called with the parser on START_ARRAY, which is skipped. Every other token up to END_ARRAY
	 * is read as a BigDecimal, e.g. [2, 3.5] gives [2, 3.5], and the parser is left on END_ARRAY.
	 */
	private List<BigDecimal> deserializeArray(JsonParser jp, DeserializationContext ctxt) throws IOException {
		List<BigDecimal> result = new ArrayList<BigDecimal>();
		while (jp.getCurrentToken() != JsonToken.END_ARRAY)
        {
			JsonToken t = jp.getCurrentToken();
			if(t != JsonToken.START_ARRAY)
			{
				result.add(jp.getDecimalValue());
			}
			jp.nextToken();
        }
		return result;
	}
}
