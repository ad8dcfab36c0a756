/*
 * Result object sent back to pages, which turns itself into a JSONObject for the bridge callbacks.
 */
package com.alnerio.apps.qualitydev.component.js.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回给页面的 JSBridge 结果：{"code": "100", "errMsg": ..., "data": ...}，默认 code 为成功（100）
 */
public class JSResult {

    /**
     * A new result is a success unless a caller overwrites the code, as the bridge's error paths
     * do.
     */
    private String code = "100";
    private String errMsg;
    private Object data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public JSONObject toJSONObject() {
        // Built from the bean's getters, giving the keys code, errMsg and data.
        return (JSONObject) JSON.toJSON(this);
    }

    /**
     * 只含一对键值的 data
     */
    public static Map<String, String> putKeyValue(String key, String value) {
        // A new mutable map for each call, with exactly one entry.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
