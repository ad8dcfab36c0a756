/*
 * Adds notifications for URL loads, intercepted requests and errors to the JS-call callback.
 */
package com.alnerio.apps.qualitydev.quality.web.util;

/**
 * WebView请求监听器主要记录js调用Native方法及accept提交信息
 */
public interface OnWebViewRequestListener extends OnJsRequestListener {
    void onUrlLoading(String url);

    void onInterceptRequest(String url);

    void onError(String tag, String error, String url);
}
