/*
 * Assigns short ids to classes for the binary protocol and resolves them back when reading. The
 * constructor registers a fixed set of classes upward from Short.MIN_VALUE. Any other class gets
 * the next id the first time getClassInfo sees it, and unless the encoding context defers mapping,
 * that id and class are handed to the context via addClassForMapping. Reading looks ids up in
 * idToClassMap, which registerTransaltion also fills. Field ids are each FieldInfo's own short
 * under both numberings, and readFieldId resolves them through a CompatibilityTranslator.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DynamicSessionDictionary extends AbstractMessageDictionary {

    private FastShortArrayMap<Class> idToClassMap = new FastShortArrayMap();
    private Map<Class, ClassInfo<Short>> classToIdMap = new HashMap();
    /**
     * Counter for class ids; register uses its value before incrementing and getNextId after.
     */
    private short id = Short.MIN_VALUE;

    public DynamicSessionDictionary() {
        super(false);
        // The order of these calls fixes the ids: null gets -32768, ClassMappingMessage -32767,
        // and so on up to CompatibilityTranslator at -32751; registering null gives a null class
        // an id that reads back as null.
        register(null);
        register(ClassMappingMessage.class);
        register(Map.class);
        register(HashMap.class);
        register(Short.class);
        register(Class.class);
        register(String.class);
        register(boolean.class);
        register(Boolean.class);
        register(Set.class);
        register(HashSet.class);
        register(List.class);
        register(ArrayList.class);
        register(BigDecimal.class);

        register(EncodingContext.class);
        register(FieldInfo.class);
        register(DirectInvocationHandler.class);
        register(CompatibilityTranslator.class);
    }

    private void register(Class clazz) {
        int currentId = id++;
        ClassInfo<Short> classInfo = new ClassInfo<>((short) currentId, clazz, clazz);
        // Only BinaryProtocolMessage subtypes get a direct handler, and these are looked up with
        // no encoding context.
        if (clazz != null && BinaryProtocolMessage.class.isAssignableFrom(clazz)) {
            classInfo.directHandler = getDirectInvocationHandler(currentId, clazz, null);
        }
        idToClassMap.put(currentId, clazz);
        classToIdMap.put(clazz, classInfo);
    }

    private short getNextId() {
        return ++id;
    }

    private Class getClassById(short id) {
        return idToClassMap.get(id);
    }

    @Override
    public ClassInfo<Short> getClassInfo(Class clazz, EncodingContext context) {
        // Lookup uses the caller's class, while the translated class is what is stored in the
        // ClassInfo and sent for mapping.
        ClassInfo<Short> classInfo = classToIdMap.get(clazz);
        if (classInfo == null) {
            Class encodedClass = ClassNameTranslator.getTransaltion(clazz);
            Short newId = getNextId();
            classInfo = new ClassInfo<>(newId, encodedClass, clazz);
            if (clazz != null && BinaryProtocolMessage.class.isAssignableFrom(clazz)) {
                // The context is passed only when mapping is not deferred, matching the immediate
                // addClassForMapping call below.
                classInfo.directHandler = getDirectInvocationHandler((int) newId.shortValue(), encodedClass, context.isDeferredMapping() ? null : context);
            }
            classToIdMap.put(clazz, classInfo);
            if (!context.isDeferredMapping()) {
                context.addClassForMapping(newId, encodedClass);
            }
            return classInfo;
        }
        return classInfo;
    }

    @Override
    public Class readClass(int protocolVersion, DataInputStream stream) throws IOException {
        return getClassById(stream.readShort());
    }

    @Override
    public void writeClassId(int protocolVersion, DataOutputStream stream, Class clazz, EncodingContext encodingContext) throws IOException {
        if (encodingContext.isDeferredMapping()) {
            // Records the stream offset before the short is written, so the offset points at this
            // id's two bytes.
            encodingContext.addDeferredClassIdPosition(stream.size(), clazz);
        }
        stream.writeShort(getClassInfo(clazz, encodingContext).id);
    }

    @Override
    public void registerTransaltion(short id, Class clazz) {
        // Fills only the id-to-class direction, so it affects readClass and leaves getClassInfo
        // unchanged.
        idToClassMap.put(id, clazz);
    }

    @Override
    public IIDCache<FieldInfo> createFieldIdCache(int protocolVersion) {
        // Ignores the protocol version, so both caches in CompatibilityTranslator are the same
        // kind of map.
        return new FastShortArrayMap<FieldInfo>();
    }

    @Override
    public void writeFieldId(int protocolVersion, DataOutputStream stream, FieldInfo fieldInfo) throws IOException {
        stream.writeShort(fieldInfo.getFieldId());
    }

    @Override
    public FieldInfo readFieldId(int protocolVersion, DataInputStream stream, CompatibilityTranslator translator) throws IOException {
        short id = stream.readShort();
        // The translator may return a local field, a skip-marked one, or null when no entry exists
        // for the id.
        return translator.getLocalFieldInfo(protocolVersion, id);
    }

    @Override
    public int _getFieldId(FieldInfo fieldInfo) {
        // Same value widened to int, so CompatibilityTranslator puts each field under identical
        // keys in both of its caches.
        return getFieldId(fieldInfo);
    }

    @Override
    public short getFieldId(FieldInfo fieldInfo) {
        return fieldInfo.getFieldId();
    }

    @Override
    public String toString() {
        StringBuilder msg = new StringBuilder("DynamicSessionDictionary: registered mappings:\n");
        for (int i = idToClassMap.firstIndex(), j = idToClassMap.size(); i < j; i++) {
            if (idToClassMap.get(i) != null) {
                msg.append(i).append(" -> ").append(idToClassMap.get(i)).append("\n");
            }
        }
        return msg.toString();
    }
}
