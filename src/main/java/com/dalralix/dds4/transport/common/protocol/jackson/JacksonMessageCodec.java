/*
 * Converts protocol messages between Java objects and JSON through one Jackson mapper configured
 * at construction. The registry supplies the class-to-name pairs the mapper registers as subtypes.
 * On the way out it also supplies per-field handlers that prepare compressed and lazily decoded
 * fields before serialization. Inbound JSON arrives as a string, bytes or a field map and each
 * form is read as a ProtocolMessage, leaving the concrete class to the mapper's type handling.
 * Outbound methods accept any object but run field preparation only for ProtocolMessage instances,
 * and CurrencyMarket values go through a dedicated serializer and deserializer pair.
 */
package com.dalralix.dds4.transport.common.protocol.jackson;

import com.dalralix.dds4.common.ExceptionsStatisticService;
import com.dalralix.dds4.transport.common.protocol.binary.BinaryProtocolMessage;
import com.dalralix.dds4.transport.common.protocol.binary.CompressionLevel;
import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.common.protocol.binary.compression.CompressionUtils;
import com.dalralix.dds4.transport.common.protocol.jackson.codec.CurrencyMarketDeserializer;
import com.dalralix.dds4.transport.common.protocol.jackson.codec.CurrencyMarketSerializer;
import com.dalralix.dds4.transport.common.protocol.jackson.codec.JSonSerializableWrapperMixIn;
import com.dalralix.dds4.transport.common.protocol.jackson.codec.ProtocolMessageMixIn;
import com.dalralix.dds4.transport.common.protocol.json.AbstractPojoToJsonMessageRegistry;
import com.dalralix.dds4.transport.msg.system.CurrencyMarket;
import com.dalralix.dds4.transport.msg.system.JSonSerializableWrapper;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.NamedType;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TreeTraversingParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JacksonMessageCodec {

	private static final Logger			LOGGER	= LoggerFactory.getLogger(JacksonMessageCodec.class);

	/**
	 * Built once by init and shared by every conversion; getObjectMapper exposes it so callers get
	 * the same configuration.
	 */
	private ObjectMapper				mapper;

	/**
	 * Source of the class-to-type-name table read in init and of the per-class field handlers used
	 * by processFields; it must be assigned before init runs.
	 */
	private AbstractPojoToJsonMessageRegistry registry;

	public JacksonMessageCodec(AbstractPojoToJsonMessageRegistry registry) {
		this.registry = registry;
		// Runs after registry is assigned because init reads the type names from it.
		init();
	}

	/**
	 * The null check makes a repeated call a no-op that keeps the first mapper.
	 */
	private void init() {
		if (mapper != null)
			return;
		mapper = new ObjectMapper();
		// Fields of any visibility are serialized and deserialized while getters, setters and
		// creators are ignored, so the JSON mirrors the stored field state, private fields
		// included.
		mapper.setVisibilityChecker(mapper.getSerializationConfig().getDefaultVisibilityChecker().withFieldVisibility(JsonAutoDetect.Visibility.ANY).withGetterVisibility(
				JsonAutoDetect.Visibility.NONE).withSetterVisibility(JsonAutoDetect.Visibility.NONE).withCreatorVisibility(JsonAutoDetect.Visibility.NONE));
		// Reading is lenient: extra JSON properties are ignored, a lone value where a collection
		// is expected becomes a one-element collection, and unknown enum names become null instead
		// of failing.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
		mapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
		// Nulls and empty strings, collections and maps are left out of the output.
		mapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
		
		// The mix-in adds an "@t" type-name property and ignores serialVersionUID.
		mapper.addMixIn(BinaryProtocolMessage.class, ProtocolMessageMixIn.class);
		mapper.addMixIn(JSonSerializableWrapper.class, JSonSerializableWrapperMixIn.class);

		// Each registry entry pairs a class with its type name; registering them all lets the
		// mapper write those names and resolve them back to classes when reading.
		Map<Class, String> types = registry._getJsonTypes();
		NamedType[] namedTypes = new NamedType[types.size()];

		int i = 0;
		for (Map.Entry<Class, String> entry : types.entrySet()) {
			namedTypes[i++] = new NamedType(entry.getKey(), entry.getValue());
		}
		mapper.registerSubtypes(namedTypes);

		{
			// Replaces field-based mapping of CurrencyMarket with the compact short-key format of
			// the codec classes.
			SimpleModule simpleModule = new SimpleModule("CurrencyMarketModule");
			simpleModule.addSerializer(CurrencyMarket.class, new CurrencyMarketSerializer());
			simpleModule.addDeserializer(CurrencyMarket.class, new CurrencyMarketDeserializer());
			mapper.registerModule(simpleModule);
		}
	}

	public ObjectMapper getObjectMapper() {
		return mapper;
	}

	public ProtocolMessage toProtocolMessage(String jsonObject) throws IOException {
		return mapper.readValue(jsonObject, ProtocolMessage.class);
	}

	/**
	 * Builds a JSON tree from loose values and reads it as a message, so map keys must match the
	 * message's JSON property names.
	 */
	public ProtocolMessage toProtocolMessage(Map<String, Object> fields) throws IOException {
		ObjectNode root = mapper.createObjectNode();
		for (Map.Entry<String, Object> entry : fields.entrySet()) {
			// Keys beginning with "-" are excluded from the tree.
			if (entry.getKey().startsWith("-"))
				continue;
			try {
				if (entry.getValue() == null) {
					root.putNull(entry.getKey());
				} else if ( entry.getValue() instanceof Integer) {
					root.put(entry.getKey(), (Integer) entry.getValue());
				} else if ( entry.getValue() instanceof Long) {
					root.put(entry.getKey(), (Long) entry.getValue());
				} else if ( entry.getValue() instanceof Float) {
					root.put(entry.getKey(), (Float) entry.getValue());
				} else if ( entry.getValue() instanceof Double) {
					root.put(entry.getKey(), (Double) entry.getValue());
				} else if ( entry.getValue() instanceof Boolean) {
					root.put(entry.getKey(), (Boolean) entry.getValue());
				} else if ( entry.getValue() instanceof BigDecimal) {
					root.put(entry.getKey(), (BigDecimal) entry.getValue());
				} else {
					// Any other value is rendered by toString and parsed as JSON: a String "12"
					// becomes a number node and "[1,2]" an array node, while text that is not JSON
					// throws JsonParseException.
					root.put(entry.getKey(), mapper.readTree(entry.getValue().toString()));
				}
			} catch (JsonParseException e) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug(e.getMessage());
				}
			}
		}
		// Reads the finished tree directly, with no round trip through text.
		return mapper.readValue(new TreeTraversingParser(root), ProtocolMessage.class);
	}

	public ProtocolMessage toProtocolMessage(byte[] jsonObject) throws IOException {
		return mapper.readValue(jsonObject, ProtocolMessage.class);
	}

	public byte[] toJsonBytes(Object message) throws JsonProcessingException {
		// Field preparation mutates the message in place before it is written; other object types
		// are written as they are.
		if (message instanceof ProtocolMessage)
			processFields((ProtocolMessage) message);
		return mapper.writeValueAsBytes(message);
	}

	public String toJsonString(Object message) throws JsonProcessingException {
		if (message instanceof ProtocolMessage)
			processFields((ProtocolMessage) message);
		return mapper.writeValueAsString(message);
	}

	/**
	 * Unlike the other two writers, convertValue reports failures as unchecked exceptions, so
	 * nothing checked is declared.
	 */
	public JsonNode toJsonNode(Object message) {
		if (message instanceof ProtocolMessage)
			processFields((ProtocolMessage) message);
		return mapper.convertValue(message, JsonNode.class);
	}

	/**
	 * Prepares each registry-described field of the message for writing. For a field with a
	 * compression level, existing compressed bytes are stored again. If there are none and the
	 * value is non-null, the value is compressed at that level and the bytes stored, so the
	 * compressed form is what gets written. A lazily decoded field is read and written back
	 * through the handler. A failure on one field is logged and counted, and the loop moves on to
	 * the next field.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void processFields(ProtocolMessage message) {
		DirectInvocationHandler<ProtocolMessage> directInvocationHandler = registry
				.<ProtocolMessage>getDirectInvocationHandler(message.getClass());
		for (FieldInfo fieldInfo : directInvocationHandler.getFields()) {
			try {
				// A null compression level counts as uncompressed.
				if (fieldInfo.getCompressionLevel() != CompressionLevel.NONE && fieldInfo.getCompressionLevel() != null) {
					byte[] data = directInvocationHandler.getCompressedFieldValue(fieldInfo.getFieldId(), message);
					if (data == null) {
						Object value = directInvocationHandler.getFieldValue(fieldInfo.getFieldId(), message);
						if (value != null) {
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							CompressionUtils.compress(value, baos, fieldInfo.getCompressionLevel());
							data = baos.toByteArray();
							directInvocationHandler.setCompressedFieldValue(fieldInfo.getFieldId(), data, message);
						}
					} else {
						directInvocationHandler.setCompressedFieldValue(fieldInfo.getFieldId(), data, message);
					}
				} else if (fieldInfo.isLazyDecoding()) {
					Object value = directInvocationHandler.getFieldValue(fieldInfo.getFieldId(), message);
					directInvocationHandler.setFieldValue(fieldInfo.getFieldId(), value, message);
				}
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				ExceptionsStatisticService.registerError(e);
			}
		}
	}

}
