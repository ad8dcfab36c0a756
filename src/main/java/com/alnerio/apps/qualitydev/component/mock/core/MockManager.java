/*
 * Keeps a static table from request URL to MockConfig and lets HttpCallBack replace a real network
 * result with mock data. applyMock is called from both OkHttp callback paths: it gathers the
 * request parameters, and if the URL is registered and the global switch is on it posts either a
 * mock failure (code -2) or a success (code 100) whose data comes from invoke, then returns true.
 * invoke calls build(params) for a DynamicMockSource and get() for any other MockSource.
 * Registration must happen before the request completes, and the registry and the switch are
 * shared by all callers.
 */
package com.alnerio.apps.qualitydev.component.mock.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.mock.source.DynamicMockSource;
import com.alnerio.apps.qualitydev.component.mock.source.MockConfig;
import com.alnerio.apps.qualitydev.component.mock.source.MockSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;

public class MockManager extends BaseApiRequest {

    private static final long cacheSeconds = 5 * 60;
    /**
     * Global switch, on by default; when it is false, applyMock never intercepts, whatever is
     * registered.
     */
    private static boolean enabled = true;
    /**
     * Keyed by the full URL string, so registering the same URL again replaces the earlier config.
     */
    private static Map<String, MockConfig> registry = new HashMap<>();

    public static void setEnabled(boolean state) {
        enabled = state;
    }

    /**
     * Looks up the URL through getHostUrl and registers the entry under that string.
     */
    public static void registerByIndex(int index, boolean enable, MockSource source) {
        String url = getHostUrl(index);
        register(url, enable, source);
    }

    /**
     * Here enabled chooses between mock data (true) and a mock failure (false); it does not switch
     * the entry off.
     */
    public static void register(String url, boolean enabled, MockSource source) {
        if (registry == null) {
            registry = new HashMap<>();
        }
        MockConfig config = new MockConfig(source, enabled);
        registry.put(url, config);
    }

    /**
     * Uses the same storage as register; the DynamicMockSource type is what later makes invoke
     * call build instead of get.
     */
    public static void registerDynamic(String url, boolean enabled, DynamicMockSource source) {
        if (registry == null) {
            registry = new HashMap<>();
        }
        MockConfig config = new MockConfig(source, enabled);
        registry.put(url, config);
    }

    public static boolean applyMock(Call call, HttpCallBack back) {
        // The key includes any query string, so a GET registered without its query will not match
        // a call that has one.
        String key = call.request().url().toString();
        Map<String, String> params = new HashMap<>();
        String method = call.request().method();
        // Parameters are collected before the registry check, for every call whether mocked or
        // not; only GET query values and POST form fields are gathered, and other methods give an
        // empty map.
        if ("GET".equals(method)) {
            for (String paramName : call.request().url().queryParameterNames()) {
                List<String> paramValue = call.request().url().queryParameterValues(paramName);
                params.put(paramName, paramValue == null && paramValue.size() > 0 ? "" : paramValue.get(0));
            }
        } else if ("POST".equals(method)) {
            // POST bodies are read as FormBody, which is the body type BaseRequest.post sends.
            FormBody paramMap = (FormBody) call.request().body();
            for (int i = 0; i < paramMap.size(); i++) {
                params.put(paramMap.name(i), paramMap.value(i));
            }
        }
        if (MockManager.isRegistered(key) && enabled) {
            final HttpResponse response;
            // isSuccess reads the per-entry flag, and false yields a simulated network failure
            // with the same code -2 as a real one.
            if (!MockManager.isSuccess(key)) {
                response = new HttpResponse(-2, "模拟：请求数据失败，请检查网络或重试");
                LoggerChannels.primaryChannel.error("mock Response %s \nmock fail      %s", key,JSON.toJSONString(response));
            } else {
                // Mock data goes into the response exactly as the source returned it and is not
                // parsed again with the callback's typeReference, so the source must return the
                // type onResponse expects.
                response = new HttpResponse(100, MockManager.invoke(key, params));
                LoggerChannels.primaryChannel.info("mock Response    %s \nmock Result      %s", key,JSON.toJSONString(response));
            }
            // postResult moves to the main thread, and returning true tells HttpCallBack to drop
            // the real result.
            back.postResult(response);
            return true;
        }
        return false;
    }

    /**
     * 执行模拟接口
     *
     * @param method 接口标识
     * @param params 接口参数
     */
    public static Object invoke(String method, Map<String, String> params) {
        MockSource source = registry.get(method).getSource();
        // Dynamic sources receive the request parameters; plain sources ignore them.
        if (source instanceof DynamicMockSource) {
            return ((DynamicMockSource) source).build(params);
        }
        return registry.get(method).getSource().get();
    }

    /**
     * 是否已注册。
     *
     * @param method 标识
     * @return true：已注册；false：未注册
     */
    public static boolean isRegistered(String method) {
        return registry.containsKey(method);
    }

    /**
     * 是否返回模拟数据。
     *
     * @param method 标识
     * @return true：返回模拟数据；false：返回模拟失败
     */
    public static boolean isSuccess(String method) {
        // A missing entry counts as success; applyMock only calls this after isRegistered has
        // returned true.
        return registry.get(method) == null ? true : registry.get(method).isEnabled();
    }

    /**
     * 解析异步数据
     *
     * @param json  json字符串
     * @param clazz 数据类型
     * @return 数据
     */
    public static Object parseResult(String json, TypeReference clazz) {
        HttpResponse response = JSONObject.parseObject(json, HttpResponse.class);
        // Uses the same two-pass parse as HttpCallBack: the envelope first, then the string form
        // of data as the given type.
        return JSON.parseObject(response.getData().toString(), clazz);
    }

}
