/*
 * Serializes a collection as the collection's class id from the coder's dictionary, an element
 * count, and then, for each element, its own class id followed by its encoded value. decode reads
 * that layout back through decodeFieldType and the dictionary. It picks ArrayList or HashSet for
 * list and set types and otherwise instantiates the recorded class. skip consumes exactly the same
 * layout without building anything. Both readers reject counts above maxMessageSize / 20 before
 * reading any element.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectionCodec<O> implements IFieldCodec<Collection<O>> {
	private static final long serialVersionUID = -3405113167516787290L;

	private final int maxMessageSize;

	public CollectionCodec(int maxMessageSize) {
		this.maxMessageSize = maxMessageSize;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public Collection<O> decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
		Class collectionClass = decodeFieldType(protocolVersion, dis, decoder, fieldClass);
		int size = CodecUtils.decodeLength(protocolVersion, dis);
		// The limit is checked before any capacity is allocated, so a huge count cannot force a
		// large allocation; e.g. maxMessageSize 1,000,000 allows at most 50,000 elements.
		if (size > maxMessageSize / 20) {
			throw new IllegalArgumentException(
					"Collection size is " + size + " elements which is more than maximum " + (maxMessageSize / 20) + " elements");
		}

		Collection<O> collection = null;

		if (collectionClass == List.class || collectionClass == ArrayList.class) {
			collection = new ArrayList<O>(size);
		} else if (collectionClass == Set.class || collectionClass == HashSet.class) {
			// Sized so that size elements stay under HashSet's default 0.75 load factor without
			// rehashing; e.g. size 30 gives capacity 41.
			collection = new HashSet<O>((int) (size / 0.75) + 1);
		}

		if (collection ==  null) {
			// Any other collection class must have an accessible no-arg constructor, otherwise
			// newInstance throws and decoding fails.
			collection = (Collection<O>) collectionClass.newInstance();
		}
		for (int i = 0; i < size; i++) {
			// Each element carries its own class id, so a collection may mix element types; this
			// mirrors the per-element writeClassId in encode.
			Class<? extends O> cl = decoder.getDictionary().readClass(protocolVersion, dis);
			O value = decoder.decodeValue(protocolVersion, dis, cl, null);
			collection.add(value);
		}
		return collection;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public void encode(int protocolVersion, DataOutputStream dos, Collection<O> collection, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext context)
			throws Exception {
		Class<Collection<O>> collectionClass = (Class<Collection<O>>) collection.getClass();
		// A declared field class replaces the runtime class, so the decoder rebuilds the declared
		// type rather than the concrete implementation.
		if (fieldClass != null) {
			collectionClass = fieldClass;
		}

		encoder.getDictionary().writeClassId(protocolVersion, dos, collectionClass, context);
		CodecUtils.encodeLength(protocolVersion, dos, collection.size());
		for (O o: collection) {
			// Null elements are written with a null class id and a null value class.
			encoder.getDictionary().writeClassId(protocolVersion, dos, o != null ? o.getClass() : null, context);
			encoder.encodeValue(protocolVersion, dos, o, o != null ? (Class<O>) o.getClass() : null, context, null);
		}
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
		// the collection class is read and discarded
		decoder.getDictionary().readClass(protocolVersion, dis);

		int size = CodecUtils.decodeLength(protocolVersion, dis);
		if (size > maxMessageSize / 20) {
			throw new IllegalArgumentException(
					"Collection size is " + size + " elements which is more than maximum " + (maxMessageSize / 20) + " elements");
		}

		// Elements are still fully decoded, because reading each value is the only way to advance
		// the stream past it.
		for (int i = 0; i < size; i++) {
			Class<? extends O> cl = decoder.getDictionary().readClass(protocolVersion, dis);
			decoder.decodeValue(protocolVersion, dis, cl, null);
		}
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public Class<Collection<O>> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<Collection<O>> fieldClass)
			throws Exception {
		// fieldClass is ignored; the collection type always comes from the stream.
		return decoder.getDictionary().readClass(protocolVersion, dis);
	}
}
