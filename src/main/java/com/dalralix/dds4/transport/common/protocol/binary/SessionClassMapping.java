/*
 * Keeps a two-way mapping between classes and short ids, seeded with a fixed set of core types.
 * The constructor registers each seed type in order, giving it the current counter value, starting
 * at Short.MIN_VALUE. It adds the class to both the id-to-class and class-to-id maps. Afterwards
 * getNextId hands out further ids from the same counter.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SessionClassMapping {
    private FastShortArrayMap<Class> idToClassMap = new FastShortArrayMap<Class>();
    private Map<Class, ClassId> classToIdMap = new HashMap<Class, ClassId>();

    /**
     * Shared counter for built-in registrations and getNextId. The 18 constructor registrations
     * take -32768 through -32751 and leave it at -32750.
     */
    private volatile short id = Short.MIN_VALUE;

    public class ClassId {
        /**
         * register passes the same class as both transaltedName and name, so the two are equal for
         * every built-in entry.
         */
        public ClassId(Short id, Class transaltedName, Class name) {
            this.id = id;
            this.transaltedName = transaltedName;
            this.name = name;
        }

        public Short id;

        public Class transaltedName;

        public Class name;
    }

    public SessionClassMapping() {
        // A null class is allowed as a HashMap key, so null is mapped to the first id, -32768.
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
        ClassId classId = new ClassId(id, clazz, clazz);
        idToClassMap.put(id, clazz);
        classToIdMap.put(clazz, classId);
        id++;
    }

    /**
     * Pre-increments, so the first call after construction returns -32749.
     */
    public short getNextId() {
        return ++id;
    }

    public FastShortArrayMap<Class> getIdToClassMap() {
        return idToClassMap;
    }

    public Map<Class, ClassId> getClassToIdMap() {
        return classToIdMap;
    }
}
