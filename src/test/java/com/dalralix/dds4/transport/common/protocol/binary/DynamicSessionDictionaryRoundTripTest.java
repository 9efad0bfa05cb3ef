/*
 * Checks that messages encoded through a DynamicSessionDictionary decode on a receiver with its
 * own separate dynamic dictionary only after the class mapping gathered in the EncodingContext has
 * been sent and applied, for protocol versions 1, 2 and 3. Each round trip works in a fixed order.
 * It encodes the message while recording into a context, builds a ClassMappingMessage from that
 * context, encodes and decodes that message, passes it to decoder.classMappingReceived, and only
 * then decodes the original bytes. The receiving decoder keeps its mappings for the whole test
 * method, while a test may replace the sender dictionary and encoder before sending.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import static com.dalralix.dds4.transport.common.protocol.binary.BinaryTestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalralix.dds4.transport.msg.system.CurrencyMarket;
import com.dalralix.dds4.transport.msg.system.ExceptionsAggregationMessage;
import com.dalralix.dds4.transport.msg.system.PingRequestMessage;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerExceptionsAggregationMessage;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerPingRequestMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Modifier;
import java.util.Date;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * J2: protocol versions 1 to 3, a DynamicSessionDictionary on each side and the class mapping
 * sent ahead of the messages.
 */
class DynamicSessionDictionaryRoundTripTest {

    /**
     * Used only to list the registered message classes and their direct handlers; neither the
     * encoder nor the decoder is built on it.
     */
    private final StaticSessionDictionary registered = new StaticSessionDictionary();
    /**
     * Not final, so a test can swap in a dictionary that hands out a different handler; the
     * encoder must then be rebuilt, since it was constructed with the earlier instance.
     */
    private DynamicSessionDictionary senderDictionary = new DynamicSessionDictionary();
    private SessionProtocolEncoder encoder = new SessionProtocolEncoder(senderDictionary, codecs());
    /**
     * Receiver side: a separate, initially empty dynamic dictionary, so it knows no class ids
     * until a mapping has been received.
     */
    private final SessionProtocolDecoder decoder = new SessionProtocolDecoder(new DynamicSessionDictionary(), codecs());

    /**
     * Encodes with a fresh context, hands the mapping it yields to the receiver, then decodes.
     */
    private BinaryProtocolMessage send(int version, BinaryProtocolMessage message) {
        // A fresh context per message means the mapping sent reflects what this one encode
        // recorded.
        EncodingContext ctx = new EncodingContext();
        byte[] bytes = encode(encoder, version, message, ctx);
        return receive(version, bytes, ctx);
    }

    private BinaryProtocolMessage receive(int version, byte[] bytes, EncodingContext ctx) {
        ClassMappingMessage mapping = new ClassMappingMessage(ctx);
        // The mapping message is encoded with its own context and decoded before any mapping is
        // applied, so it must decode on a receiver that knows nothing yet.
        BinaryProtocolMessage decodedMapping = decoder.decodeMessage(version, in(encode(encoder, version, mapping, new EncodingContext())));
        // Checks that the mapping survives its own round trip before it is applied.
        assertEquals(mapping.getClassMapping(), ((ClassMappingMessage) decodedMapping).getClassMapping());
        // Without this step, the final decode would return null, as the first test shows for
        // unmapped ids.
        decoder.classMappingReceived(version, (ClassMappingMessage) decodedMapping);
        return decoder.decodeMessage(version, in(bytes));
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3})
    void messagesDecodeOnceTheirClassMappingIsReceived(int version) throws Exception {
        PingRequestMessage first = nestedPing();
        EncodingContext ctx = new EncodingContext();
        // Clearing a fresh context leaves nothing recorded, so its text is just the prefix.
        ctx.clear();
        assertEquals("EncodingContext - ", ctx.toString(), "nothing to map yet");
        byte[] bytes = encode(encoder, version, first, ctx);
        // decodeMessage answers an unknown class id with null rather than throwing.
        assertNull(decoder.decodeMessage(version, in(bytes)), "class id not mapped yet");
        // The unsafe variant throws instead, and its message names the id it could not resolve.
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> decoder.decodeMessageUnsafe(version, in(bytes)));
        // The id is the first short of the encoded bytes, read here from a fresh stream over them.
        assertTrue(refused.getMessage().contains("class id - " + in(bytes).readShort() + "\n"), refused.getMessage());
        // The same bytes now decode, once the mapping their encode recorded has been received.
        assertEquals(first, receive(version, bytes, ctx));

        // Then every registered concrete message class with a direct handler round-trips;
        // CurrencyMarket is left out, as in the static-dictionary test.
        for (ClassInfo info : registered.getClassInfos()) {
            Class<?> type = info.name;
            if (info.directHandler == null || Modifier.isAbstract(type.getModifiers()) || type == CurrencyMarket.class) {
                continue;
            }
            BinaryProtocolMessage message = filled(info.directHandler);
            // Each send uses a fresh context, while the receiver's mappings build up across
            // iterations.
            assertSameFields(info.directHandler, message, send(version, message));
        }
    }

    /**
     * A peer whose PingRequestMessage has requestTime as a String and an extra field.
     */
    static class OtherPeerPingHandler extends DirectInvocationHandlerPingRequestMessage {
        private static final long serialVersionUID = 1L;

        /**
         * Replaces requestTime with a String field under another id and adds a Date field, so the
         * sender writes field ids and types that the receiver's PingRequestMessage handler doesn't
         * match.
         */
        @Override
        public void init() {
            super.init();
            getFields().removeIf(f -> f.getName().equals("requestTime"));
            addField(new FieldInfo<>("requestTime", (short) 23794, String.class));
            addField(new FieldInfo<>("peerOnly", (short) 555, Date.class));
        }

        @Override
        public Object getFieldValue(short fieldId, PingRequestMessage message) {
            // Values for the two substituted ids; every other id falls through to the standard
            // handler.
            if (fieldId == 23794) return "not a long";
            if (fieldId == 555) return new Date(5);
            return super.getFieldValue(fieldId, message);
        }
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3})
    void fieldsTheReceiverLacksOrTypesOtherwiseAreSkipped(int version) throws Exception {
        // Hands out OtherPeerPingHandler for PingRequestMessage and registers it in the context,
        // so the mapping sent to the receiver describes the other peer's field layout.
        senderDictionary = new DynamicSessionDictionary() {
            @Override
            public DirectInvocationHandler getDirectInvocationHandler(Integer id, Class clazz, EncodingContext ctx) {
                if (clazz != PingRequestMessage.class) {
                    return super.getDirectInvocationHandler(id, clazz, ctx);
                }
                DirectInvocationHandler handler = new OtherPeerPingHandler();
                ctx.addDirectInvocationHandler(clazz, handler);
                return handler;
            }
        };
        // Rebuilt because the encoder was constructed with the earlier dictionary.
        encoder = new SessionProtocolEncoder(senderDictionary, codecs());
        PingRequestMessage ping = (PingRequestMessage) filled(new DirectInvocationHandlerPingRequestMessage());

        PingRequestMessage decoded = (PingRequestMessage) send(version, ping);
        // The String requestTime is skipped, so the receiver keeps 0 there; peerOnly is dropped as
        // well.
        assertEquals(0L, decoded.getRequestTime());
        // Zeroing the original's requestTime lets a single equals check compare all the remaining
        // fields.
        ping.setRequestTime(0L);
        assertEquals(ping, decoded);
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3})
    @SuppressWarnings({"rawtypes", "unchecked"})
    void messageWrittenWithLegacyIdsDecodesIntoCurrentFields(int version) throws Exception {
        // The message is written by hand using only the handler's legacy field ids, to check that
        // the receiver maps them onto the current fields.
        DirectInvocationHandlerExceptionsAggregationMessage handler = new DirectInvocationHandlerExceptionsAggregationMessage();
        assertFalse(handler.getLegacyFields().isEmpty());
        ExceptionsAggregationMessage message = (ExceptionsAggregationMessage) filled(handler);

        EncodingContext ctx = new EncodingContext();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);
        // The class id is written with ctx, whose contents receive later turns into the class
        // mapping.
        senderDictionary.writeClassId(version, dos, ExceptionsAggregationMessage.class, ctx);
        for (FieldInfo legacy : handler.getLegacyFields()) {
            senderDictionary.writeFieldId(version, dos, legacy);
            // Each value is read from the message by its legacy id and encoded with the legacy
            // field's declared type.
            encoder.encodeValue(version, dos, handler.getFieldValue(legacy.getFieldId(), message), legacy.getFieldType(), ctx, null);
        }
        assertEquals(message, receive(version, out.toByteArray(), ctx));
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3})
    void codecRefusesALengthAboveTheMaximumMessageSize(int version) throws Exception {
        // A valid one-field message first sets up the mapping and gives the leading bytes reused
        // below.
        PingRequestMessage ping = new PingRequestMessage();
        ping.setUserId("u");
        EncodingContext ctx = new EncodingContext();
        byte[] bytes = encode(encoder, version, ping, ctx);
        assertEquals(ping, receive(version, bytes, ctx));

        // class id, userId's field id, then a string length of MAX_MESSAGE_SIZE + 1 bytes
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);
        // Copying the two-byte class id from the valid encoding keeps the already received mapping
        // in force.
        dos.write(bytes, 0, 2);
        dos.writeShort(-31160);
        // The length is one past the limit while only a single data byte follows, so the decoder
        // must refuse it from the length alone rather than by running out of input.
        com.dalralix.dds4.transport.common.protocol.binary.codec.CodecUtils.encodeLength(version, dos, MAX_MESSAGE_SIZE + 1);
        dos.write('u');
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> decoder.decodeMessageUnsafe(version, in(out.toByteArray())));
        assertTrue(e.getMessage().contains("String length"), e.getMessage());
    }
}
