/*
 * Helpers shared by the binary protocol tests: a codec cache, sample values per field type,
 * messages filled through a DirectInvocationHandler, field-by-field comparison of round-tripped
 * messages, and encoding to bytes or a DataInputStream. filled sets each handler field and checks
 * it both through the handler and through the Java field of that name. assertSameFields compares
 * decoded against expected, field by field through the same handler.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalralix.dds4.transport.common.protocol.binary.codec.CodecFactoryAndCache;
import com.dalralix.dds4.transport.msg.system.PingRequestMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Fills messages through their handlers with one sample value per declared field type, and
 * encodes and decodes them through the library's encoder and decoder.
 */
final class BinaryTestSupport {

    /**
     * 1 << 20 = 1048576, passed to every codec cache that codecs() creates.
     */
    static final int MAX_MESSAGE_SIZE = 1 << 20;

    private BinaryTestSupport() {
    }

    /**
     * A new cache on each call, so tests do not share cached codecs.
     */
    static CodecFactoryAndCache codecs() {
        return new CodecFactoryAndCache("test", MAX_MESSAGE_SIZE);
    }

    /**
     * Used inside the Object[] and List samples, so a message nested in a field is encoded too.
     */
    static PingRequestMessage nestedPing() {
        PingRequestMessage ping = new PingRequestMessage();
        ping.setRequestId("nested");
        ping.setPingData(new byte[] {9, 8});
        return ping;
    }

    /**
     * Values differ by field name, so a value stored under another field's name shows. Throws for
     * a field type without a sample, so a type a handler declares cannot go untested.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static Object sample(Class<?> type, String name) {
        if (type == String.class) return name + "-\u00e9\u20ac";
        // The int hash is sign-extended: a negative hash already has bit 40 set and comes back
        // unchanged, while a hash of 5 gives 1099511627781, a value that needs more than 32 bits.
        if (type == Long.class || type == long.class) return 1L << 40 | name.hashCode();
        if (type == Integer.class || type == int.class) return name.hashCode();
        if (type == Boolean.class || type == boolean.class) return true;
        // A name of 5 letters, such as "price", gives 5.5.
        if (type == Double.class) return name.length() + 0.5;
        // The trailing zero gives a scale of 3; deepEquals uses BigDecimal.equals, which compares
        // scale, so the scale must survive the round trip.
        if (type == BigDecimal.class) return new BigDecimal("-12.340");
        if (type == Date.class) return new Date(1700000000123L);
        if (type == byte[].class) return new byte[] {1, -2, 3};
        // A null element checks that nulls inside arrays are kept.
        if (type == String[].class) return new String[] {"a", null, "c"};
        // Mixes a String, a Long, a null and a nested message in one array.
        if (type == Object[].class) return new Object[] {"p", 7L, null, nestedPing()};
        if (type == List.class) return new ArrayList<>(Arrays.asList(nestedPing()));
        if (type == Set.class) return new HashSet<>(Arrays.asList("x", "y"));
        // Keys of two types, a Short 1 and a String "k", with values of two types.
        if (type == Map.class) {
            Map map = new HashMap();
            map.put((short) 1, "one");
            map.put("k", 2L);
            return map;
        }
        if (type == Serializable.class) return new ArrayList<>(Arrays.asList("ser", 1));
        // The last constant has the highest ordinal, which is not 0 whenever the enum has more
        // than one constant.
        if (type.isEnum()) {
            Object[] constants = type.getEnumConstants();
            return constants[constants.length - 1];
        }
        throw new AssertionError("No sample for field type " + type + " of " + name);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static BinaryProtocolMessage filled(DirectInvocationHandler handler) {
        BinaryProtocolMessage message = handler.createNewInstance();
        // Each field is set by its id and read straight back; deepEquals compares array contents,
        // not identity.
        for (Object o : handler.getFields()) {
            FieldInfo fi = (FieldInfo) o;
            Object value = sample(fi.getFieldType(), fi.getName());
            handler.setFieldValue(fi.getFieldId(), value, message);
            assertTrue(Objects.deepEquals(value, handler.getFieldValue(fi.getFieldId(), message)), () -> message.getClass().getSimpleName() + "." + fi.getName() + " does not read back as set");
        }
        // Checked only after all fields are set, so a setter that wrote into another field's slot
        // would show as a sample of the wrong name.
        for (Object o : handler.getFields()) {
            FieldInfo fi = (FieldInfo) o;
            assertTrue(Objects.deepEquals(sample(fi.getFieldType(), fi.getName()), javaField(message, fi.getName())), () -> message.getClass().getSimpleName() + "." + fi.getName() + " is not stored in the field of that name");
        }
        return message;
    }

    private static Object javaField(Object message, String name) {
        // Walks up the class chain, so fields declared in a superclass are found too.
        for (Class<?> c = message.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(message);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + message.getClass());
    }

    /**
     * Round trip: the class's own equals where it has one, and every handler field read back the
     * same in any case.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void assertSameFields(DirectInvocationHandler handler, BinaryProtocolMessage expected, BinaryProtocolMessage actual) throws Exception {
        assertNotNull(actual, () -> "not decoded: " + expected.getClass());
        assertEquals(expected.getClass(), actual.getClass());
        // Compared through the handler's getters, so fields the class's equals ignores are checked
        // as well.
        for (Object o : handler.getFields()) {
            FieldInfo fi = (FieldInfo) o;
            Object e = handler.getFieldValue(fi.getFieldId(), expected);
            Object a = handler.getFieldValue(fi.getFieldId(), actual);
            assertTrue(Objects.deepEquals(e, a), () -> expected.getClass().getSimpleName() + "." + fi.getName() + ": " + BinaryProtocolMessage.objectToString(e) + " != " + BinaryProtocolMessage.objectToString(a));
        }
        // getMethod finds the public equals; a declaring class other than Object means the message
        // class or a superclass overrides it, and only then is equals also used.
        if (expected.getClass().getMethod("equals", Object.class).getDeclaringClass() != Object.class) {
            assertEquals(expected, actual);
        }
    }

    static byte[] encode(SessionProtocolEncoder encoder, int version, BinaryProtocolMessage message) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoder.encodeMessage(version, new DataOutputStream(out), message);
        return out.toByteArray();
    }

    /**
     * The same as encode above, with a caller-supplied EncodingContext; this overload declares no
     * checked exception.
     */
    static byte[] encode(SessionProtocolEncoder encoder, int version, BinaryProtocolMessage message, EncodingContext ctx) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoder.encodeMessage(version, new DataOutputStream(out), message, ctx);
        return out.toByteArray();
    }

    static DataInputStream in(byte[] bytes) {
        return new DataInputStream(new ByteArrayInputStream(bytes));
    }
}
