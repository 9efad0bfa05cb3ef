/*
 * Maps a fixed set of classes to int ids and back, so a binary session can write a class as a
 * 4-byte id and read it back. Both maps are filled only by addClassInfo during construction, and
 * writeClassId on one side must produce the id that readClass resolves on the other. Field ids use
 * one of two formats chosen by protocol version: a 4-byte hash of the field name before VERSION_3,
 * and a 2-byte field id from VERSION_3 on.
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

public abstract class AbstractStaticSessionDictionary extends AbstractMessageDictionary {
    private Map<Class<?>, ClassInfo<Integer>> classToIdMap = new HashMap<>();
    private Map<Integer, Class> idToClassMap = new HashMap<Integer, Class>();
 
    public AbstractStaticSessionDictionary(boolean useFastShortArrayMap) {
        this();
    }

    /**
     * Registers the fixed set of classes, each identified by the hash code of its canonical name.
     */
    public AbstractStaticSessionDictionary() {
        super(true);
        addClassInfo(null);
        addClassInfo(ClassMappingMessage.class);
        addClassInfo(Map.class);
        addClassInfo(HashMap.class);
        addClassInfo(Float.class);
        addClassInfo(float.class);
        addClassInfo(Short.class);
        addClassInfo(short.class);
        addClassInfo(Long.class);
        addClassInfo(long.class);
        addClassInfo(Integer.class);
        addClassInfo(int.class);
        addClassInfo(Double.class);
        addClassInfo(double.class);
        addClassInfo(Class.class);
        addClassInfo(String.class);
        addClassInfo(boolean.class);
        addClassInfo(Boolean.class);
        addClassInfo(Set.class);
        addClassInfo(HashSet.class);
        addClassInfo(List.class);
        addClassInfo(ArrayList.class);
        addClassInfo(BigDecimal.class);
        addClassInfo(EncodingContext.class);
        addClassInfo(FieldInfo.class);
        addClassInfo(DirectInvocationHandler.class);
        addClassInfo(CompatibilityTranslator.class);
    }

    public List<ClassInfo> getClassInfos() {
        // Returns a new list, so adding to it leaves the dictionary unchanged, though the
        // ClassInfo objects in it are the ones the dictionary holds.
        return new ArrayList<ClassInfo>(classToIdMap.values());
    }

    protected void addClassInfo(Class clazz) {
        if(clazz == null) {
            // Null has no canonical name, so it is keyed by the hash of the string "null" and
            // returns before the duplicate checks; readClass then yields null for that id.
            classToIdMap.put(clazz, new ClassInfo<Integer>("null".hashCode(), clazz, clazz));
            idToClassMap.put("null".hashCode(), clazz);
            return;
        }
        Class encodedClass = ClassNameTranslator.getTransaltion(clazz);
        int id = clazz.getCanonicalName().hashCode();
        ClassInfo<Integer> ci = new ClassInfo<Integer>(id, encodedClass, clazz);
        if (BinaryProtocolMessage.class.isAssignableFrom(clazz)) {
            ci.directHandler = getDirectInvocationHandler(id, encodedClass, null); 
        }
        // Both checks run before either put, so a rejected class leaves both maps as they were.
        // For example, two classes whose canonical names share a hash code fail the second check.
        if(classToIdMap.containsKey(clazz)) {
            throw new IllegalArgumentException("Two the same classes <"+clazz+"> in static dictionary");
        }
        if(idToClassMap.containsKey(id)) {
            throw new IllegalArgumentException("Two the same class <"+clazz+"> ids <"+id+"> in static dictionary");
        }
        classToIdMap.put(clazz, ci);
        idToClassMap.put(id, clazz);
    }
    @Override
    public void writeClassId(int protocolVersion, DataOutputStream stream, Class clazz, EncodingContext encodingContext) throws IOException {
        // A class that was never registered gives a null ClassInfo here, and the call throws
        // NullPointerException.
        stream.writeInt(classToIdMap.get(clazz).id);
    }

    @Override
    public Class readClass(int protocolVersion, DataInputStream stream) throws IOException {
        int id = stream.readInt();
        // An id that is not registered also returns null, the same result as the id registered for
        // null.
        return idToClassMap.get(id);
    }
    
    @Override
    public ClassInfo getClassInfo(Class clazz, EncodingContext context) {
        return classToIdMap.get(clazz);
    }

    @Override
    public void registerTransaltion(short id, Class clazz) {
    }

    @Override
    public IIDCache<FieldInfo> createFieldIdCache(int protocolVersion) {
        if(protocolVersion < SessionProtocolEncoder.VERSION_3)
            return new StaticIdCacheMap<FieldInfo>();
        return new FastShortArrayMap<FieldInfo>();
    }

    @Override
    public void writeFieldId(int protocolVersion, DataOutputStream stream, FieldInfo fieldInfo) throws IOException {
        // Writer and reader must agree on the version, since the two formats differ in width (4
        // bytes against 2).
        if(protocolVersion < SessionProtocolEncoder.VERSION_3) {
            stream.writeInt(fieldInfo.getName().hashCode());
        } else {
            stream.writeShort(fieldInfo.getFieldId());
        }
    }

    @Override
    public FieldInfo readFieldId(int protocolVersion, DataInputStream stream, CompatibilityTranslator translator) throws IOException {
        int fid;
        if(protocolVersion < SessionProtocolEncoder.VERSION_3) {
            fid = stream.readInt();
        } else {
            // readShort sign-extends, so a field id written with its top bit set arrives here as a
            // negative int.
            fid = stream.readShort();
        }
        return translator.getLocalFieldInfo(protocolVersion, fid);
    }

    @Override
    public int _getFieldId(FieldInfo fieldInfo) {
        // The name hash matches the id written on the wire before VERSION_3.
        return fieldInfo.getName().hashCode();
    }

    @Override
    public short getFieldId(FieldInfo fieldInfo) {
        return fieldInfo.getFieldId();
    }
    /**
     * Returns the live map, so changes through it affect writeClassId, getClassInfo and
     * getClassInfos, though not readClass.
     */
    public Map<Class<?>, ClassInfo<Integer>> getClassToIdMap() {
        return classToIdMap;
	}
}
