/*
 * Static front for JSON conversion that forwards to the JsonConverter set through setParser, which
 * AppComponents installs at startup; until then toJson, parse and parseType throw
 * NullPointerException.
 */
package com.alnerio.apps.qualitydev.common.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.common.json.JsonConverter;

import java.lang.reflect.Type;

/**
 * json 和 对象 转换工具
 */

public class JsonHelper {

    private static JsonConverter parser;

    public static void setParser(JsonConverter parser) {
        JsonHelper.parser = parser;
    }

    public static String toJson(@NonNull Object object) {
        return parser.toJson(object);
    }

    @Nullable
    public static <T> T parse(@NonNull String json, @NonNull Class<T> clazz) {
        return parser.fromJson(json, clazz);
    }

    @Nullable
    public static <T> T parseType(@NonNull String json, @NonNull Type type) {
        return parser.fromJson(json, type);
    }

    /**
     * Goes straight to fastjson and ignores the configured converter, so it works even before
     * setParser has been called.
     */
    public static <T> T parseReference(String json, TypeReference<T> typeReference) {
        return JSON.parseObject(json, typeReference);
    }
}
