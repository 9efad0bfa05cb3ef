package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Same layout as CollectionCodec: the map class id, the entry count, then for each entry the key's
 * class id and value and the value's class id and value. Keys and values keep their own classes,
 * so Short keys come back as Short.
 */
public class MapCodec<K, V> implements IFieldCodec<Map<K, V>> {
    private static final long serialVersionUID = 4471962316720561853L;

    private final int maxMessageSize;

    public MapCodec(int maxMessageSize) {
        this.maxMessageSize = maxMessageSize;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Map<K, V> decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        Class mapClass = decodeFieldType(protocolVersion, dis, decoder, fieldClass);
        int size = CodecUtils.decodeLength(protocolVersion, dis, maxMessageSize / 20, "Map");

        Map<K, V> map;
        if (mapClass == Map.class || mapClass == HashMap.class) {
            map = new HashMap<K, V>((int) (size / 0.75) + 1);
        } else {
            // Any other map class must have a public no-arg constructor.
            map = (Map<K, V>) mapClass.newInstance();
        }
        for (int i = 0; i < size; i++) {
            Class<? extends K> keyClass = decoder.getDictionary().readClass(protocolVersion, dis);
            K key = decoder.decodeValue(protocolVersion, dis, keyClass, null);
            Class<? extends V> valueClass = decoder.getDictionary().readClass(protocolVersion, dis);
            V value = decoder.decodeValue(protocolVersion, dis, valueClass, null);
            map.put(key, value);
        }
        return map;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void encode(int protocolVersion, DataOutputStream dos, Map<K, V> map, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext context) throws Exception {
        // A declared field class overrides the runtime class, as in CollectionCodec.
        Class mapClass = fieldClass != null ? fieldClass : map.getClass();

        encoder.getDictionary().writeClassId(protocolVersion, dos, mapClass, context);
        CodecUtils.encodeLength(protocolVersion, dos, map.size());
        for (Map.Entry<K, V> e : map.entrySet()) {
            K key = e.getKey();
            V value = e.getValue();
            encoder.getDictionary().writeClassId(protocolVersion, dos, key != null ? key.getClass() : null, context);
            encoder.encodeValue(protocolVersion, dos, key, key != null ? (Class<K>) key.getClass() : null, context, null);
            encoder.getDictionary().writeClassId(protocolVersion, dos, value != null ? value.getClass() : null, context);
            encoder.encodeValue(protocolVersion, dos, value, value != null ? (Class<V>) value.getClass() : null, context, null);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
        decoder.getDictionary().readClass(protocolVersion, dis);
        int size = CodecUtils.decodeLength(protocolVersion, dis, maxMessageSize / 20, "Map");
        // Two values per entry, each behind its class id.
        for (int i = 0; i < size * 2; i++) {
            Class cl = decoder.getDictionary().readClass(protocolVersion, dis);
            decoder.decodeValue(protocolVersion, dis, cl, null);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Class<Map<K, V>> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<Map<K, V>> fieldClass) throws Exception {
        // The map class always comes from the stream; fieldClass is ignored.
        return decoder.getDictionary().readClass(protocolVersion, dis);
    }
}
