/*
 * Checks the key each FeedbackEventsConcurrencyPolicy gives three messages: a EUR/USD
 * CurrencyMarket that also carries a user id, a ping with user id "user-2", and a ping with no
 * user id. Messages with equal keys are the ones a policy groups together, and a null key groups
 * none. Comparing the three keys across six policies shows the order each policy checks:
 * instrument first, then user id, then its own rule for everything else.
 */
package com.dalralix.dds4.transport;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalralix.dds4.transport.msg.system.CurrencyMarket;
import com.dalralix.dds4.transport.msg.system.PingRequestMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConcurrencyPolicyTest {

    private final CurrencyMarket market = new CurrencyMarket("EUR", "USD", new ArrayList<>(), new ArrayList<>());
    private final PingRequestMessage client = new PingRequestMessage();
    private final PingRequestMessage other = new PingRequestMessage();

    /**
     * The market also gets a user id, so its key "EUR/USD" rather than "user-1" proves the
     * instrument is checked before the user id; other keeps no user id and reaches each policy's
     * fallback.
     */
    ConcurrencyPolicyTest() {
        market.setUserId("user-1");
        client.setUserId("user-2");
    }

    /**
     * Keys in a fixed order: market, client, other, matching the expected lists below.
     */
    private List<Object> keys(FeedbackEventsConcurrencyPolicy policy) {
        return Arrays.asList(policy.getConcurrentKey(market), policy.getConcurrentKey(client), policy.getConcurrentKey(other));
    }

    @Test
    void instrumentComesFirstThenUserIdThenEachPolicysOwnRest() {
        // Here the fallback differs per policy: null groups nothing, "" puts all such messages
        // under one key, and the message class groups them by type.
        assertEquals(Arrays.asList("EUR/USD", "user-2", null), keys(new SyncInstrumentsAndClientsConcurrencyPolicy()));
        assertEquals(Arrays.asList("EUR/USD", "user-2", ""), keys(new SyncInstrumentsClientsAndAllOtherConcurrencyPolicy()));
        assertEquals(Arrays.asList("EUR/USD", "user-2", PingRequestMessage.class), keys(new SyncInstrumentsClientsAndAllOtherByMessageTypeConcurrencyPolicy()));
        // The client also gets "" here, so this policy ignores user ids and puts everything that
        // is not an instrument under the shared key.
        assertEquals(Arrays.asList("EUR/USD", "", ""), keys(new SyncInstrumentsAndAllOtherConcurrencyPolicy()));
    }

    @Test
    void syncAllSharesOneKeyAndAllAsynchronousHasNone() {
        // SyncAll returns the same "" for all three, so every message shares one key;
        // AllAsynchronous returns null for each.
        assertEquals(Arrays.asList("", "", ""), keys(new SyncAllConcurrencyPolicy()));
        assertEquals(Arrays.asList(null, null, null), keys(new AllAsynchronousConcurrencyPolicy()));
    }
}
