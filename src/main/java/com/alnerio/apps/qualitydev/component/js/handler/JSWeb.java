/*
 * Handles bridge requests aimed at the web container itself: showing or hiding the top bar and the
 * close button, opening a URL in a new WebViewActivity, back, forward, refresh, closing, and
 * closing with a list-refresh event. Calls that touch the WebView or the top bar run inside
 * Runnables posted to a main-looper handler, so they run on the UI thread. Calls that start or
 * finish activities run directly. The two-argument methods report bad input through
 * postParamError, and each one-argument overload passes a null callback.
 */
package com.alnerio.apps.qualitydev.component.js.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.hwangjr.rxbus.RxBus;
import com.alnerio.apps.qualitydev.component.js.IWeb;
import com.alnerio.apps.qualitydev.component.js.bridge.JSBridgeBase;
import com.alnerio.apps.qualitydev.component.js.bridge.JSBridgeCallback;
import com.alnerio.apps.qualitydev.quality.web.activity.WebViewActivity;
import com.alnerio.apps.qualitydev.quality.web.util.WebTopBarProxy;

/**
 * Title: JSWeb
 * <p/>
 * Description: 用来处理跟浏览器本身相关类型的JSBridge事件，
 * </br>包括后退，隐藏关闭按钮，隐藏导航或者关闭当前WebView
 * <p>
 */
public class JSWeb extends JSBridgeBase {
    /**
     * For HIDE, only the exact string "y" hides. Any other non-null value, such as "n", shows.
     */
    private final static String HIDE = "hide";
    private final static String URL = "url";

    private Handler handler = new Handler(Looper.getMainLooper());

    public JSWeb(IWeb iWeb, WebView webView) {
        super(iWeb, webView);
    }

    /**
     * 隐藏WebView容器导航
     */
    public void JSApi_hideBar(JSONObject requestContent, JSBridgeCallback callback) {
        if (requestContent == null || requestContent.getString(HIDE) == null) {
            postParamError(callback);
            return;
        }
        final String hide = requestContent.getString(HIDE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                WebTopBarProxy proxy = iWeb.getWebTopBarProxy();
                // A missing proxy is skipped, so the request quietly has no effect.
                if (proxy != null) {
                    proxy.setBarVisible(!"y".equals(hide));
                }
            }
        });
    }

    public void JSApi_hideBar(JSONObject requestContent) {
        JSApi_hideBar(requestContent, null);
    }

    /**
     * 打开一个webview
     */
    public void JSApi_openUrl(JSONObject requestContent, JSBridgeCallback callback) {
        if (requestContent == null || requestContent.getString(URL) == null) {
            postParamError(callback);
            return;
        }

        // The url string is passed through as the "url" extra of a new WebViewActivity, with no
        // checks beyond non-null.
        Intent intent = new Intent(iWeb.getBaseActivity(), WebViewActivity.class);
        intent.putExtra("url", requestContent.getString("url"));
        iWeb.getBaseActivity().startActivity(intent);

    }

    public void JSApi_openUrl(JSONObject requestContent) {
        JSApi_openUrl(requestContent, null);
    }

    /**
     * 关闭窗口
     */
    public void JSApi_close(JSONObject requestContent, JSBridgeCallback callback) {
        // Finishes the base activity right away on the calling thread. The request and callback
        // are ignored.
        iWeb.getBaseActivity().finish();
    }

    public void JSApi_close(JSONObject requestContent) {
        JSApi_close(requestContent, null);
    }

    public void JSApi_back(JSONObject requestContent, JSBridgeCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Walks the WebView's own history first. iWeb.back() is called only when there is
                // no WebView or no earlier page.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    iWeb.back();
                }
            }
        });
    }

    public void JSApi_back(JSONObject requestContent) {
        JSApi_back(requestContent, null);
    }

    public void JSApi_forward(JSONObject requestContent, JSBridgeCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // When there is no forward history, nothing happens.
                if (webView != null && webView.canGoForward()) {
                    webView.goForward();
                }
            }
        });
    }

    /**
     * 请求成功前置状态 列表如果有状态更新，请更新
     */
    public void JSApi_closeAndRefreshList(JSONObject requestContent) {
        JSApi_closeAndRefreshList(requestContent, null);
    }

    public void JSApi_closeAndRefreshList(JSONObject requestContent, JSBridgeCallback callback) {
        // RESULT_OK is set before finish so that the activity result delivered to the caller
        // carries it.
        iWeb.getBaseActivity().setResult(Activity.RESULT_OK);
        iWeb.getBaseActivity().finish();
        // A new local main-looper Handler shadows the field. The event "web_close_refresh" goes
        // out on RxBus 500 ms after finish has been requested, not immediately.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RxBus.get().post("web_close_refresh");
            }
        }, 500);
    }

    public void JSApi_forward(JSONObject requestContent) {
        JSApi_forward(requestContent, null);
    }


    /**
     * 刷新
     */
    public void JSApi_refresh(JSONObject requestContent, JSBridgeCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        });
    }

    public void JSApi_refresh(JSONObject requestContent) {
        JSApi_refresh(requestContent, null);
    }


    /**
     * 隐藏关闭button
     */
    public void JSApi_hideClose(JSONObject requestContent, JSBridgeCallback callback) {
        if (requestContent == null || requestContent.getString(HIDE) == null) {
            postParamError(callback);
            return;
        }
        final String hide = requestContent.getString(HIDE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Casts the base activity to WebViewActivity to reach its top-bar proxy. In any
                // other container the cast throws ClassCastException, and the catch logs it, so
                // the call has no effect.
                try {
                    ((WebViewActivity) iWeb.getBaseActivity()).getWebTopBarProxy().setCloseVisible(!"y".equals(hide));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void JSApi_hideClose(JSONObject requestContent) {
        JSApi_hideClose(requestContent, null);
    }
}
