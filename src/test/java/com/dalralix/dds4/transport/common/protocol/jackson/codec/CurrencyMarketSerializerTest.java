/*
 * Checks the compact JSON form JacksonMessageCodec uses for CurrencyMarket, typed "CM", where each
 * side's offers are written as separate arrays of prices and amounts rather than as offer objects.
 * A round trip keeps instrument, timestamp, flags, averages, liquidity and offers. Null prices or
 * amounts are written as 0 and an empty side is left out. The reader ignores instrument values
 * that aren't text and offer entries that aren't arrays, and the number of offers it builds
 * follows the price array.
 */
package com.dalralix.dds4.transport.common.protocol.jackson.codec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalralix.dds4.transport.common.protocol.jackson.JacksonMessageCodec;
import com.dalralix.dds4.transport.common.protocol.json.PojoToJsonMessageRegistry;
import com.dalralix.dds4.transport.msg.system.CurrencyMarket;
import com.dalralix.dds4.transport.msg.system.CurrencyOffer;
import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CurrencyMarketSerializerTest {

    private final JacksonMessageCodec codec = new JacksonMessageCodec(new PojoToJsonMessageRegistry());

    /**
     * A null price or amount stays null on the offer, which the zero-writing test relies on.
     */
    private static CurrencyOffer offer(String price, String amount) {
        CurrencyOffer offer = new CurrencyOffer();
        offer.setPrice(price == null ? null : new BigDecimal(price));
        offer.setAmount(amount == null ? null : new BigDecimal(amount));
        return offer;
    }

    @Test
    void marketWithBidsAndAsksKeepsInstrumentTimeAndOffers() throws Exception {
        // The first list (two offers) is the asks and the second (one offer) the bids, as getAsks
        // and getBids confirm in the later tests.
        CurrencyMarket market = new CurrencyMarket("EUR", "USD", new ArrayList<>(List.of(offer("1.1", "100"), offer("1.2", "250"))),
                new ArrayList<>(List.of(offer("1.05", "50"))));
        market.setCreationTimestamp(1234L);
        market.setIndicative(true);
        market.setAveragePriceAsk(new BigDecimal("1.15"));
        market.setAveragePriceBid(new BigDecimal("1.05"));
        market.setTotalLiquidityAsk(new BigDecimal("350"));
        market.setTotalLiquidityBid(new BigDecimal("50"));

        String json = codec.toJsonString(market);
        CurrencyMarket decoded = (CurrencyMarket) codec.toProtocolMessage(json);

        assertEquals(market, decoded);
        // The instrument text joins the two currencies with a slash.
        assertEquals("EUR/USD", decoded.getInstrument());
        JsonNode node = codec.getObjectMapper().readTree(json);
        assertEquals("CM", node.get("@t").asText());
        // The ask prices in list order, written as plain numbers.
        assertEquals("[1.1,1.2]", node.get("ap").toString());
        // The single bid's amount, 50.
        assertEquals("[50]", node.get("ba").toString());
    }

    @Test
    void nullPriceOrAmountIsWrittenAsZeroAndAnEmptySideIsLeftOut() throws Exception {
        // The second list is empty, so there are no bids.
        CurrencyMarket market = new CurrencyMarket("EUR", "USD", new ArrayList<>(List.of(offer("1.1", null), offer(null, "5"))), new ArrayList<>());

        JsonNode node = codec.toJsonNode(market);
        // The first ask's null amount and the second ask's null price become 0 in their arrays.
        assertEquals("[1.1,0]", node.get("ap").toString());
        assertEquals("[0,5]", node.get("aa").toString());
        // When bids are empty and the other values unset, neither bp and ba nor apa and tb are
        // written.
        assertFalse(node.has("bp") || node.has("ba") || node.has("apa") || node.has("tb"));

        CurrencyMarket decoded = (CurrencyMarket) codec.toProtocolMessage(node.toString());
        // Reading back gives a BigDecimal zero, not null; compareTo ignores scale.
        assertEquals(0, BigDecimal.ZERO.compareTo(decoded.getAsks().get(0).getAmount()));
        assertEquals(0, BigDecimal.ZERO.compareTo(decoded.getAsks().get(1).getPrice()));
        assertTrue(decoded.getBids().isEmpty());
    }

    @Test
    void readerIgnoresNonTextInstrumentsAndNonArrayOffers() throws Exception {
        CurrencyMarket decoded = (CurrencyMarket) codec.toProtocolMessage(
                "{\"p\":\"EUR\",\"s\":7,\"t\":99,\"@t\":\"CM\",\"ap\":[1.1,1.2],\"aa\":[100,0,3],\"bp\":1.0,\"ba\":[5]}");

        // "s" holds a number, so the secondary instrument is ignored and stays null.
        assertEquals("EUR", decoded.getInstrumentPrimary());
        assertNull(decoded.getInstrumentSecondary());
        assertEquals(99L, decoded.getCreationTimestamp());
        // Two asks, one per price; the third amount has no price and is dropped.
        assertEquals(List.of(offer("1.1", "100"), offer("1.2", "0")), decoded.getAsks());
        // bp isn't an array, so no bids are built even though ba holds an amount.
        assertTrue(decoded.getBids().isEmpty());
    }
}
