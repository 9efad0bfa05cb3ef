/*
 * Round-trips every class in the PojoToJsonMessageRegistry through JacksonMessageCodec. Each
 * non-static, non-transient field is filled by reflection with a sample value chosen from its
 * declared type. The JSON carries the registry's type name under "@t", which lets the codec
 * rebuild the exact class from text, bytes or a tree. Further tests show that null and
 * empty-string fields are left out of the output. They also show that a map of loose values
 * becomes a message, with keys starting with "-" skipped and string values that aren't valid JSON
 * text dropped.
 */
package com.dalralix.dds4.transport.common.protocol.jackson;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dalralix.dds4.transport.common.protocol.binary.BinaryProtocolMessage;
import com.dalralix.dds4.transport.common.protocol.json.PojoToJsonMessageRegistry;
import com.dalralix.dds4.transport.msg.system.CurrencyMarket;
import com.dalralix.dds4.transport.msg.system.CurrencyOffer;
import com.dalralix.dds4.transport.msg.system.HeartbeatOkResponseMessage;
import com.dalralix.dds4.transport.msg.system.PingRequestMessage;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class JacksonMessageCodecTest {

    private final PojoToJsonMessageRegistry registry = new PojoToJsonMessageRegistry();
    private final JacksonMessageCodec codec = new JacksonMessageCodec(registry);

    /** A value for each field type the registered classes declare; other classes are filled in turn. */
    private static Object sample(Type type) throws Exception {
        // For a parameterized type, args holds its type arguments and raw its class; otherwise
        // args stays null and the type itself must be a Class.
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        Class<?> raw = (Class<?>) (args != null ? ((ParameterizedType) type).getRawType() : type);
        // Fields typed Serializable get a Date rather than a filled object.
        if (raw == Serializable.class) return new Date(1000L);
        if (raw == String.class) return "text";
        if (raw == Long.class || raw == long.class) return 42L;
        if (raw == Integer.class || raw == int.class) return 7;
        if (raw == Boolean.class || raw == boolean.class) return true;
        if (raw == Double.class) return 0.5;
        if (raw == BigDecimal.class) return new BigDecimal("1.25");
        if (raw == Date.class) return new Date(1000L);
        if (raw == byte[].class) return new byte[] { 1, 2, 3 };
        // Object[] fields also get a String array, so their elements are plain text.
        if (raw == String[].class || raw == Object[].class) return new String[] { "a", "b" };
        if (raw.isEnum()) return raw.getEnumConstants()[0];
        // Collections hold one sample of their element type, built recursively and copied into
        // mutable collections, since List.of, Set.of and Map.of return immutable ones.
        if (raw == List.class) return new ArrayList<>(List.of(sample(args[0])));
        if (raw == Set.class) return new HashSet<>(Set.of(sample(args[0])));
        if (raw == Map.class) return new HashMap<>(Map.of(sample(args[0]), sample(args[1])));
        // Any other class is treated as a nested object and filled field by field; a type without
        // a no-argument constructor fails here.
        return filled(raw);
    }

    private static Object filled(Class<?> type) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object object = constructor.newInstance();
        // The walk stops at BinaryProtocolMessage, so fields declared there keep their defaults
        // and every filled type must descend from it.
        for (Class<?> c = type; c != BinaryProtocolMessage.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    field.set(object, sample(field.getGenericType()));
                }
            }
        }
        return object;
    }

    @Test
    void everyRegisteredClassRoundTripsThroughJsonTextWithItsTypeName() throws Exception {
        // The registry maps each class to its JSON type name.
        for (Map.Entry<Class, String> type : registry._getJsonTypes().entrySet()) {
            Object message = filled(type.getKey());
            // A filled CurrencyMarket has its offers replaced before encoding.
            if (message instanceof CurrencyMarket) {
                // The compact form keeps only price and amount of each offer (see CurrencyMarketSerializerTest).
                CurrencyOffer offer = new CurrencyOffer();
                offer.setPrice(new BigDecimal("1.1"));
                offer.setAmount(new BigDecimal("100"));
                ((CurrencyMarket) message).setAsks(new ArrayList<>(List.of(offer)));
                ((CurrencyMarket) message).setBids(new ArrayList<>(List.of(offer)));
            }
            String json = codec.toJsonString(message);

            // The type name is read back from the raw tree, separately from decoding.
            assertEquals(type.getValue(), codec.getObjectMapper().readTree(json).get("@t").asText(), json);
            // ProtocolMessage types go through toProtocolMessage; other registered types are read
            // by the object mapper as BinaryProtocolMessage, which relies on @t to pick the
            // subclass.
            Object decoded = message instanceof ProtocolMessage ? codec.toProtocolMessage(json)
                    : codec.getObjectMapper().readValue(json, BinaryProtocolMessage.class);
            // The decoded class must be exactly the registered class, not a parent of it.
            assertSame(type.getKey(), decoded.getClass(), json);
            assertEquals(message, decoded, json);
        }
    }

    @Test
    void bytesAndTreeFormsCarryTheTypeNameAndLeaveOutEmptyFields() throws Exception {
        PingRequestMessage message = (PingRequestMessage) filled(PingRequestMessage.class);

        // The byte form is checked first, with every field set.
        assertEquals(message, codec.toProtocolMessage(codec.toJsonBytes(message)));

        message.setUserId(null);
        // Null and the empty string both count as empty and must not appear in the tree.
        message.setRequestId("");
        JsonNode node = codec.toJsonNode(message);
        assertEquals("PingRequestMessage", node.get("@t").asText());
        // requestTime still holds the sample 42 set by filled.
        assertEquals(42L, node.get("requestTime").asLong());
        assertFalse(node.has("userId"));
        assertFalse(node.has("requestId"));
    }

    @Test
    void looseValuesBuildAMessageSkippingDashKeysAndDroppingBadJsonText() throws Exception {
        Map<String, Object> fields = new LinkedHashMap<>();
        // Values of mixed kinds: numbers are converted to the field types, so float 0.25 becomes a
        // double, and strings are parsed as JSON text, so a quoted string gives its content.
        fields.put("availableProcessors", 8);
        // The type name is itself JSON text, hence the quotes.
        fields.put("@t", "\"HeartbeatOkResponseMessage\"");
        fields.put("requestTime", 5L);
        fields.put("processCpuLoad", 0.25f);
        fields.put("systemCpuLoad", 0.75);
        fields.put("userId", "\"user-1\"");
        fields.put("sourceNode", null);
        // Not valid JSON text, so requestId stays null instead of failing the build.
        fields.put("requestId", "not json");
        // Its toString throws, which proves that keys starting with - are never read.
        fields.put("-ignored", new Object() {
            @Override
            public String toString() {
                throw new IllegalStateException("a key starting with - must not be read");
            }
        });

        HeartbeatOkResponseMessage message = (HeartbeatOkResponseMessage) codec.toProtocolMessage(fields);

        assertEquals(8, message.getAvailableProcessors());
        assertEquals(5L, message.getRequestTime());
        // 0.25 is exact as a float, so comparing it as a double holds.
        assertEquals(0.25, message.getProcessCpuLoad());
        assertEquals(0.75, message.getSystemCpuLoad());
        assertEquals("user-1", message.getUserId());
        assertNull(message.getSourceNode());
        assertNull(message.getRequestId());
    }
}
