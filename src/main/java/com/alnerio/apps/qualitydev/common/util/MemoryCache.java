package com.alnerio.apps.qualitydev.common.util;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide cache of soft references; the VM may clear a value, after which get returns null
 * although contains still reports the key.
 */
public final class MemoryCache {

    private static Map<String, SoftReference<Object>> cache;

    private static Map<String, SoftReference<Object>> getCache() {
        if (cache == null) {
            cache = new HashMap<>();
        }
        return cache;
    }

    /**
     * The cast is unchecked, so a mismatched T fails at the caller's assignment.
     */
    public static <T> T get(String key) {
        SoftReference<Object> reference = getCache().get(key);
        if (reference != null) {
            return (T) reference.get();
        }
        return null;
    }

    public static <T> void put(String key, T t) {
        getCache().put(key, new SoftReference<Object>(t));
    }

    public static void remove(String key) {
        getCache().remove(key);
    }

    public static boolean contains(String key) {
        return getCache().containsKey(key);
    }

}
