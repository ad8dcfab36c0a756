package com.alnerio.apps.qualitydev.common.json;

import android.support.annotation.aa;
import android.support.annotation.z;

import java.lang.reflect.Type;

/**
 * 基于不同框架的Json转化
 */
public interface JsonConverter {

    /**
     * 对象转化为 Json 字符串
     */
    String toJson(@z Object source);

    /**
     * Json 字符串转化为对象类型
     *
     * @param <T> 期望转化为的Class类型
     */
    @aa
    <T> T fromJson(@z String json, @z Class<T> classOfT);

    /**
     * Json 字符串转化为对象类型
     *
     * @param <T> 期望转化为的Type类型，可以为POJO，也可以是List,Map等
     */
    @aa
    <T> T fromJson(@z String json, @z Type typeOfT);
}
