/*
 * Checks that dictionaries built from others hold every class of each part and can encode and
 * decode with it. assertComposed looks up each class of every part in the composed dictionary,
 * then round-trips a filled HaloRequestMessage and a filled CurrencyOffer at version 4 with an
 * encoder and decoder that share the composed dictionary and one codec cache. Two compositions are
 * tested: a MergedStaticSessionDictionary with a StaticSessionDictionary added, and a
 * CombinedStaticSessionDictionary whose parts overlap.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import static com.dalralix.dds4.transport.common.protocol.binary.BinaryTestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.dalralix.dds4.transport.common.protocol.binary.codec.CodecFactoryAndCache;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerCurrencyOffer;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerHaloRequestMessage;

import org.junit.jupiter.api.Test;

/**
 * J4: dictionaries built from others. MergedStaticSessionDictionary and StaticSessionDictionary
 * share many classes, which must be added once and not refused as duplicates.
 */
class DictionaryCompositionTest {

    private void assertComposed(AbstractStaticSessionDictionary composed, AbstractStaticSessionDictionary... parts) throws Exception {
        for (AbstractStaticSessionDictionary part : parts) {
            for (Class<?> type : part.getClassToIdMap().keySet()) {
                // getClassInfo is given null as its second argument; a null result means the class
                // was lost in composition.
                assertNotNull(composed.getClassInfo(type, null), () -> "missing " + type);
            }
        }
        CodecFactoryAndCache codecs = codecs();
        SessionProtocolEncoder encoder = new SessionProtocolEncoder(composed, codecs);
        SessionProtocolDecoder decoder = new SessionProtocolDecoder(composed, codecs);
        // HaloRequestMessage comes from the merged dictionary, CurrencyOffer only from the static one
        for (DirectInvocationHandler handler : new DirectInvocationHandler[] {new DirectInvocationHandlerHaloRequestMessage(), new DirectInvocationHandlerCurrencyOffer()}) {
            // filled fills every field the handler knows, so each field type goes through the
            // composed dictionary.
            BinaryProtocolMessage message = filled(handler);
            assertSameFields(handler, message, decoder.decodeMessage(4, in(encode(encoder, 4, message))));
        }
    }

    @Test
    void mergedDictionaryAddsEachClassOnce() throws Exception {
        MergedStaticSessionDictionary merged = new MergedStaticSessionDictionary();
        StaticSessionDictionary added = new StaticSessionDictionary();
        // Adds the static dictionary, whose classes overlap the merged one's, to the merged one.
        merged.addStaitcDictionary(added);
        // A fresh MergedStaticSessionDictionary stands for the classes merged held before the
        // addition.
        assertComposed(merged, new MergedStaticSessionDictionary(), added);
    }

    @Test
    void combinedDictionaryAddsEachClassOnce() throws Exception {
        MergedStaticSessionDictionary first = new MergedStaticSessionDictionary();
        StaticSessionDictionary second = new StaticSessionDictionary();
        // second is passed twice, so every one of its classes is offered a second time.
        CombinedStaticSessionDictionary combined = new CombinedStaticSessionDictionary(first, second, second);
        // The combined key set equals second's alone, and assertComposed shows all of first's
        // classes are in combined, so first's classes are all in second as well.
        assertEquals(combined.getClassToIdMap().keySet(), second.getClassToIdMap().keySet());
        assertComposed(combined, first, second);
    }
}
