/*
 * Holds a snapshot of a two-currency order book as a protocol message: the two instrument names,
 * ask and bid lists of CurrencyOffer, a creation time, an indicative flag and four optional
 * BigDecimal aggregates. The combined name "primary/secondary" is built on demand and cached in a
 * transient field, which the two name setters reset. The head of each list is reported as the best
 * offer, and the message declares itself droppable on timeout and allowed over UDP. Equality and
 * hashing use only this class's fields and compare the decimals by numeric value.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerCurrencyMarket;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@DirectHandler(DirectInvocationHandlerCurrencyMarket.class)
public class CurrencyMarket extends ProtocolMessage implements InstrumentableLowMessage {

    /**
     * Serialization version constant; changing it stops previously serialized markets from loading
     * as this class.
     */
    private static final long serialVersionUID = 110999998404569895L;

    /**
     * The names go through the setters, so the cached instrument is cleared. The lists are stored
     * as given, not copied, and may be null.
     */
    public CurrencyMarket(String instrumentPrimary, String instrumentSecondary, List<CurrencyOffer> asks, List<CurrencyOffer> bids) {
        setInstrumentPrimary(instrumentPrimary);
        setInstrumentSecondary(instrumentSecondary);
        setAsks(asks);
        setBids(bids);
    }

    /**
     * Leaves the names null, the lists empty and creationTimestamp at the time of construction.
     */
    public CurrencyMarket() {
    }

    /**
     * Clone constructor. Clones properties of specified message.
     * @param object  object to clone
     */
    public CurrencyMarket(CurrencyMarket object) {
        // Field initializers run before this body. So creationTimestamp first gets the current
        // time and is then overwritten with the source's value, and a source list that is null
        // leaves this copy with a fresh empty list rather than null.
        super(object);

        // The cached name is copied too, so the copy reports the same instrument without
        // rebuilding it.
        this.instrument = object.instrument;
        this.instrumentPrimary = object.instrumentPrimary;
        this.instrumentSecondary = object.instrumentSecondary;
        this.creationTimestamp = object.creationTimestamp;
        // The new ArrayList holds the same CurrencyOffer objects. Adding or removing offers on the
        // copy does not affect the source, but changes inside a shared offer do.
        if (object.asks != null) {
            this.asks = new ArrayList<CurrencyOffer>(object.asks);
        }
        if (object.bids != null) {
            this.bids = new ArrayList<CurrencyOffer>(object.bids);
        }
        this.indicative = object.indicative;
        this.totalLiquidityAsk = object.totalLiquidityAsk;
        this.totalLiquidityBid = object.totalLiquidityBid;
        this.averagePriceAsk = object.averagePriceAsk;
        this.averagePriceBid = object.averagePriceBid;
    }

    /**
     * Cache for getInstrument(). It is transient, so it is absent after deserialization and
     * rebuilt on the first call.
     */
    private transient String instrument;
    /**
     * These fields are package-private, so code in this package can assign them directly. Such
     * writes bypass the setters and leave the cached instrument stale.
     */
    String instrumentPrimary;
    String instrumentSecondary;
    /**
     * Set when the object is created. It takes part in equals and hashCode, so two otherwise
     * identical snapshots made at different milliseconds are unequal.
     */
    private long creationTimestamp = System.currentTimeMillis();
    /**
     * Both lists start empty, so a market built with the no-argument constructor never reports
     * null here until a setter stores null.
     */
    private List<CurrencyOffer> asks = new ArrayList<CurrencyOffer>();
    private List<CurrencyOffer> bids = new ArrayList<CurrencyOffer>();
    private boolean indicative;

    public String getInstrumentPrimary() {
        return instrumentPrimary;
    }

    public String getInstrumentSecondary() {
        return instrumentSecondary;
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }


    /**
     * @param creationTimestamp the creationTimestamp to set
     */
    public void setCreationTimestamp(long creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    /**
     * @return the asks
     */
    public List<CurrencyOffer> getAsks() {
        // Returns the live list; callers that modify it change this market's equality and hash
        // code.
        return asks;
    }


    /**
     * @param asks the asks to set
     */
    public void setAsks(List<CurrencyOffer> asks) {
        this.asks = asks;
    }

    /**
     * @return the bids
     */
    public List<CurrencyOffer> getBids() {
        return bids;
    }

    /**
     * @param bids the bids to set
     */
    public void setBids(List<CurrencyOffer> bids) {
        this.bids = bids;
    }

    /**
     * @return the indicative
     */
    public boolean isIndicative() {
        return indicative;
    }

    /**
     * @param indicative the indicative to set
     */
    public void setIndicative(boolean indicative) {
        this.indicative = indicative;
    }

    /**
     * Optional aggregates, null when not set. They are compared by numeric value, so scale does
     * not matter.
     */
    private BigDecimal totalLiquidityAsk;
    private BigDecimal totalLiquidityBid;

    private BigDecimal averagePriceAsk;
    private BigDecimal averagePriceBid;

    /**
     * @return the totalLiquidityAsk
     */
    public BigDecimal getTotalLiquidityAsk() {
        return totalLiquidityAsk;
    }


    /**
     * @param totalLiquidityAsk the totalLiquidityAsk to set
     */
    public void setTotalLiquidityAsk(BigDecimal totalLiquidityAsk) {
        this.totalLiquidityAsk = totalLiquidityAsk;
    }


    /**
     * @return the totalLiquidityBid
     */
    public BigDecimal getTotalLiquidityBid() {
        return totalLiquidityBid;
    }


    /**
     * @param totalLiquidityBid the totalLiquidityBid to set
     */
    public void setTotalLiquidityBid(BigDecimal totalLiquidityBid) {
        this.totalLiquidityBid = totalLiquidityBid;
    }


    /**
     * @return the averagePriceAsk
     */
    public BigDecimal getAveragePriceAsk() {
        return averagePriceAsk;
    }


    /**
     * @param averagePriceAsk the averagePriceAsk to set
     */
    public void setAveragePriceAsk(BigDecimal averagePriceAsk) {
        this.averagePriceAsk = averagePriceAsk;
    }


    /**
     * @return the averagePriceBid
     */
    public BigDecimal getAveragePriceBid() {
        return averagePriceBid;
    }


    /**
     * @param averagePriceBid the averagePriceBid to set
     */
    public void setAveragePriceBid(BigDecimal averagePriceBid) {
        this.averagePriceBid = averagePriceBid;
    }

    /**
     * Instrument for some messages can be determined dynamically on runtime. For example for ProtocolMessage and his subclasses
     * instrument can be filed in any time. These messages also should return non null from this method in this case.
     *
     * @return name of instrument. Never returns null.
     */
    @Override
    public String getInstrument() {

        // Built once from both names and then reused. String concatenation turns a missing name
        // into "null", so the result is never null: "EUR" and "USD" give "EUR/USD", and two null
        // names give "null/null".
        if (this.instrument == null) {
            this.instrument = this.instrumentPrimary + "/" + this.instrumentSecondary;
        }
        return this.instrument;
    }

    public void setInstrumentPrimary(String instrumentPrimary) {
        this.instrumentPrimary = instrumentPrimary;
        // Clearing the cache makes the next getInstrument() rebuild the name from the new value.
        this.instrument = null;
    }

    public void setInstrumentSecondary(String instrumentSecondary) {
        this.instrumentSecondary = instrumentSecondary;
        this.instrument = null;
    }

    public CurrencyOffer getBestAsk() {
        // Index 0 is taken as the best offer. Nothing here sorts the list, so this holds only if
        // the list was stored in that order; a null or empty list gives null.
        return asks != null && asks.size() > 0 ? this.asks.get(0) : null;
    }

    public CurrencyOffer getBestBid() {
        // Same rule for bids: the first element, or null for a null or empty list.
        return bids != null && bids.size() > 0 ? this.bids.get(0) : null;
    }

    /**
     * Indicates whether message should be dropped if it expired while has not
     * been sent for some reason.
     * @return true if not sent expired message should be dropped, false if it should not.
     */
    @Override
    public boolean isDropOnTimeout() {
        return true;
    }

    /**
     * @return true: like an expired one, a lost market may be dropped, so UDP may carry it.
     */
    @Override
    public boolean getCouldBeSentViaUdp() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CurrencyMarket)) return false;
        /* super.equals() is not called here */

        final CurrencyMarket that = (CurrencyMarket) o;

        if (instrumentPrimary != null ? !instrumentPrimary.equals(that.instrumentPrimary) : that.instrumentPrimary != null) return false;
        if (instrumentSecondary != null ? !instrumentSecondary.equals(that.instrumentSecondary) : that.instrumentSecondary != null) return false;
        if (creationTimestamp != that.creationTimestamp) return false;
        // List equality is ordered and element-wise, so the same offers in a different order make
        // two markets unequal.
        if (asks != null ? !asks.equals(that.asks) : that.asks != null) return false;
        if (bids != null ? !bids.equals(that.bids) : that.bids != null) return false;
        if (indicative != that.indicative) return false;
        // compareTo is used instead of BigDecimal.equals so that values differing only in scale
        // match: 1.0 and 1.00 compare equal here, while BigDecimal.equals would reject them.
        if (totalLiquidityAsk != null ? that.totalLiquidityAsk == null || totalLiquidityAsk.compareTo(that.totalLiquidityAsk) != 0 : that.totalLiquidityAsk != null) return false;
        if (totalLiquidityBid != null ? that.totalLiquidityBid == null || totalLiquidityBid.compareTo(that.totalLiquidityBid) != 0 : that.totalLiquidityBid != null) return false;
        if (averagePriceAsk != null ? that.averagePriceAsk == null || averagePriceAsk.compareTo(that.averagePriceAsk) != 0 : that.averagePriceAsk != null) return false;
        if (averagePriceBid != null ? that.averagePriceBid == null || averagePriceBid.compareTo(that.averagePriceBid) != 0 : that.averagePriceBid != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from 0 rather than super.hashCode(), in line with equals ignoring inherited
        // properties.
        int _result = 0;
        _result = 31 * _result + (instrumentPrimary != null ? instrumentPrimary.hashCode() : 0);
        _result = 31 * _result + (instrumentSecondary != null ? instrumentSecondary.hashCode() : 0);
        // Folds the 64-bit timestamp into an int by XOR-ing its high and low halves, the same
        // mixing Long.hashCode uses.
        _result = 31 * _result + (int) (creationTimestamp ^ (creationTimestamp >>> 32));
        _result = 31 * _result + (asks != null ? asks.hashCode() : 0);
        _result = 31 * _result + (bids != null ? bids.hashCode() : 0);
        _result = 31 * _result + (indicative ? 1 : 0);
        // stripTrailingZeros brings numerically equal values to one representation before hashing.
        // So 1.0 and 1.00 both hash as 1, which keeps hashing consistent with the compareTo-based
        // equals.
        _result = 31 * _result + (totalLiquidityAsk != null ? totalLiquidityAsk.stripTrailingZeros().hashCode() : 0);
        _result = 31 * _result + (totalLiquidityBid != null ? totalLiquidityBid.stripTrailingZeros().hashCode() : 0);
        _result = 31 * _result + (averagePriceAsk != null ? averagePriceAsk.stripTrailingZeros().hashCode() : 0);
        _result = 31 * _result + (averagePriceBid != null ? averagePriceBid.stripTrailingZeros().hashCode() : 0);
        return _result;
    }

    /**
     * Only this class's own fields are printed; no inherited ProtocolMessage properties appear.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<CurrencyMarket(");
        if (instrumentPrimary != null) {
            sb.append("instrumentPrimary");
            sb.append("=");
            sb.append(objectToString(instrumentPrimary));
        }
        if (instrumentSecondary != null) {
            sb.append(",");
            sb.append("instrumentSecondary");
            sb.append("=");
            sb.append(objectToString(instrumentSecondary));
        }
        {
            // creationTimestamp and indicative are primitives and are always printed; the other
            // entries appear only when non-null.
            sb.append(",");
            sb.append("creationTimestamp");
            sb.append("=");
            sb.append(objectToString(creationTimestamp));
        }
        if (asks != null) {
            sb.append(",");
            sb.append("asks");
            sb.append("=");
            sb.append(objectToString(asks));
        }
        if (bids != null) {
            sb.append(",");
            sb.append("bids");
            sb.append("=");
            sb.append(objectToString(bids));
        }
        {
            sb.append(",");
            sb.append("indicative");
            sb.append("=");
            sb.append(objectToString(indicative));
        }
        if (totalLiquidityAsk != null) {
            sb.append(",");
            sb.append("totalLiquidityAsk");
            sb.append("=");
            sb.append(objectToString(totalLiquidityAsk));
        }
        if (totalLiquidityBid != null) {
            sb.append(",");
            sb.append("totalLiquidityBid");
            sb.append("=");
            sb.append(objectToString(totalLiquidityBid));
        }
        if (averagePriceAsk != null) {
            sb.append(",");
            sb.append("averagePriceAsk");
            sb.append("=");
            sb.append(objectToString(averagePriceAsk));
        }
        if (averagePriceBid != null) {
            sb.append(",");
            sb.append("averagePriceBid");
            sb.append("=");
            sb.append(objectToString(averagePriceBid));
        }
        sb.append(")>");
        return sb.toString();
    }

    /**
     * Returns an empty string for a limit of 3 or less. Otherwise it builds the same text as
     * toString() while a running budget, starting at the limit plus one, shrinks by each literal
     * and each rendered value and is passed to every objectToString call.
     */
    public String toString(int length) {
        final int originalLength = length;
        if (length <= 3) {
            return "";
        }
        ++length;
        StringBuilder sb = new StringBuilder();
        String str;
        str = "<CurrencyMarket(";
        sb.append(str);
        length -= str.length();
        if (instrumentPrimary != null) {
            sb.append("instrumentPrimary");
            sb.append("=");
            // 18 is the length of "instrumentPrimary=". After the 16-character prefix, a limit of
            // 50 leaves 51 - 16 - 18 = 17 for the name's value.
            length -= 18;
            str = objectToString(instrumentPrimary, length);
            sb.append(str);
            length -= str.length();
        }
        if (instrumentSecondary != null) {
            sb.append(",");
            --length;
            sb.append("instrumentSecondary");
            sb.append("=");
            length -= 20;
            str = objectToString(instrumentSecondary, length);
            sb.append(str);
            length -= str.length();
        }
        {
            sb.append(",");
            --length;
            sb.append("creationTimestamp");
            sb.append("=");
            length -= 18;
            str = objectToString(creationTimestamp, length);
            sb.append(str);
            length -= str.length();
        }
        if (asks != null) {
            sb.append(",");
            // Each entry after the first pays 1 for the comma and then the length of its name plus
            // "=", here 5 for "asks=".
            --length;
            sb.append("asks");
            sb.append("=");
            length -= 5;
            str = objectToString(asks, length);
            sb.append(str);
            length -= str.length();
        }
        if (bids != null) {
            sb.append(",");
            --length;
            sb.append("bids");
            sb.append("=");
            length -= 5;
            str = objectToString(bids, length);
            sb.append(str);
            length -= str.length();
        }
        {
            sb.append(",");
            --length;
            sb.append("indicative");
            sb.append("=");
            length -= 11;
            str = objectToString(indicative, length);
            sb.append(str);
            length -= str.length();
        }
        if (totalLiquidityAsk != null) {
            sb.append(",");
            --length;
            sb.append("totalLiquidityAsk");
            sb.append("=");
            length -= 18;
            str = objectToString(totalLiquidityAsk, length);
            sb.append(str);
            length -= str.length();
        }
        if (totalLiquidityBid != null) {
            sb.append(",");
            --length;
            sb.append("totalLiquidityBid");
            sb.append("=");
            length -= 18;
            str = objectToString(totalLiquidityBid, length);
            sb.append(str);
            length -= str.length();
        }
        if (averagePriceAsk != null) {
            sb.append(",");
            --length;
            sb.append("averagePriceAsk");
            sb.append("=");
            length -= 16;
            str = objectToString(averagePriceAsk, length);
            sb.append(str);
            length -= str.length();
        }
        if (averagePriceBid != null) {
            sb.append(",");
            --length;
            sb.append("averagePriceBid");
            sb.append("=");
            length -= 16;
            str = objectToString(averagePriceBid, length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(")>");
        length -=  2;
        // Over-long text is cut to originalLength - 3 characters and "..." is appended. So a
        // 200-character book with a limit of 80 comes back as 77 characters plus "...".
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }
}
