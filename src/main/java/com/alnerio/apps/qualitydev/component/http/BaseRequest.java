/*
 * Sends form-encoded POST requests through one shared OkHttp client and hands each response to the
 * caller's Callback asynchronously. Each request carries a standardUA header holding device and
 * app details serialized as JSON; the Device behind it is built on first use and reused
 * afterwards. The client is created lazily with fixed timeouts, and cancelAll cancels the calls on
 * that client's dispatcher.
 */
package com.alnerio.apps.qualitydev.component.http;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.component.toast.DeviceUtils;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;
import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.sys.model.Device;

import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * http 请求封装，网络底层使用OKhttp。
 */
public abstract class BaseRequest {

    /**
     * Created on the first getClient() call and shared by every request, so all calls use one
     * dispatcher and connection pool.
     */
    private static OkHttpClient client = null;
    /**
     * Filled once by getHeader(); later requests reuse it, so values such as the start time
     * reflect the first request only.
     */
    private static Device device;

    /**
     * 发送 post 请求
     *
     * @param url      请求url
     * @param params   请求参数
     * @param callBack 回调
     * @return 请求call
     */
    protected static Call post(String url, Map<String, String> params, Callback callBack) {
        LoggerChannels.primaryChannel.info("Request     " + url + "\nParameters  " + params);
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value is sent as an empty string, so the key is still present in the form
            // body.
            builder.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        LoggerChannels.primaryChannel.info("User-Agent  %s", getHeader());
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .header("standardUA", getHeader())
                .post(formBody)
                .url(url)
                .build();
        // enqueue returns at once, and the Callback runs later on an OkHttp worker thread, not on
        // the caller's thread.
        Call call = getClient().newCall(request);
        call.enqueue(callBack);
        return call;
    }

    /**
     * 全局的一个header，只在首次调用时生成设备信息。
     */
    private static String getHeader() {
        // Only the first call reads device data; the JSON string is still rebuilt from the cached
        // Device on every call.
        if (device == null) {
            device = new Device();
            device.setUuid(DeviceUtils.getDeviceId());
            device.setVersion(DeviceUtils.getAppVersionName());
            device.setSystem("android");
            device.setSysVersion(DeviceUtils.getOsVersion());
            device.setDevice(DeviceUtils.getDeviceModel());
            device.setScreenResolution(ScreenUtils.getScreenWidth(App.getContext()) + "-" + ScreenUtils.getScreenHeight(App.getContext()));
            device.setCreateTime(DeviceUtils.getFirstInstallTime());
            device.setModifyTime(DeviceUtils.getLastUpdateTime());
            device.setStartTime(App.getStartTime());
            device.setHardware(Build.HARDWARE);
            // The operator name is URL-encoded before it is placed in the JSON header value.
            device.setOperator(URLEncoder.encode(DeviceUtils.getSimOperatorName()));
            device.setCountryCode(DeviceUtils.getCountryCode());
        }
        String userAgent = JSON.toJSONString(device);

        return userAgent;
    }

    /**
     * 获取 client 单例
     */
    private synchronized static OkHttpClient getClient() {
        // Allows 30 seconds to connect and 300 seconds each for reading and writing.
        if (client == null) {
            client = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(300, TimeUnit.SECONDS)
                    .writeTimeout(300, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static void cancelAll() {
        // Cancels every queued and running call of the shared client, and also creates the client
        // if no request has been made yet.
        getClient().dispatcher().cancelAll();
    }
}
