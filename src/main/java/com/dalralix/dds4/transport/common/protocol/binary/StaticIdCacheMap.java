/*
 * IIDCache backed by a HashMap: put replaces any earlier value for a key, and get returns null for
 * keys never put.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import java.util.HashMap;
import java.util.Map;

public class StaticIdCacheMap<O> implements IIDCache<O> {

    private static final long serialVersionUID = -8720996823284629182L;
    private Map<Integer, O> map = new HashMap<>();

    @Override
    public void put(int key, O o) {
        map.put(key, o);
    }

    @Override
    public O get(int key) {
        return map.get(key);
    }


}
