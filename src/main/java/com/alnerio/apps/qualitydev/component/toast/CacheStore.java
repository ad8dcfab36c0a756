/*
 * Key-value cache over one private SharedPreferences file. Primitives are stored natively and
 * other objects as fastjson text, which is read back by Class or TypeReference. The put and get
 * overloads funnel into the typed putX and getX methods. Overload choice depends on the
 * compile-time type: any value whose static type is neither String nor a primitive, a boxed
 * Integer included, goes to put(String, Object) and is stored as JSON text.
 */
package com.alnerio.apps.qualitydev.component.toast;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.component.base.App;

/**
 * 本地缓存（SharedPreferences）。对象以 JSON 字符串保存，get/getObject 按类型读回。
 */
public class CacheStore {

    /**
     * The file name; changing it leaves everything already cached under the old name unreachable.
     */
    private static final String PREFS_NAME = "aichren_cache";

    public static SharedPreferences getPrefs() {
        // Looked up on every call through the application context, so App.getContext must already
        // be non-null.
        return App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }

    public static void put(String key, long value) {
        putLong(key, value);
    }

    /**
     * 对象转为 JSON 字符串保存
     */
    public static void put(String key, Object value) {
        // null is saved as an empty string, which getObject later reads back as null.
        putString(key, value == null ? "" : JSON.toJSONString(value));
    }

    public static void putString(String key, String value) {
        // apply returns before the write reaches disk, but a read right afterwards already sees
        // the new value in memory.
        getPrefs().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    /**
     * 没有时返回空串
     */
    public static String get(String key) {
        return getString(key);
    }

    public static String get(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static boolean get(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static <T> T get(String key, Class<T> clazz) {
        return getObject(key, clazz);
    }

    public static <T> T get(String key, TypeReference<T> reference) {
        return getObject(key, reference);
    }

    public static String getString(String key) {
        return getPrefs().getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        // Reading a key with a different type than it was written with throws ClassCastException
        // from SharedPreferences, so each key must keep one type.
        return getPrefs().getString(key, defaultValue);
    }

    /**
     * 没有时返回 0
     */
    public static int getInt(String key) {
        return getPrefs().getInt(key, 0);
    }

    public static long getLong(String key) {
        return getPrefs().getLong(key, 0L);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    /**
     * 没有或为空串时返回 null
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        // A null default lets a missing key and a stored empty string fall into the same null
        // result below.
        String json = getPrefs().getString(key, null);
        // Malformed JSON is not caught here, so a fastjson parse exception reaches the caller.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, clazz);
    }

    public static <T> T getObject(String key, TypeReference<T> reference) {
        String json = getPrefs().getString(key, null);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, reference);
    }

    public static void remove(String key) {
        // Removing the key is how get returns its default again; storing null through put(String,
        // Object) leaves an empty string instead.
        getPrefs().edit().remove(key).apply();
    }
}
