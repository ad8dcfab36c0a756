/*
 * Static helpers over one private SharedPreferences file for crash data, fetched from
 * App.getContext() on each call, so the app context must be available before any of them run.
 * Primitives map straight to SharedPreferences, while objects are stored as JSON strings through
 * JsonHelper and parsed back by the getObject overloads. Every write uses apply(), which updates
 * the in-memory values at once and writes to disk in the background.
 */
package com.alnerio.apps.qualitydev.component.logger;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.common.util.JsonHelper;
import com.alnerio.apps.qualitydev.component.base.App;

import java.lang.reflect.Type;

/**
 * 缓存崩溃日志
 */
public class CrashPrefs {

    private static final String PREFS_NAME = "aichren_crash_log";

    /**
     * A missing key reads as an empty string here; getInt and getLong likewise fall back to 0.
     */
    public static String getString(String key) {
        return getPrefs().getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return getPrefs().getInt(key, 0);
    }

    public static long getLong(String key) {
        return getPrefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Overwrites any earlier value for the key with the JSON form of the whole object.
     */
    public static void putObject(String key, Object object) {
        getPrefs().edit().putString(key, JsonHelper.toJson(object)).apply();
    }

    /**
     * Parses into a plain class, which cannot carry generic element types.
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        T object = null;
        String json = getPrefs().getString(key, null);
        if (!TextUtils.isEmpty(json)) {
            object = JsonHelper.parse(json, clazz);
        }
        return object;
    }

    public static <T> T getObject(String key, Type type) {
        T object = null;
        String json = getPrefs().getString(key, null);
        if (!TextUtils.isEmpty(json)) {
            object = JsonHelper.parseType(json, type);
        }
        return object;
    }

    /**
     * Returns null when the key is absent or holds an empty string; the TypeReference form keeps
     * generic arguments, as CrashLogStore needs for List<CrashLog>.
     */
    public static <T> T getObject(String key, TypeReference<T> reference) {
        T object = null;
        String json = getPrefs().getString(key, null);
        if (!TextUtils.isEmpty(json)) {
            object = JsonHelper.parseReference(json, reference);
        }
        return object;
    }

    public static void remove(String key) {
        getPrefs().edit()
                .remove(key)
                .apply();
    }

    public static SharedPreferences getPrefs() {
        return App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

}
