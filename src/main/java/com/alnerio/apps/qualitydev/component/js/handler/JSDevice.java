/*
 * Answers two bridge requests about the device. One returns only a uuid taken from AppInfo. The
 * other fills a Device model with a uuid, the app version, the fixed system name "android", the OS
 * version and the model, all but the system name read from DeviceUtils. Both build a result
 * through the base class's getJSResult, set its data, and pass its JSON form straight to the
 * callback on the calling thread.
 */
package com.alnerio.apps.qualitydev.component.js.handler;

import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.alnerio.apps.qualitydev.component.js.IWeb;
import com.alnerio.apps.qualitydev.component.js.bridge.JSBridgeBase;
import com.alnerio.apps.qualitydev.component.js.bridge.JSBridgeCallback;
import com.alnerio.apps.qualitydev.component.js.model.JSResult;
import com.alnerio.apps.qualitydev.component.sys.model.Device;
import com.alnerio.apps.qualitydev.component.toast.AppInfo;
import com.alnerio.apps.qualitydev.component.toast.DeviceUtils;

/**
 * Title: JSDevice
 * <p/>
 * Description: 用来处理用来平相关类型的JSBridge事件，
 * </br>包括获取设备信息
 * <p>
 */
public class JSDevice extends JSBridgeBase {

    public JSDevice(IWeb iWeb, WebView webView) {
        super(iWeb, webView);
    }

    /**
     * The request body is ignored, and the callback is invoked unconditionally, so it must not be
     * null.
     */
    public void JSApi_uuid(JSONObject jsonObject, JSBridgeCallback callback) {
        JSResult jsResult = getJSResult();
        jsResult.setData(JSResult.putKeyValue("uuid", AppInfo.getUuid()));
        callback.callBack(jsResult.toJSONObject());
    }

    public void JSApi_info(JSONObject jsonObject, JSBridgeCallback callback) {
        JSResult jsResult = getJSResult();
        // The uuid here comes from DeviceUtils rather than from AppInfo, which JSApi_uuid uses.
        Device device = new Device();
        device.setUuid(DeviceUtils.getUuid());
        device.setVersion(DeviceUtils.getAppVersionName());
        device.setSystem("android");
        device.setSysVersion(DeviceUtils.getOsVersion());
        device.setDevice(DeviceUtils.getDeviceModel());
        jsResult.setData(device);
        callback.callBack(jsResult.toJSONObject());
    }
}
