/*
 * Exercises protocol version 4 with one StaticSessionDictionary shared by the encoder and the
 * decoder, so class ids need no mapping exchange. It round-trips every registered concrete message
 * class that has a direct handler. It then edits encoded bytes by hand to show that an unknown
 * field with its length is skipped, while an unknown class id or a field length running past the
 * end is refused. For refused input, decodeMessage returns null whereas decodeMessageUnsafe
 * throws.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import static com.dalralix.dds4.transport.common.protocol.binary.BinaryTestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalralix.dds4.transport.common.protocol.binary.codec.CodecFactoryAndCache;
import com.dalralix.dds4.transport.msg.system.CurrencyMarket;
import com.dalralix.dds4.transport.msg.system.PingRequestMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Modifier;

import org.junit.jupiter.api.Test;

/**
 * J1: protocol version 4 with the static dictionary, in field length mode.
 */
class StaticSessionDictionaryRoundTripTest {

    private final StaticSessionDictionary dictionary = new StaticSessionDictionary();
    private final CodecFactoryAndCache codecs = codecs();
    private final SessionProtocolEncoder encoder = new SessionProtocolEncoder(dictionary, codecs);
    /**
     * Same dictionary instance on both sides.
     */
    private final SessionProtocolDecoder decoder = new SessionProtocolDecoder(dictionary, codecs);

    /**
     * CurrencyMarket has its own class codec from version 2 and is covered by
     * CurrencyMarketCodecTest.
     */
    @Test
    void everyRegisteredMessageClassRoundTripsWithAllFieldsFilled() throws Exception {
        int classes = 0;
        for (ClassInfo info : dictionary.getClassInfos()) {
            Class<?> type = info.name;
            // Classes without a direct handler, and abstract classes, can't be filled and encoded
            // this way.
            if (info.directHandler == null || Modifier.isAbstract(type.getModifiers()) || type == CurrencyMarket.class) {
                continue;
            }
            BinaryProtocolMessage message = filled(info.directHandler);
            BinaryProtocolMessage decoded = decoder.decodeMessage(4, in(encode(encoder, 4, message)));
            assertSameFields(info.directHandler, message, decoded);
            classes++;
        }
        // The lower bound catches the loop quietly skipping most classes.
        assertTrue(classes > 40, "message classes tested: " + classes);
    }

    @Test
    void unknownFieldIsSkippedAndUnknownClassOrCorruptLengthIsRefused() throws Exception {
        PingRequestMessage ping = nestedPing();
        byte[] bytes = encode(encoder, 4, ping);

        // class id, then a field id no handler knows with its length and data, then the rest
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);
        // The four bytes before the first field are the class id, so the extra field goes in front
        // of the real ones.
        dos.write(bytes, 0, 4);
        dos.writeShort(4660);
        // In field length mode the length lets the decoder skip the 3 data bytes of an id it
        // doesn't know.
        dos.writeInt(3);
        dos.write(new byte[] {1, 2, 3});
        dos.write(bytes, 4, bytes.length - 4);
        assertEquals(ping, decoder.decodeMessage(4, in(out.toByteArray())));

        byte[] unknownClass = bytes.clone();
        // Flipping bits in the first byte turns the class id into one the dictionary doesn't have.
        unknownClass[0] ^= 0x55;
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> decoder.decodeMessageUnsafe(4, in(unknownClass)));
        assertTrue(e.getMessage().contains("doesn't have registered class mapping"), e.getMessage());
        assertNull(decoder.decodeMessage(4, in(unknownClass)));

        // the first field's length now claims more bytes than are left
        byte[] corrupt = bytes.clone();
        // Byte 6 is the high byte of the first field's 4-byte length, after the 4-byte class id
        // and the 2-byte field id; 0x7F there claims far more bytes than the array holds.
        corrupt[6] = 0x7F;
        // Here the unsafe path fails with IOException, not with IllegalArgumentException as for
        // the unknown class.
        assertThrows(IOException.class, () -> decoder.decodeMessageUnsafe(4, in(corrupt)));
        assertNull(decoder.decodeMessage(4, in(corrupt)));
    }
}
