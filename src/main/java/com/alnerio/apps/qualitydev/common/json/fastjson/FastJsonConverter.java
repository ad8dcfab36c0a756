package com.alnerio.apps.qualitydev.common.json.fastjson;

import android.support.annotation.Nullable;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.common.json.JsonConverter;

import java.lang.reflect.Type;

/**
 * Alibaba FastJson implementation of {@link JsonConverter}
 * <p>
 */
public class FastJsonConverter implements JsonConverter {

    /**
     * 对象转化为 Json 字符串
     */
    @Override
    public String toJson(@NonNull Object source) {
        // Serialises with FastJson's default settings.
        return JSON.toJSONString(source);
    }

    /**
     * Json 字符串转化为对象类型
     *
     * @param <T> 期望转化为的Class类型
     */
    @Override
    @Nullable
    public <T> T fromJson(@NonNull String json, @NonNull Class<T> classOfT) {
        return JSON.parseObject(json, classOfT);
    }

    /**
     * Json 字符串转化为对象类型
     *
     * @param <T> 期望转化为的Type类型，可以为POJO，也可以是List,Map等
     */
    @Override
    @Nullable
    public <T> T fromJson(@NonNull String json, @NonNull Type typeOfT) {
        // The target is chosen by a substring match on the type's name. "List" is tested first, so
        // List<String> is still parsed. A target of exactly String gets the input
        // text back unparsed.
        String typeName = typeOfT.toString();
        if (typeName.contains("List")) {
            return JSON.parseObject(json, typeOfT);
        } else {
            if (typeOfT == String.class) {
                return (T) json;
            } else {
                return JSON.parseObject(json, typeOfT);
            }
        }
    }
}
