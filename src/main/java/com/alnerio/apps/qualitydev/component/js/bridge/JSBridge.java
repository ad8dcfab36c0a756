/*
 * Two-way call channel between page script and native handlers. init exposes this object to the
 * page, and onPageFinished injects a script that gives each call an id and parks its callback. A
 * page call reaches invoke on a script thread, is posted to the main thread, and dispatch looks up
 * the module, finds a public method by reflection and invokes it. Results come back through
 * PageCallback, which runs script in the page to fire the parked callback. Unknown modules or
 * methods go to the default handler from init, or else come back as an error result.
 */
package com.alnerio.apps.qualitydev.component.js.bridge;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.js.IWeb;
import com.alnerio.apps.qualitydev.component.js.handler.JSDevice;
import com.alnerio.apps.qualitydev.component.js.handler.JSNav;
import com.alnerio.apps.qualitydev.component.js.handler.JSTool;
import com.alnerio.apps.qualitydev.component.js.handler.JSWeb;
import com.alnerio.apps.qualitydev.component.js.model.JSResult;
import com.alnerio.apps.qualitydev.quality.web.util.OnWebViewRequestListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面与原生之间的桥。
 * <p>
 * 页面调用 {@code window.AxdJSBridge.call(module, method, params, callback)}；原生按模块
 * （device、nav、tool、web）找到处理类，调用其 {@code JSApi_<method>(JSONObject, JSBridgeCallback)}
 * （或只带 JSONObject 的重载），结果经 callback 回到页面。模块或方法不存在时交给 init 传入的默认处理。
 * 页面加载完成后注入 AxdJSBridge 并派发 AxdJSBridgeReady 事件。
 */
public class JSBridge extends JSBridgeBase implements JSBridgeInterface {

    /**
     * Must match the name used inside BRIDGE_JS, since the injected script calls
     * window.AxdNative.invoke.
     */
    private static final String NATIVE_NAME = "AxdNative";
    /**
     * A page method "share" resolves to a Java method named JSApi_share.
     */
    private static final String API_PREFIX = "JSApi_";

    /**
     * 注入页面的 AxdJSBridge：回调按序号保存，原生结果经 _callback 送回
     */
    private static final String BRIDGE_JS = "javascript:(function(){"
            + "if(window.AxdJSBridge){return;}"
            + "var callbacks={},seq=0;"
            + "window.AxdJSBridge={"
            + "call:function(module,method,params,callback){"
            + "var id='';if(typeof callback==='function'){id='cb_'+(++seq);callbacks[id]=callback;}"
            + "window." + NATIVE_NAME + ".invoke(module,method,JSON.stringify(params||{}),id);},"
            + "_callback:function(id,result){var cb=callbacks[id];if(cb){delete callbacks[id];cb(result);}}"
            + "};"
            + "var e=document.createEvent('Events');e.initEvent('AxdJSBridgeReady',false,false);document.dispatchEvent(e);"
            + "})();";

    /**
     * WebView must be used from the main thread, while interface calls arrive on a script thread;
     * both incoming calls and outgoing results are posted through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by the module string the page sends; only the four modules added in the constructor
     * are reachable.
     */
    private final Map<String, JSBridgeBase> modules = new HashMap<>();
    private JSBridgeHandler defaultHandler;
    private OnWebViewRequestListener requestListener;

    public JSBridge(IWeb iWeb, WebView webView) {
        super(iWeb, webView);
        modules.put("device", new JSDevice(iWeb, webView));
        modules.put("nav", new JSNav(iWeb, webView));
        modules.put("tool", new JSTool(iWeb, webView));
        modules.put("web", new JSWeb(iWeb, webView));
    }

    /**
     * 注册原生接口；handler 处理页面调用的未知模块或方法
     */
    public void init(JSBridgeHandler handler) {
        // Must run before pages load: JavaScript is enabled and this object is exposed as
        // AxdNative, without which the injected script has nothing to call.
        this.defaultHandler = handler;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, NATIVE_NAME);
    }

    public void setOnJSRequestListener(OnWebViewRequestListener listener) {
        this.requestListener = listener;
    }

    /**
     * 页面调用入口（JS 线程），转到主线程执行
     */
    @JavascriptInterface
    public void invoke(final String module, final String method, final String params, final String callbackId) {
        // Hands the call to the main thread; the page script does not wait for it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(module, method, params, callbackId);
            }
        });
    }

    private void dispatch(String module, String method, String params, String callbackId) {
        Log("JSBridge", module + "." + method, params);
        if (requestListener != null) {
            requestListener.onJSRequest(module + "." + method, params);
        }
        // Unparsable params are logged and the call continues with param null, so handlers must
        // accept a null JSONObject.
        JSONObject param = null;
        try {
            param = JSON.parseObject(params);
        } catch (Exception e) {
            Log("JSBridge", "parse params", e.toString());
        }
        // The injected script sends an empty id when no function was passed, so such calls get a
        // null callback and their results are dropped.
        JSBridgeCallback callback = TextUtils.isEmpty(callbackId) ? null : new PageCallback(callbackId);
        JSBridgeBase target = modules.get(module);
        // Lookup uses the module's concrete class, so only public JSApi_ methods on it or its
        // supertypes are found.
        Method api = target == null ? null : findApi(target, method, callback != null);
        // With a default handler it receives {module, method, params} and the callback; without
        // one, a missing module gives MODEL_NOT_FOUND and a missing method gives METHOD_NOT_FOUND,
        // with errMsg like "tool.scan".
        if (api == null) {
            if (defaultHandler != null) {
                JSONObject function = new JSONObject();
                function.put("module", module);
                function.put("method", method);
                function.put("params", param);
                defaultHandler.handler(function, callback);
            } else if (callback != null) {
                JSResult result = new JSResult();
                result.setCode(String.valueOf(target == null ? MODEL_NOT_FOUND : METHOD_NOT_FOUND));
                result.setErrMsg(module + "." + method);
                callback.callBack(result.toJSONObject());
            }
            return;
        }
        try {
            // A two-argument match gets the callback, which is null if the page sent no function
            // but only the callback overload exists.
            if (api.getParameterTypes().length == 2) {
                api.invoke(target, param, callback);
            } else {
                api.invoke(target, param);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log("JSBridge", module + "." + method, e.toString());
            if (callback != null) {
                JSResult result = new JSResult();
                result.setCode(String.valueOf(INNER_ERROR));
                result.setErrMsg(e.toString());
                callback.callBack(result.toJSONObject());
            }
        }
    }

    /**
     * 有回调时优先带回调的重载，否则优先只带参数的重载
     */
    private static Method findApi(Object target, String method, boolean withCallback) {
        // Example: the page passes a callback, but only JSApi_x(JSONObject) exists; it is chosen
        // and the page callback is never called. Without a callback and with only the two-argument
        // form, that form runs with a null callback.
        Method withCb = null;
        Method paramOnly = null;
        try {
            withCb = target.getClass().getMethod(API_PREFIX + method, JSONObject.class, JSBridgeCallback.class);
        } catch (NoSuchMethodException ignored) {
        }
        try {
            paramOnly = target.getClass().getMethod(API_PREFIX + method, JSONObject.class);
        } catch (NoSuchMethodException ignored) {
        }
        if (withCallback) {
            return withCb != null ? withCb : paramOnly;
        }
        return paramOnly != null ? paramOnly : withCb;
    }

    /**
     * 把结果送回页面中对应序号的回调
     */
    private class PageCallback implements JSBridgeCallback {
        /**
         * The id generated by the page script, such as "cb_3"; each id is deleted on the page
         * after one use.
         */
        private final String callbackId;

        PageCallback(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public void callBack(JSONObject result) {
            // The id goes through JSON.toJSONString so it becomes a quoted script string; the
            // guard skips the call if the page reloaded and the bridge is not yet injected.
            final String js = "javascript:window.AxdJSBridge&&window.AxdJSBridge._callback("
                    + JSON.toJSONString(callbackId) + "," + (result == null ? "null" : result.toJSONString()) + ");";
            // Posted because callBack may be called from any thread, while loadUrl must run on the
            // main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(js);
                }
            });
        }
    }

    /**
     * Writes tag, type and message separated by single spaces to the web log channel.
     */
    public static void Log(String tag, String type, String msg) {
        LoggerChannels.webChannel.log("%s %s %s", tag, type, msg);
    }

    /**
     * 以成功结果回调，data 为给定数据；callback 为空时不做事
     */
    public static void callEventCallback(JSBridgeCallback callback, Object data) {
        // The result keeps its default success code; only data is set.
        if (callback != null) {
            JSResult result = new JSResult();
            result.setData(data);
            callback.callBack(result.toJSONObject());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs on every page finish; the script returns early if the bridge already exists, so
        // repeated finishes keep the page's parked callbacks and fire the ready event only once
        // per page.
        view.loadUrl(BRIDGE_JS);
    }
}
