/*
 * Array-backed IIDCache that turns each key into an index by subtracting Short.MIN_VALUE. Writes
 * are synchronized and grow the array, while reads take no lock. size is one past the highest
 * index written, not the number of entries.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

public class FastShortArrayMap<O> implements IIDCache<O> {

    private static final int INITIAL_CAPACITY = 64;
    private static final short offset = Short.MIN_VALUE;
    private volatile Object[] array = new Object[INITIAL_CAPACITY];

    private int size;

    @Override
    public synchronized void put(final int key, final O o) {
        // For example, key -32766 maps to index 2, and key 100 maps to index 32868, which grows a
        // 64-slot array to 32933.
        final int offsetKey = key - offset;
        if (offsetKey > array.length - 1) {
            resize(offsetKey + 1 + INITIAL_CAPACITY);
        }
        array[offsetKey] = o;
        
        if (offsetKey + 1 > size) {
            size = offsetKey + 1;
        }

        // called for happens before
        final Object[] localArray = array;
        // Writing the volatile field again after the element store makes that store visible to
        // get, which reads without locking.
        if (localArray != null) {
            array = localArray;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public O get(final int key) {
        final int offsetKey = key - offset;
        if (array.length <= offsetKey) {
            return null;
        }
        return (O) array[offsetKey];
    }

    private void resize(final int size) {
        final Object[] newArray = new Object[size];
        System.arraycopy(array, 0, newArray, 0, array.length);
        array = newArray;
    }

    public int firstIndex() {
        return offset;
    }

    public int size() {
        if (array != null) {
            return size;
        }

        return size;
    }

}
