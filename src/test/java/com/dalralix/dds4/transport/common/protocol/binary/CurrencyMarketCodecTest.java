/*
 * Round-trips CurrencyMarket at protocol version 2 through a StaticSessionDictionary and its class
 * codec, for a market with offers on both sides and one with no offers and non-currency names.
 * Because the check is assertEquals on the decoded market, the second test makes sure equals would
 * notice a lost price, amount or FOK amount. It also shows equals and hashCode ignore BigDecimal
 * scale, for offers and for market totals.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import static com.dalralix.dds4.transport.common.protocol.binary.BinaryTestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.dalralix.dds4.transport.common.protocol.binary.codec.CodecFactoryAndCache;
import com.dalralix.dds4.transport.msg.system.CurrencyMarket;
import com.dalralix.dds4.transport.msg.system.CurrencyOffer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * J6, binary part: CurrencyMarket goes through its own class codec from protocol version 2.
 */
class CurrencyMarketCodecTest {

    /**
     * Takes price before amount, but the CurrencyOffer constructor takes amount first.
     */
    private static CurrencyOffer offer(String price, String amount, String fokAmount) {
        CurrencyOffer offer = new CurrencyOffer(new BigDecimal(amount), new BigDecimal(price));
        offer.setFokAmount(new BigDecimal(fokAmount));
        return offer;
    }

    @Test
    void marketWithBidsAndAsksRoundTrips() throws Exception {
        CurrencyMarket market = new CurrencyMarket("EUR", "USD",
                new ArrayList<>(Arrays.asList(offer("1.1", "1000000", "0"), offer("1.1002", "2500000", "500000"))),
                new ArrayList<>(Arrays.asList(offer("1.0998", "1500000", "0"), offer("1.0995", "3000000", "1000000"))));
        // The timestamp, indicative flag and two totals are set so that these fields are part of
        // the comparison too.
        market.setCreationTimestamp(1700000000123L);
        market.setIndicative(true);
        market.setTotalLiquidityAsk(new BigDecimal("3500000"));
        market.setAveragePriceBid(new BigDecimal("1.09962"));
        // Names with a dot and dashes and no offers at all must round trip too.
        CurrencyMarket uncoded = new CurrencyMarket("DEU.IDX", "PLAIN-NAME-NOT-IN-THE-LIST", new ArrayList<>(), new ArrayList<>());

        StaticSessionDictionary dictionary = new StaticSessionDictionary();
        CodecFactoryAndCache codecs = codecs();
        SessionProtocolEncoder encoder = new SessionProtocolEncoder(dictionary, codecs);
        SessionProtocolDecoder decoder = new SessionProtocolDecoder(dictionary, codecs);
        int version = SessionProtocolEncoder.VERSION_2;
        // The decoded market must equal the original, offer lists included.
        assertEquals(market, decoder.decodeMessage(version, in(encode(encoder, version, market))));
        assertEquals(uncoded, decoder.decodeMessage(version, in(encode(encoder, version, uncoded))));
    }

    /** The round trip rests on equals: a lost price, amount or FOK amount must show; equal values hash alike. */
    @Test
    void offerWithAValueDiffersFromOneWithout() {
        CurrencyOffer full = offer("1.1", "100", "5");
        for (int i = 0; i < 3; i++) {
            // "1.10" against "1.1": equal and with the same hash, so equals and hashCode ignore
            // scale.
            CurrencyOffer partial = offer("1.10", "100", "5");
            assertEquals(full, partial);
            assertEquals(full.hashCode(), partial.hashCode());
            // Each pass nulls one field: price when i is 0, amount when 1, FOK amount when 2.
            if (i == 0) partial.setPrice(null);
            if (i == 1) partial.setAmount(null);
            if (i == 2) partial.setFokAmount(null);
            assertNotEquals(full, partial);
            // Checked in both directions, since a null on one side takes a different path through
            // equals.
            assertNotEquals(partial, full);
        }
        CurrencyMarket market = new CurrencyMarket("EUR", "USD", new ArrayList<>(Arrays.asList(full)), new ArrayList<>());
        market.setAveragePriceAsk(new BigDecimal("1.5"));
        CurrencyMarket sameMarket = new CurrencyMarket("EUR", "USD", new ArrayList<>(Arrays.asList(offer("1.10", "100", "5"))), new ArrayList<>());
        // "1.50" against "1.5", so the market's own BigDecimal fields are compared without scale
        // as well.
        sameMarket.setAveragePriceAsk(new BigDecimal("1.50"));
        // The timestamp is copied so the two markets differ only in those scales.
        sameMarket.setCreationTimestamp(market.getCreationTimestamp());
        assertEquals(market, sameMarket);
        assertEquals(market.hashCode(), sameMarket.hashCode());
    }
}
