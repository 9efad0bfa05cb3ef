package com.dalralix.dds4.common;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the errors reported by the transport, per exception class. Safe to call from any thread.
 */
public class ExceptionsStatisticService {

    private static final ConcurrentHashMap<String, AtomicLong> errors = new ConcurrentHashMap<>();

    private ExceptionsStatisticService() {
    }

    public static void registerError(Throwable e) {
        String key = e == null ? "null" : e.getClass().getName();
        errors.computeIfAbsent(key, k -> new AtomicLong()).incrementAndGet();
    }
}
