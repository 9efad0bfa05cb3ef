/*
 * Creates every field codec once and then hands out those shared instances by value type. The
 * constructor builds all codecs up front and passes maxMessageSize to the ones that handle
 * variable-length data. getValueCodec maps a class to its codec by a fixed sequence of checks,
 * ending with Serializable or an exception. getCustomClassCodec answers only for CurrencyMarket at
 * VERSION_2 or later.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.BinaryProtocolMessage;
import com.dalralix.dds4.transport.common.protocol.binary.EnumDecodable;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;
import com.dalralix.dds4.transport.msg.system.CurrencyMarket;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Codec factory and cache
 */
public class CodecFactoryAndCache {
    
    private final NullCodec<?> nullCodec;
    private final IntegerCodec integerCodec;
    private final ShortCodec shortCodec;
    private final LongCodec longCodec;
    private final BooleanCodec booleanCodec;
    private final FloatCodec floatCodec;
    private final DoubleCodec doubleCodec;
    private final CharacterCodec characterCodec;
    private final ByteCodec byteCodec;
    private final StringCodec stringCodec;
    private final BigDecimalCodec bigDecimalCodec;
    private final DateCodec dateCodec;
    private final CollectionCodec collectionCodec;
    private final MapCodec mapCodec;
    private final ArrayCodec arrayCodec;
    private final CurrencyCodec currencyCodec;
    private final EnumCodec enumCodec;
    private final ProtocolMessageCodec protocolMessageCodec;
    private final SerializableCodec serializableCodec;
    private final CurrencyMarketCodec currencyMarketCodec;
    /**
     * Size limit handed to the codecs for strings, BigDecimal, collections, maps, arrays, protocol
     * messages, Serializable values and CurrencyMarket.
     */
    private final int maxMessageSize;

    /**
     * Every codec is created here, and each getValueCodec call returns one of these same
     * instances.
     */
    public CodecFactoryAndCache(String transportName, int maxMessageSize) {
        this.maxMessageSize = maxMessageSize;

        nullCodec = new NullCodec<>();
        integerCodec = new IntegerCodec();
        shortCodec = new ShortCodec();
        longCodec = new LongCodec();
        booleanCodec = new BooleanCodec();
        floatCodec = new FloatCodec();
        doubleCodec = new DoubleCodec();
        characterCodec = new CharacterCodec();
        byteCodec = new ByteCodec();
        stringCodec = new StringCodec(maxMessageSize);
        bigDecimalCodec = new BigDecimalCodec(maxMessageSize);
        dateCodec = new DateCodec();
        collectionCodec = new CollectionCodec<>(maxMessageSize);
        mapCodec = new MapCodec<>(maxMessageSize);
        arrayCodec = new ArrayCodec(maxMessageSize);
        currencyCodec = new CurrencyCodec();
        enumCodec = new EnumCodec();
        protocolMessageCodec = new ProtocolMessageCodec(maxMessageSize);
        serializableCodec = new SerializableCodec(maxMessageSize);
        currencyMarketCodec = new CurrencyMarketCodec(maxMessageSize);
    }
    
    /**
     * Order matters: the checks go from exact primitive and boxed matches to exact class matches
     * and then to assignability tests. A type that matches several checks gets the first codec
     * that fits.
     */
    @SuppressWarnings("unchecked")
    public <O> IFieldCodec<O> getValueCodec(int protocolVersion, Class<? extends O> typeClass) {
        if(typeClass == null) {
            return (IFieldCodec<O>)nullCodec;
        }
        // Each nested test covers both the boxed and the primitive class, so int.class and
        // Integer.class both reach integerCodec.
        if(typeClass != int.class && typeClass != Integer.class) {
            if(typeClass != Short.class && typeClass != short.class) {
                if(typeClass != Long.class && typeClass != long.class) {
                    if(typeClass != Boolean.class && typeClass != boolean.class) {
                        if(typeClass != Float.class && typeClass != float.class) {
                            if(typeClass != Double.class && typeClass != double.class) {
                                if(typeClass != Character.class && typeClass != char.class) {
                                    if(typeClass != Byte.class && typeClass != byte.class) {
                                        if(typeClass == String.class) {
                                            return (IFieldCodec<O>)stringCodec;
                                        }
                                        if(typeClass == BigDecimal.class) {
                                            return (IFieldCodec<O>)bigDecimalCodec;
                                        }
                                        if(typeClass == Date.class) {
                                            return (IFieldCodec<O>)dateCodec;
                                        }
                                        // The collection checks use identity with the interface,
                                        // so a field declared as ArrayList does not match here.
                                        // ArrayList is Serializable, so it falls through to
                                        // serializableCodec.
                                        if(List.class == typeClass) {
                                            return collectionCodec;
                                        }
                                        if(Set.class == typeClass) {
                                            return collectionCodec;
                                        }
                                        if(Map.class == typeClass) {
                                            return mapCodec;
                                        }
                                        // Any array type uses the single arrayCodec, whatever its
                                        // component type.
                                        if(typeClass.isArray()) {
                                            return (IFieldCodec<O>)arrayCodec;
                                        }
                                        if(Currency.class == typeClass) {
                                            return (IFieldCodec<O>)currencyCodec;
                                        }
                                        // Checked before BinaryProtocolMessage and Serializable,
                                        // so a type that is both EnumDecodable and one of those
                                        // gets enumCodec.
                                        if (EnumDecodable.class.isAssignableFrom(typeClass)) {
                                            return (IFieldCodec<O>)enumCodec;
                                        }
                                        // Below VERSION_2 this check fails and CurrencyMarket goes
                                        // on to the later assignability checks.
                                        if(CurrencyMarket.class.equals(typeClass) && protocolVersion >= SessionProtocolEncoder.VERSION_2) {
                                            return (IFieldCodec<O>)currencyMarketCodec;
                                        }
                                        if (BinaryProtocolMessage.class.isAssignableFrom(typeClass)) {
                                            return (IFieldCodec<O>)protocolMessageCodec;
                                        }
                                        // serializable as the last chance
                                        if (Serializable.class.isAssignableFrom(typeClass)) {
                                            // Any Serializable type that none of the earlier
                                            // checks caught ends up here.
                                            return (IFieldCodec<O>)serializableCodec;
                                        }
                                        
                                        // Reached by non-null types that match none of the checks
                                        // and are not Serializable.
                                        throw new IllegalStateException("Unsupported data type: " + typeClass.getCanonicalName());
                                    } else {
                                        return (IFieldCodec<O>)byteCodec;
                                    }
                                } else {
                                    return (IFieldCodec<O>)characterCodec;
                                }
                            } else {
                                return (IFieldCodec<O>)doubleCodec;
                            }
                        } else {
                            return (IFieldCodec<O>)floatCodec;
                        }
                    } else {
                        return (IFieldCodec<O>)booleanCodec;
                    }
                } else {
                    return (IFieldCodec<O>)longCodec;
                }
            } else {
                return (IFieldCodec<O>)shortCodec;
            }
        } else {
            return (IFieldCodec<O>)integerCodec;
        }
    }
    
    /**
     * Returns null for every other type and for CurrencyMarket below VERSION_2, so callers must
     * handle a null result.
     */
    @SuppressWarnings("unchecked")
    public <O> IFieldCodec<O> getCustomClassCodec(int protocolVersion, Class<? extends O> typeClass) {
        if (CurrencyMarket.class.equals(typeClass) && protocolVersion >= SessionProtocolEncoder.VERSION_2) {
            return (IFieldCodec<O>)currencyMarketCodec;
        }
        return null;
    }
}
