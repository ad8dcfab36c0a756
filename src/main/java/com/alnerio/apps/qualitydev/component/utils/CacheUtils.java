/*
 * Thin static wrapper that stores objects in CacheStore under a key and reads them back as a typed
 * value.
 */
package com.alnerio.apps.qualitydev.component.utils;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;

/**
 * 以 JSON 形式缓存对象，读写都经 CacheStore
 */
public class CacheUtils {

    public static void save(String key, Object data) {
        CacheStore.put(key, data);
    }

    /**
     * 没有缓存时返回 null
     */
    public static <T> T load(String key, TypeReference<T> reference) {
        // The fastjson TypeReference keeps the full generic type, such as a List of some model, so
        // the cached JSON can be rebuilt as that type.
        return CacheStore.getObject(key, reference);
    }
}
