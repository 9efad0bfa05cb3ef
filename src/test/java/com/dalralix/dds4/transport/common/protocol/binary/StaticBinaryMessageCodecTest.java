/*
 * Round-trips a filled ExceptionsAggregationMessage through the process-wide
 * StaticBinaryMessageCodec, after initialising it with a StaticSessionDictionary. encodeMessage
 * puts the current version byte first and decodeMessage reads it back. The binary variants carry
 * no version byte and take the version as an argument instead. Both decoders return null for an
 * empty array.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dalralix.dds4.transport.msg.system.ExceptionsAggregationMessage;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerExceptionsAggregationMessage;

import org.junit.jupiter.api.Test;

/**
 * J3: the process-wide codec.
 */
class StaticBinaryMessageCodecTest {

    @Test
    void roundTripsWithAndWithoutVersionByteAndGivesNullForEmptyInput() throws Exception {
        // init is called before any encode or decode in this test.
        StaticBinaryMessageCodec.init(new StaticSessionDictionary());
        ExceptionsAggregationMessage message = (ExceptionsAggregationMessage) BinaryTestSupport.filled(new DirectInvocationHandlerExceptionsAggregationMessage());

        byte[] withVersion = StaticBinaryMessageCodec.encodeMessage(message);
        // The version is the first byte of the output.
        assertEquals(StaticBinaryMessageCodec.CURRENT_VERSION, withVersion[0]);
        assertEquals(message, StaticBinaryMessageCodec.decodeMessage(withVersion));

        byte[] bare = StaticBinaryMessageCodec.encodeBinaryMessage(message);
        // The bare form decodes only when given the version it was written with.
        assertEquals(message, StaticBinaryMessageCodec.decodeBinaryMessage(bare, StaticBinaryMessageCodec.CURRENT_VERSION));

        assertNull(StaticBinaryMessageCodec.decodeMessage(new byte[0]));
        assertNull(StaticBinaryMessageCodec.decodeBinaryMessage(new byte[0], StaticBinaryMessageCodec.CURRENT_VERSION));
    }
}
