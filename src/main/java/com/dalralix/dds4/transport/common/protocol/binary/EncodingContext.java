/*
 * Holds the state of one encode pass, shared between the caller and the dictionary. The deferred
 * flag picks one of two paths. In DynamicSessionDictionary, writeClassId records each class id's
 * stream position only when mapping is deferred. getClassInfo queues newly assigned ids in
 * classesToMap only when it is not deferred. The caller then reads these maps back after writing.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Per-encode state. Each map is created on its first add, so its getter returns null before that.
 */
public class EncodingContext {

    /**
     * Set only by the constructor and false with the no-argument one, so the mode cannot change
     * partway through an encode.
     */
    private boolean deferredMapping;
    private int deferredPositionOffset;

    /**
     * The key is the byte position of a written class id and the value is its class. LinkedHashMap
     * keeps the positions in the order the ids were written.
     */
    private Map<Integer, Class> deferredClassIdPositions;

    private Map<Class, DirectInvocationHandler> classDirectInvocationHandlers;
    /**
     * These are new ids waiting to be announced. A second add with the same id replaces the
     * earlier class.
     */
    private Map<Short, Class> classesToMap;

    public EncodingContext() {

    }

    public EncodingContext(boolean deferredMapping) {
        this.deferredMapping = deferredMapping;
    }

    public boolean isDeferredMapping() {
        return deferredMapping;
    }

    public int getDeferredPositionOffset() {
        return deferredPositionOffset;
    }

    public void setDeferredPositionOffset(int deferredPositionOffset) {
        this.deferredPositionOffset = deferredPositionOffset;
    }

    public void addDeferredClassIdPosition(int position, Class clazz) {
        if (deferredClassIdPositions == null) {
            deferredClassIdPositions = new LinkedHashMap<Integer, Class>();
        }
        // The key is the position plus the offset current at call time. For example, offset 100
        // and position 6 give 106. Set the offset before writing.
        deferredClassIdPositions.put(deferredPositionOffset + position, clazz);
    }

    public void addDirectInvocationHandler(Class clazz, DirectInvocationHandler handler) {
        if (classDirectInvocationHandlers == null) {
            classDirectInvocationHandlers = new HashMap<Class, DirectInvocationHandler>();
        }
        // A later handler for the same class replaces the earlier one.
        classDirectInvocationHandlers.put(clazz, handler);
    }

    public void addClassForMapping(short id, Class clazz) {
        if (classesToMap == null) {
            classesToMap = new HashMap<Short, Class>();
        }
        classesToMap.put(id, clazz);
    }

    /**
     * Returns the live map, not a copy, and null until the first position is added.
     */
    public Map<Integer, Class> getDeferredClassIdPositions() {
        return deferredClassIdPositions;
    }

    public Map<Class, DirectInvocationHandler> getClassDirectInvocationHandlers() {
        return classDirectInvocationHandlers;
    }

    public Map<Short, Class> getClassesToMap() {
        return classesToMap;
    }

    /**
     * Leaves the deferred class id positions untouched.
     */
    public void clear() {
        // The maps are emptied but kept, so once created, their getters return empty maps rather
        // than null.
        if (classDirectInvocationHandlers != null) {
            classDirectInvocationHandlers.clear();
        }
        if (classesToMap != null) {
            classesToMap.clear();
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(getClass().getSimpleName() + " - ");
        if (classesToMap != null) {
            for (Map.Entry<Short, Class> e : classesToMap.entrySet()) {
                // Each entry is written as simple name, colon, id. For example, String under id
                // -32749 gives "String:-32749, ".
                sb.append(e.getValue().getSimpleName() + ":" + e.getKey() + ", ");
            }
        }

        if (classDirectInvocationHandlers != null) {
            for (Map.Entry<Class, DirectInvocationHandler> e : classDirectInvocationHandlers.entrySet()) {
                sb.append(e.getKey().getSimpleName() + ":" + e.getValue() + ", ");
            }
        }
        return sb.toString();
    }

}
