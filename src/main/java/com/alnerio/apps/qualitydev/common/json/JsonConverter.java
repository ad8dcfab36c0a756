package com.alnerio.apps.qualitydev.common.json;

import android.support.annotation.Nullable;
import android.support.annotation.NonNull;

import java.lang.reflect.Type;

/**
 * 基于不同框架的Json转化
 */
public interface JsonConverter {

    /**
     * 对象转化为 Json 字符串
     */
    String toJson(@NonNull Object source);

    /**
     * Json 字符串转化为对象类型
     *
     * @param <T> 期望转化为的Class类型
     */
    @Nullable
    <T> T fromJson(@NonNull String json, @NonNull Class<T> classOfT);

    /**
     * Json 字符串转化为对象类型
     *
     * @param <T> 期望转化为的Type类型，可以为POJO，也可以是List,Map等
     */
    @Nullable
    <T> T fromJson(@NonNull String json, @NonNull Type typeOfT);
}
