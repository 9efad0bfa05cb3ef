/*
 * Serializes a CurrencyMarket snapshot to a compact binary form on a DataOutputStream, and reads
 * it back or skips over it on a DataInputStream. encode writes a timestamp, then a flag byte
 * marking absent fields and the indicative state, then only the present instruments and aggregate
 * decimals, then the ask and bid levels. decode and skip read in exactly that order, so all three
 * must change together. Instruments found in the two static lookup tables travel as a one-byte
 * index, and others as length-prefixed UTF-8. Decimals go through a BigDecimalCodec built with the
 * same size limit, and after the first level of each side, prices are sent as scaled distances
 * from the first price.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;
import com.dalralix.dds4.transport.msg.system.CurrencyMarket;
import com.dalralix.dds4.transport.msg.system.CurrencyOffer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class CurrencyMarketCodec implements IFieldCodec<CurrencyMarket> {
    private static final long serialVersionUID = 1L;

    /**
     * Applied on decode to each price delta to undo the encode-side scaling by PRICE_DIVISOR; the
     * two must stay reciprocal (100 × 0.01 = 1) or rebuilt levels drift from the prices that were
     * sent.
     */
    private static final BigDecimal PRICE_MULTIPLIER = new BigDecimal(100);
    /**
     * Multiplies each non-first price delta before encoding, so a delta of 0.0005 is sent as
     * 0.000005.
     */
    private static final BigDecimal PRICE_DIVISOR = new BigDecimal("0.01");

    /**
     * An entry's list index is its one-byte wire code, so inserting, reordering or removing
     * entries changes the codes, and a peer holding a different table decodes the wrong
     * instrument.
     */
    private static List<String> primaryCodedInstruments = new ArrayList<String>();
    /**
     * Used only for the secondary slot and holds just the block added below, so a name coded in
     * the primary table may still be sent as a full string when it appears as the secondary
     * instrument.
     */
    private static List<String> secondaryCodedInstruments = new ArrayList<String>();

    static {
        // Codes follow insertion order, so this first entry is code 0 and goes on the wire as the
        // byte 0x80.
        primaryCodedInstruments.add("USD");
        primaryCodedInstruments.add("EUR");
        primaryCodedInstruments.add("CAD");
        primaryCodedInstruments.add("AUD");
        primaryCodedInstruments.add("CHF");
        primaryCodedInstruments.add("GBP");
        primaryCodedInstruments.add("HKD");
        primaryCodedInstruments.add("MXN");
        primaryCodedInstruments.add("NZD");
        primaryCodedInstruments.add("SGD");
        primaryCodedInstruments.add("XAG");
        primaryCodedInstruments.add("XAU");
        primaryCodedInstruments.add("ZAR");
        primaryCodedInstruments.add("JPY");
        primaryCodedInstruments.add("PLN");
        primaryCodedInstruments.add("DKK");
        primaryCodedInstruments.add("HUF");
        primaryCodedInstruments.add("NOK");
        primaryCodedInstruments.add("RUB");
        primaryCodedInstruments.add("SEK");
        primaryCodedInstruments.add("TRY");
        primaryCodedInstruments.add("CNH");

        // Both tables start with the same 22 names in the same order, so those names share codes 0
        // to 21 in either slot.
        secondaryCodedInstruments.add("USD");
        secondaryCodedInstruments.add("EUR");
        secondaryCodedInstruments.add("CAD");
        secondaryCodedInstruments.add("AUD");
        secondaryCodedInstruments.add("CHF");
        secondaryCodedInstruments.add("GBP");
        secondaryCodedInstruments.add("HKD");
        secondaryCodedInstruments.add("MXN");
        secondaryCodedInstruments.add("NZD");
        secondaryCodedInstruments.add("SGD");
        secondaryCodedInstruments.add("XAG");
        secondaryCodedInstruments.add("XAU");
        secondaryCodedInstruments.add("ZAR");
        secondaryCodedInstruments.add("JPY");
        secondaryCodedInstruments.add("PLN");
        secondaryCodedInstruments.add("DKK");
        secondaryCodedInstruments.add("HUF");
        secondaryCodedInstruments.add("NOK");
        secondaryCodedInstruments.add("RUB");
        secondaryCodedInstruments.add("SEK");
        secondaryCodedInstruments.add("TRY");
        secondaryCodedInstruments.add("CNH");

        // Appended after the 22 shared entries, so the codes here start at 22 and exist only in
        // the primary table.
        primaryCodedInstruments.add("BRENT.CMD");
        primaryCodedInstruments.add("WTI.CMD");

        // IDX instruments
        primaryCodedInstruments.add("DEU.IDX");
        primaryCodedInstruments.add("FRA.IDX");
        primaryCodedInstruments.add("CHE.IDX");
        primaryCodedInstruments.add("GBR.IDX");
        primaryCodedInstruments.add("JPN.IDX");
        primaryCodedInstruments.add("USA30.IDX");
        primaryCodedInstruments.add("USATECH.IDX");
        primaryCodedInstruments.add("USA500.IDX");
        primaryCodedInstruments.add("AUS.IDX");
        primaryCodedInstruments.add("ESP.IDX");
        primaryCodedInstruments.add("HKG.IDX");
        primaryCodedInstruments.add("ITA.IDX");
        primaryCodedInstruments.add("NLD.IDX");
        primaryCodedInstruments.add("EUS.IDX");

        // EQ instruments
        // CHE
        primaryCodedInstruments.add("CSG.CHE");
        primaryCodedInstruments.add("NEST.CHE");
        primaryCodedInstruments.add("NOVA.CHE");
        primaryCodedInstruments.add("ROCH.CHE");
        primaryCodedInstruments.add("UBS.CHE");
        // DEU
        primaryCodedInstruments.add("BMW.DEU");
        primaryCodedInstruments.add("COMM.DEU");
        primaryCodedInstruments.add("DEBK.DEU");
        primaryCodedInstruments.add("EON.DEU");
        primaryCodedInstruments.add("SIEM.DEU");
        primaryCodedInstruments.add("VOLK.DEU");
        // DNK
        primaryCodedInstruments.add("CARL.DNK");
        primaryCodedInstruments.add("DABK.DNK");
        primaryCodedInstruments.add("APMM.DNK");
        primaryCodedInstruments.add("NOVO.DNK");
        primaryCodedInstruments.add("VWS.DNK");
        // ESP
        primaryCodedInstruments.add("BBVA.ESP");
        primaryCodedInstruments.add("IBER.ESP");
        primaryCodedInstruments.add("REPS.ESP");
        primaryCodedInstruments.add("BASA.ESP");
        primaryCodedInstruments.add("TELE.ESP");
        // FRA
        primaryCodedInstruments.add("BNPP.FRA");
        primaryCodedInstruments.add("CARR.FRA");
        primaryCodedInstruments.add("LVHM.FRA");
        primaryCodedInstruments.add("ORAN.FRA");
        primaryCodedInstruments.add("RENA.FRA");
        primaryCodedInstruments.add("SANO.FRA");
        primaryCodedInstruments.add("TOTA.FRA");
        // GBR
        primaryCodedInstruments.add("888H.GBR");
        primaryCodedInstruments.add("BHPP.GBR");
        primaryCodedInstruments.add("BP.GBR");
        primaryCodedInstruments.add("HSBC.GBR");
        primaryCodedInstruments.add("RIO.GBR");
        primaryCodedInstruments.add("VOD.GBR");
        // ITA
        primaryCodedInstruments.add("UNIC.ITA");
        primaryCodedInstruments.add("ENEL.ITA");
        primaryCodedInstruments.add("ENI.ITA");
        primaryCodedInstruments.add("ASGE.ITA");
        primaryCodedInstruments.add("INSA.ITA");
        // NLD
        primaryCodedInstruments.add("INGG.NLD");
        primaryCodedInstruments.add("ARMI.NLD");
        primaryCodedInstruments.add("PHIL.NLD");
        primaryCodedInstruments.add("RDS.NLD");
        primaryCodedInstruments.add("UNIL.NLD");
        // NOR
        primaryCodedInstruments.add("DNB.NOR");
        primaryCodedInstruments.add("SEAD.NOR");
        primaryCodedInstruments.add("STAT.NOR");
        primaryCodedInstruments.add("TELE.NOR");
        primaryCodedInstruments.add("YARA.NOR");
        // SWE
        primaryCodedInstruments.add("NDBK.SWE");
        primaryCodedInstruments.add("SVEN.SWE");
        primaryCodedInstruments.add("SWED.SWE");
        primaryCodedInstruments.add("TESO.SWE");
        primaryCodedInstruments.add("VOLV.SWE");
        // USA
        primaryCodedInstruments.add("APPL.USA");
        primaryCodedInstruments.add("AMAZ.USA");
        primaryCodedInstruments.add("BOA.USA");
        primaryCodedInstruments.add("COPA.USA");
        primaryCodedInstruments.add("CISC.USA");
        primaryCodedInstruments.add("CHEV.USA");
        primaryCodedInstruments.add("DELL.USA");
        primaryCodedInstruments.add("DISN.USA");
        primaryCodedInstruments.add("EBAY.USA");
        primaryCodedInstruments.add("GEEL.USA");
        primaryCodedInstruments.add("GEMO.USA");
        primaryCodedInstruments.add("GOOG.USA");
        primaryCodedInstruments.add("HOME.USA");
        primaryCodedInstruments.add("HEPA.USA");
        primaryCodedInstruments.add("IBM.USA");
        primaryCodedInstruments.add("INTC.USA");
        primaryCodedInstruments.add("JOJO.USA");
        primaryCodedInstruments.add("JPMC.USA");
        primaryCodedInstruments.add("COCO.USA");
        primaryCodedInstruments.add("MCDN.USA");
        primaryCodedInstruments.add("3MCO.USA");
        primaryCodedInstruments.add("MSFT.USA");
        primaryCodedInstruments.add("ORCL.USA");
        primaryCodedInstruments.add("PRGA.USA");
        primaryCodedInstruments.add("PHMO.USA");
        primaryCodedInstruments.add("STAR.USA");
        primaryCodedInstruments.add("ATT.USA");
        primaryCodedInstruments.add("UNPS.USA");
        primaryCodedInstruments.add("WMS.USA");
        primaryCodedInstruments.add("EXXO.USA");
        primaryCodedInstruments.add("YHOO.USA");

        // A code is written as code | 0x80 in one byte, so each table must stay below 127 entries
        // to keep every index in the low seven bits; these asserts run only when the JVM has
        // assertions enabled.
        assert primaryCodedInstruments.size() < 127;
        // A duplicate name would make indexOf always return its first index, leaving the later
        // code unreachable; comparing with the set size rejects that.
        assert primaryCodedInstruments.size() == new HashSet<String>(primaryCodedInstruments).size();
        assert secondaryCodedInstruments.size() < 127;
        assert secondaryCodedInstruments.size() == new HashSet<String>(secondaryCodedInstruments).size();
    }

    /**
     * Upper bound, in bytes, on a decoded instrument string; the constructor passes the same limit
     * to the BigDecimalCodec.
     */
    private final int maxMessageSize;

    private final BigDecimalCodec bigDecimalCodec;

    public CurrencyMarketCodec(int maxMessageSize) {
        this.maxMessageSize = maxMessageSize;
        this.bigDecimalCodec = new BigDecimalCodec(maxMessageSize);
    }

    /**
     * value must not be null, but its instruments and aggregate decimals may be. For example, a
     * non-indicative market with only the primary instrument set gets flags 0x2 | 0x8 | 0x10 |
     * 0x20 | 0x40 = 0x7A; bit 0x80 is never used.
     */
    @Override
    public void encode(int protocolVersion, DataOutputStream dos, CurrencyMarket value, 
            SessionProtocolEncoder sessionProtocolEncoder, Class fieldClass,
            EncodingContext ctx) throws Exception {
        // The fixed eight-byte timestamp comes first; skip relies on this width.
        dos.writeLong(value.getCreationTimestamp());
        int flags = 0;
        if (value.getInstrumentPrimary() == null) {
            flags |= 0x1;
        }
        if (value.getInstrumentSecondary() == null) {
            flags |= 0x2;
        }
        if (value.isIndicative()) {
            flags |= 0x4;
        }
        if (value.getTotalLiquidityAsk() == null) {
            flags |= 0x8;
        }
        if (value.getTotalLiquidityBid() == null) {
            flags |= 0x10;
        }
        if (value.getAveragePriceAsk() == null) {
            flags |= 0x20;
        }
        if (value.getAveragePriceBid() == null) {
            flags |= 0x40;
        }
        
        // writeByte keeps only the low eight bits, and the highest flag is 0x40, so no flag is
        // lost.
        dos.writeByte(flags);

        // Present fields follow in flag-bit order; decode and skip read them in that same order,
        // so moving any block desynchronizes the stream.
        if (value.getInstrumentPrimary() != null) {
            encodeInstrument(dos, primaryCodedInstruments, value.getInstrumentPrimary());
        }
        if (value.getInstrumentSecondary() != null) {
            encodeInstrument(dos, secondaryCodedInstruments, value.getInstrumentSecondary());
        }
        // stripTrailingZeros normalizes the scale, so 100.00 is sent as 1E+2 and decodes with that
        // scale, not the caller's.
        if (value.getTotalLiquidityAsk() != null) {
            bigDecimalCodec.encode(protocolVersion, dos, value.getTotalLiquidityAsk().stripTrailingZeros(), 
                    sessionProtocolEncoder, BigDecimal.class, ctx);
        }
        if (value.getTotalLiquidityBid() != null) {
            bigDecimalCodec.encode(protocolVersion, dos, value.getTotalLiquidityBid().stripTrailingZeros(), 
                    sessionProtocolEncoder, BigDecimal.class, ctx);
        }
        if (value.getAveragePriceAsk() != null) {
            bigDecimalCodec.encode(protocolVersion, dos, value.getAveragePriceAsk().stripTrailingZeros(), 
                    sessionProtocolEncoder, BigDecimal.class, ctx);
        }
        if (value.getAveragePriceBid() != null) {
            bigDecimalCodec.encode(protocolVersion, dos, value.getAveragePriceBid().stripTrailingZeros(), 
                    sessionProtocolEncoder, BigDecimal.class, ctx);
        }

        // Asks are written with ascending deltas and bids with descending ones; the boolean given
        // for each side must match the one decode passes for it.
        encodeCurrencyOffers(protocolVersion, dos, sessionProtocolEncoder, ctx, value.getAsks(), true);
        encodeCurrencyOffers(protocolVersion, dos, sessionProtocolEncoder, ctx, value.getBids(), false);
    }

    /**
     * Writes one of three forms, told apart by the top two bits of the first byte: 1x is a table
     * code, 01 is a length of 0 to 63 in the low six bits, and 00 is a two-byte big-endian length
     * up to 0x3FFF.
     */
    private void encodeInstrument(DataOutputStream dos, List<String> codedInstruments, String instr) throws Exception {
        // indexOf matches by exact, case-sensitive equals over a linear scan of the table.
        int code = codedInstruments.indexOf(instr);
        if (code != -1) { // ok it is coded, so write only code
            // For example, index 22 is written as 22 | 0x80 = 0x96.
            dos.writeByte(code | 0x80);
        } else {
            byte[] bytes = instr.getBytes("UTF-8");
            // For example, an unlisted 3-byte name is written as 0x43 followed by its three bytes.
            if (bytes.length < 0x40) { // less than 64
                dos.writeByte(bytes.length | 0x40); // use 1 byte
                dos.write(bytes);
            } else { // more or equals than 64
                // Cutting at 16383 bytes keeps the length within 14 bits, so the top two bits of
                // the first byte stay clear, which is how the decoder recognizes this form.
                if (bytes.length > 0x3FFF) {
                    bytes = Arrays.copyOfRange(bytes, 0, 0x3FFF);
                }
                // use flags only in 1st byte so int value must be converted
                // into byte manually
                dos.writeByte(bytes.length >>> 8); // first 6 bits will be encoded too!
                // Low byte of the length: 300 bytes go out as 0x01 0x2C, and 100 bytes as 0x00
                // 0x64.
                dos.writeByte(bytes.length);
                dos.write(bytes);
            }
        }
    }

    /**
     * Tests bit 0x80 and then bit 0x40 of the first byte to pick the form encodeInstrument used. A
     * code at or beyond the table size makes List.get throw IndexOutOfBoundsException.
     */
    private String decodeInstrument(DataInputStream data, List<String> codedInstruments) throws Exception {
        final int firstByte = data.readUnsignedByte();
        // For example, a first byte of 0x96 yields code 0x16, which is 22.
        if ((firstByte & 0x80) > 0) {
            final int code = firstByte & 0x7F;
            return codedInstruments.get(code);
        } else if ((firstByte & 0x40) > 0) {
            final int flaglessLength = firstByte & 0x3F;
            // The length is checked before the buffer is allocated, so an oversized value fails
            // with IllegalArgumentException without allocating.
            if (flaglessLength > maxMessageSize) {
                throw new IllegalArgumentException("Field length is " + flaglessLength + " bytes which is more than maximum " + maxMessageSize + " bytes");
            }
            final byte[] buf = new byte[flaglessLength];
            // readFully blocks until every byte has arrived and throws EOFException if the stream
            // ends first.
            data.readFully(buf);
            return new String(buf, "UTF-8");
        } else {
            // Both flag bits are clear here, so firstByte is at most 0x3F and the total is at most
            // 16383.
            final int totalLength = (firstByte << 8) + data.readUnsignedByte(); // max value now is 0x3FFF (bin 0011
                                                                                // 1111 1111 1111 or dec 16383)
            if (totalLength > maxMessageSize) {
                throw new IllegalArgumentException("Field length is " + totalLength + " bytes which is more than maximum " + maxMessageSize + " bytes");
            }
            final byte[] buf = new byte[totalLength];
            data.readFully(buf);
            return new String(buf, "UTF-8");
        }
    }

    /**
     * Follows decodeInstrument's three cases and length checks but only advances the stream, so
     * any change to the instrument encoding must be made here too; the table does not matter,
     * since a code occupies a single byte.
     */
    private void skipInstrument(DataInputStream data) throws Exception {
        final int firstByte = data.readUnsignedByte();
        if ((firstByte & 0x80) > 0) {
            // coded instrument, nothing more to skip
        } else if ((firstByte & 0x40) > 0) {
            final int flaglessLength = firstByte & 0x3F;
            if (flaglessLength > maxMessageSize) {
                throw new IllegalArgumentException("Field length is " + flaglessLength + " bytes which is more than maximum " + maxMessageSize + " bytes");
            }
            data.skipBytes(flaglessLength);
        } else {
            final int totalLength = (firstByte << 8) + data.readUnsignedByte(); // max value now is 0x3FFF (bin 0011
                                                                                // 1111 1111 1111 or dec 16383)
            if (totalLength > maxMessageSize) {
                throw new IllegalArgumentException("Field length is " + totalLength + " bytes which is more than maximum " + maxMessageSize + " bytes");
            }
            data.skipBytes(totalLength);
        }
    }

    /**
     * Writes a one-byte level count, then the price, amount and FOK amount of the first level,
     * then for each later level a scaled distance from the first price plus its two amounts. When
     * asc is true the distance is price minus first price, and otherwise first price minus price.
     */
    private void encodeCurrencyOffers(int protocolVersion, 
            DataOutputStream dos,
            SessionProtocolEncoder sessionProtocolEncoder, 
            EncodingContext ctx,
            List<CurrencyOffer> offers, 
            boolean asc) throws Exception {
        // A null side is sent as zero levels.
        if (offers == null) {
            offers = Collections.EMPTY_LIST;
        }
        // Truncation to the first 255 offers happens before null-priced offers are dropped, so the
        // final count always fits in an unsigned byte; the ArrayList copy also lets the loop below
        // remove entries.
        if (offers.size() > 0xFF) { // result doesn't fit in 1 byte
            offers = new ArrayList<CurrencyOffer>(offers.subList(0, 0xFF));
        }

        // drop offers without a price
        for (Iterator<CurrencyOffer> it = offers.iterator(); it.hasNext();) {
            // Null offers and offers without a price are removed through the iterator, which edits
            // the caller's list whenever it was not copied above.
            final CurrencyOffer o = it.next();
            if (o == null || o.getPrice() == null) {
                it.remove();
            }
        }

        // The count is taken after filtering, so it matches the levels actually written: three
        // offers with one priceless give 2.
        final int numberOfLevels = offers.size();
        dos.writeByte(numberOfLevels);
        if (offers.size() > 0) {
            final Iterator<CurrencyOffer> iter = offers.iterator();
            // The first surviving offer is the reference level; the filter guarantees its price is
            // non-null, and it is sent in full.
            final CurrencyOffer firstOffer = iter.next();
            final BigDecimal firstPrice = firstOffer.getPrice();
            bigDecimalCodec.encode(protocolVersion, dos, firstPrice.stripTrailingZeros(), 
                    sessionProtocolEncoder, BigDecimal.class, ctx);
            // A missing amount or FOK amount is sent as zero, so it decodes as zero, not null.
            bigDecimalCodec.encode(protocolVersion, dos, firstOffer.getAmount() == null ? BigDecimal.ZERO : firstOffer.getAmount().stripTrailingZeros(), 
                    sessionProtocolEncoder, BigDecimal.class, ctx);
            bigDecimalCodec.encode(protocolVersion, dos, firstOffer.getFokAmount() == null ? BigDecimal.ZERO : firstOffer.getFokAmount().stripTrailingZeros(), 
                    sessionProtocolEncoder, BigDecimal.class, ctx);
            while (iter.hasNext()) {
                final CurrencyOffer offer = iter.next();
                
                // For example, asks with first price 1.2345 and a level at 1.2350 give a delta of
                // 0.0005, sent as 0.000005; bids with first price 1.2340 and a level at 1.2335
                // give 1.2340 − 1.2335 = 0.0005, scaled the same way.
                bigDecimalCodec.encode(protocolVersion, dos, (asc ? offer.getPrice().subtract(firstPrice).multiply(PRICE_DIVISOR) : firstPrice.subtract(offer.getPrice()).multiply(PRICE_DIVISOR))
                        .stripTrailingZeros(), 
                        sessionProtocolEncoder, BigDecimal.class, ctx);
                bigDecimalCodec.encode(protocolVersion, dos, offer.getAmount() == null ? BigDecimal.ZERO : offer.getAmount().stripTrailingZeros(), 
                        sessionProtocolEncoder, BigDecimal.class, ctx);
                bigDecimalCodec.encode(protocolVersion, dos, offer.getFokAmount() == null ? BigDecimal.ZERO : offer.getFokAmount().stripTrailingZeros(), 
                        sessionProtocolEncoder, BigDecimal.class, ctx);
            }
        }
    }

    /**
     * Inverse of encodeCurrencyOffers: reads the count, then the full first level, then rebuilds
     * each later price from its delta. The count is one unsigned byte, so the list is presized to
     * at most 255.
     */
    private List<CurrencyOffer> decodeCurrencyOffers(int protocolVersion, DataInputStream data, 
            SessionProtocolDecoder sessionProtocolDecoder, boolean asc) throws Exception {
        final int numberOfLevels = data.readUnsignedByte();
        final List<CurrencyOffer> offers = new ArrayList<CurrencyOffer>(numberOfLevels);
        if (numberOfLevels > 0) {
            final CurrencyOffer firstOffer = new CurrencyOffer();
            // firstPrice keeps the scale it was decoded with, while later prices pass through
            // stripTrailingZeros.
            final BigDecimal firstPrice = bigDecimalCodec.decode(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class);
            firstOffer.setPrice(firstPrice);
            firstOffer.setAmount(bigDecimalCodec.decode(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class));
            firstOffer.setFokAmount(bigDecimalCodec.decode(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class));
            offers.add(firstOffer);
            for (int i = 1; i < numberOfLevels; i++) {
                final CurrencyOffer offer = new CurrencyOffer();
                final BigDecimal price = bigDecimalCodec.decode(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class);
                // Undoes the scaling: 0.000005 × 100 = 0.0005, which is added to 1.2345 for asks
                // to give 1.2350, or subtracted from a first bid of 1.2340 to give 1.2335.
                offer.setPrice((asc ? price.multiply(PRICE_MULTIPLIER).add(firstPrice) : firstPrice.subtract(price.multiply(PRICE_MULTIPLIER))).stripTrailingZeros());
                offer.setAmount(bigDecimalCodec.decode(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class));
                offer.setFokAmount(bigDecimalCodec.decode(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class));
                offers.add(offer);
            }
        }
        return offers;
    }

    /**
     * Skips one triple of decimals (price, amount, FOK amount) for the first level and one more
     * triple for each remaining level counted by the leading byte.
     */
    private void skipCurrencyOffers(int protocolVersion, DataInputStream data, 
            SessionProtocolDecoder sessionProtocolDecoder, boolean asc) throws Exception {
        final int numberOfLevels = data.readUnsignedByte();
        if (numberOfLevels > 0) {
            bigDecimalCodec.skip(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class);
            bigDecimalCodec.skip(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class);
            bigDecimalCodec.skip(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class);
            for (int i = 1; i < numberOfLevels; i++) {
                bigDecimalCodec.skip(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class);
                bigDecimalCodec.skip(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class);
                bigDecimalCodec.skip(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class);
            }
        }
    }

    /**
     * Reads every field in the order encode writes them. A set absence bit yields null, and
     * indicative comes from bit 0x4 alone, with no payload. Asks are rebuilt with ascending deltas
     * before bids with descending ones.
     */
    @Override
    public CurrencyMarket decode(int protocolVersion, DataInputStream data,
            SessionProtocolDecoder sessionProtocolDecoder, Class fieldClass) throws Exception {
        final CurrencyMarket value = new CurrencyMarket();
        value.setCreationTimestamp(data.readLong());

        int flags = data.readUnsignedByte();
        if ((flags & 0x1) > 0) {
            value.setInstrumentPrimary(null);
        } else {
            value.setInstrumentPrimary(decodeInstrument(data, primaryCodedInstruments));
        }
        if ((flags & 0x2) > 0) {
            value.setInstrumentSecondary(null);
        } else {
            value.setInstrumentSecondary(decodeInstrument(data, secondaryCodedInstruments));
        }
        value.setIndicative((flags & 0x4) > 0);
        if ((flags & 0x8) > 0) {
            value.setTotalLiquidityAsk(null);
        } else {
            value.setTotalLiquidityAsk(bigDecimalCodec.decode(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class));
        }
        if ((flags & 0x10) > 0) {
            value.setTotalLiquidityBid(null);
        } else {
            value.setTotalLiquidityBid(bigDecimalCodec.decode(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class));
        }
        if ((flags & 0x20) > 0) {
            value.setAveragePriceAsk(null);
        } else {
            value.setAveragePriceAsk(bigDecimalCodec.decode(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class));
        }
        if ((flags & 0x40) > 0) {
            value.setAveragePriceBid(null);
        } else {
            value.setAveragePriceBid(bigDecimalCodec.decode(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class));
        }

        value.setAsks(decodeCurrencyOffers(protocolVersion, data, sessionProtocolDecoder, true));
        value.setBids(decodeCurrencyOffers(protocolVersion, data, sessionProtocolDecoder, false));

        return value;
    }

    /**
     * Advances past one encoded market: it reads the flag byte and skips only the fields whose
     * absence bits are clear, in encode's order.
     */
    @Override
    public void skip(int protocolVersion, DataInputStream data, 
            SessionProtocolDecoder sessionProtocolDecoder, Class fieldClass) throws Exception {
        // The fixed eight-byte creation timestamp.
        data.skipBytes(8);
        int flags = data.readUnsignedByte();
        // A clear bit means the field is present; both instrument slots are skipped by the same
        // routine.
        if ((flags & 0x1) <= 0) {
            skipInstrument(data);
        }
        if ((flags & 0x2) <= 0) {
            skipInstrument(data);
        }
        // flag 0x4 carries no data
        if ((flags & 0x8) <= 0) {
            bigDecimalCodec.skip(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class);
        }
        if ((flags & 0x10) <= 0) {
            bigDecimalCodec.skip(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class);
        }
        if ((flags & 0x20) <= 0) {
            bigDecimalCodec.skip(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class);
        }
        if ((flags & 0x40) <= 0) {
            bigDecimalCodec.skip(protocolVersion, data, sessionProtocolDecoder, BigDecimal.class);
        }

        // Ask side first, then bid side, in encode's order.
        skipCurrencyOffers(protocolVersion, data, sessionProtocolDecoder, true);
        skipCurrencyOffers(protocolVersion, data, sessionProtocolDecoder, false);
    }

    /**
     * The type comes from the declared field class; nothing is read from the stream.
     */
    @Override
    public Class<CurrencyMarket> decodeFieldType(int protocolVersion, DataInputStream dis, 
            SessionProtocolDecoder sessionProtocolDecoder, Class<CurrencyMarket> fieldClass) throws Exception {
        return fieldClass;
    }

}
