/*
 * Extends WebView so that page loads pass through a custom loadUrl and through two clients
 * installed by init. Urls containing either of two fixed hosts load untouched, the second with the
 * current page as Referer. Any other url is logged, given a token parameter when its host is one
 * of the app's own, loaded, and reported to the OnLoadUrlListener. The inner AxdWebViewClient
 * routes link clicks by scheme, drives the progress bar, cancels SSL errors and can answer one
 * host's requests with a bundled image. Call init before the client listener setters, since those
 * do nothing while the clients are null.
 */
package com.alnerio.apps.qualitydev.quality.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.js.IWeb;
import com.alnerio.apps.qualitydev.component.js.bridge.JSBridge;
import com.alnerio.apps.qualitydev.component.js.bridge.JSBridgeCallback;
import com.alnerio.apps.qualitydev.component.js.bridge.JSBridgeHandler;
import com.alnerio.apps.qualitydev.component.js.bridge.JSBridgeInterface;
import com.alnerio.apps.qualitydev.component.js.model.JSResult;
import com.alnerio.apps.qualitydev.component.toast.AppConfig;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.quality.web.util.AxdWebChromeClient;
import com.alnerio.apps.qualitydev.quality.web.util.OnWebViewRequestListener;
import com.alnerio.apps.qualitydev.utils.other.ActivityStack;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AxdWebView extends WebView {
    private AxdWebViewClient mAxdWebViewClient;
    private AxdWebChromeClient mAxdWebChromeClient;
    private OnPageStartListener onPageStartListener;
    private OnLoadUrlListener listener;

    public AxdWebView(Context context) {
        super(context);
    }

    public AxdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AxdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadUrl(String url) {
        // A null url is logged and then ignored entirely, with no load and no listener call.
        LoggerChannels.primaryChannel.log("url_enter : " + url);
        if (url != null) {
            // These substring checks come first, so matching urls skip the token step and do not
            // notify the OnLoadUrlListener.
            if (url.contains("weixin.qq.com")) {
                super.loadUrl(url);
            } else if (url.contains("wx.tenpay.com")) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                // getUrl() gives the page currently shown, so the new request carries that page as
                // its Referer header.
                extraHeaders.put("Referer", getUrl());
                super.loadUrl(url,extraHeaders);
            } else {
                // Append the user token to the http(s) urls of the app's own server and pages only;
                // an outside site gets none
                String urlHost = Uri.parse(url).getHost();
                // Hosts are compared exactly, so a subdomain of either configured host is not
                // treated as the app's own.
                boolean ownServer = TextUtils.equals(urlHost, Uri.parse(AppConfig.getInstance().getHost()).getHost())
                        || TextUtils.equals(urlHost, Uri.parse(AppConfig.getInstance().getH5Prefix()).getHost());
                if (ownServer && (url.toLowerCase().startsWith("http") || url.toLowerCase().startsWith("https"))) {
                    String token = null;
                    try {
                        // URL-encoding keeps the token intact inside a query, for example a token
                        // "a b" becomes "a+b"; on the exception it becomes the text "null".
                        token = URLEncoder.encode(UserInfo.getToken(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        token = "null";
                        e.printStackTrace();
                    }
                    if (url.contains("?")) {
                        String[] urls = url.split("\\?");
                        List<Map.Entry<String, String>> paramsMap = new ArrayList<Map.Entry<String, String>>();
                        String pre_url = urls.length >= 1 ? urls[0] : "";
                        if (urls.length >= 2) {

                            String[] params = urls[1].split("&");

                            for (String s : params) {
                                // The limit of 2 keeps any later "=" inside the value, so x=a=b
                                // yields the key x and the value a=b.
                                String[] ss = s.split("=", 2);
                                if (ss.length >= 1) {
                                    // Pairs stay in their original order in a list, so duplicate
                                    // keys are kept as they are.
                                    paramsMap.add(new AbstractMap.SimpleEntry<String, String>(ss[0], ss.length >= 2 ? ss[1] : ""));
                                }
                            }

                        }
                        String params_url = "";
                        for (Map.Entry<String, String> e : paramsMap) {
                            String _key = e.getKey();
                            String _value = e.getValue();
                            if (TextUtils.isEmpty(params_url)) {
                                params_url = _key + "=" + _value;
                            } else {
                                params_url += "&" + _key + "=" + _value;
                            }
                        }
                        // A url ending in a bare "?" yields no pairs, because split drops the
                        // trailing empty part, so the result is pre_url?token=T.
                        if (TextUtils.isEmpty(params_url)) {
                            params_url = "token=" + token;
                        } else {
                            params_url += "&token=" + token;
                        }


                        url = pre_url + "?" + params_url;


                    } else {
                        // Without a "?", the token becomes the only query parameter.
                        url += "?token=" + token;
                    }


                }

                LoggerChannels.webChannel.log("url_exit : " + url);

                // Both own-server and outside urls reach this load; only the former were
                // rewritten.
                super.loadUrl(url);
                // The listener hears of the load only after it has been started.
                if (listener != null) {
                    listener.onLoadUrl(this);
                }


            }
        }
    }

    public void setOnLoadUrlListener(OnLoadUrlListener listener) {
        this.listener = listener;
    }

    /**
     * Shortcut with no IWeb and no progress bar; the view client then skips all progress-bar
     * updates.
     */
    public void init(Activity mActivity) {
        init(mActivity, null, null);
    }

    public void init(Activity mActivity, IWeb mWeb, ProgressBar mProgressBar) {
        // Each init call appends the marker again to whatever user agent is current.
        String ua = getSettings().getUserAgentString() + " APP/ChooseWay";
        getSettings().setUserAgentString(ua);

        LoggerChannels.webChannel.log("web", "ua : " + ua);

        getSettings().setGeolocationEnabled(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // The app cache is capped at 1024*1024*10 = 10485760 bytes and kept in the app's cache
        // directory.
        getSettings().setAppCacheMaxSize(1024 * 1024 * 10);
        getSettings().setAppCacheEnabled(true);
        String appCacheDir = this.getContext().getCacheDir().getAbsolutePath();
        getSettings().setAppCachePath(appCacheDir);
        // File system access from pages in this view is turned off.
        getSettings().setAllowFileAccess(false);

        getSettings().setUseWideViewPort(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setSupportZoom(true);
        getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, http content on https pages is handled in compatibility mode; older
            // versions keep the default.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        // Order matters here: the bridge is built from mWeb and this view, then passed to the view
        // client, whose constructor registers the default bridge handler at once.
        mAxdWebChromeClient = new AxdWebChromeClient(mProgressBar, mWeb);

        JSBridge jsBridge = new JSBridge(mWeb, this);

        mAxdWebViewClient = new AxdWebViewClient(mActivity, jsBridge, mProgressBar);

        setWebChromeClient(mAxdWebChromeClient);
        setWebViewClient(mAxdWebViewClient);
    }

    /**
     * Detaches the view from its parent before destroying it, so the layout no longer holds a
     * destroyed WebView; a view without a parent is destroyed directly.
     */
    @Override
    public void destroy() {
        ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            parent.removeView(this);
        }

        super.destroy();
    }


    /**
     * A non-static inner class, so it can read the outer view's onPageStartListener, resources and
     * context. Only the outer view can create it, because the constructor is private. It owns the
     * JS bridge and the request listener.
     */
    public class AxdWebViewClient extends WebViewClient {
        private ProgressBar mProgressBar;
        private Activity mActivity;
        private JSBridge mJsBridge;
        private JSBridgeInterface jsBridgeInterface;
        private OnWebViewRequestListener listener;

        private AxdWebViewClient(Activity mActivity, JSBridge handler, ProgressBar mProgressBar) {

            this.mProgressBar = mProgressBar;
            this.mActivity = mActivity;
            this.mJsBridge = handler;
            loadJsBridge();
        }

        private void loadJsBridge() {

            // The default handler answers any bridge call it receives with a fixed initData text,
            // passed back through the caller's cb.
            mJsBridge.init(new JSBridgeHandler() {
                @Override
                public void handler(JSONObject function, JSBridgeCallback cb) {
                    JSBridge.Log("MainActivity", "JSBridgeHandler", function + " with CB:" + cb);
                    JSBridge.callEventCallback(cb, JSResult.putKeyValue("initData", "Response for message from Native for UN-SUPPORTED API"));
                }
            });
            // The same bridge object is kept as the JSBridgeInterface so that onPageFinished can
            // forward page completion to it.
            registerJsInterface(mJsBridge);
        }

        private void registerJsInterface(JSBridgeInterface jsBridgeInterface) {
            this.jsBridgeInterface = jsBridgeInterface;
        }

        /**
         * Keeps the listener for the error, loading and intercept callbacks below and hands it to
         * the bridge as well.
         */
        private void setOnWebViewRequestListener(OnWebViewRequestListener _listener) {
            this.listener = _listener;
            if (mJsBridge != null) {
                mJsBridge.setOnJSRequestListener(_listener);
            }
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The listener gets the error code as text before the default handling runs.
            LoggerChannels.webChannel.log("web", "onReceivedError : [" + errorCode + "] " + description);
            if (listener != null) {
                listener.onError(errorCode + "", description, failingUrl);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes a page with a certificate error fail to load on every such error;
            // the listener then gets the primary error code as text, the error's description and
            // its url.
            handler.cancel();
            if (listener != null) {
                listener.onError(error.getPrimaryError() + "", error.toString(), error.getUrl());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true on every path means the WebView never follows a link by itself; each
            // branch below must act on its own.
            LoggerChannels.webChannel.log("web", "shouldOverrideUrlLoading : " + url);

            // Urls of the internal server are swallowed
            if (!url.startsWith("http://203.0.113.10:8080")) {
                if (url.startsWith("tel://")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse(url));
                    // NEW_TASK lets the dialer start as its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                } else if (url.startsWith("dmkj://")) {
                    // Routing happens only when an activity is on the stack, and the router is
                    // built from the view's context.
                    BaseActivity current = (BaseActivity) ActivityStack.currentActivity();

                    if (current != null) {
                        UrlRouter.create(getContext()).openUrl(url);

                    }
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (listener != null) {
                        listener.onUrlLoading(url);
                    }
                    // view is this AxdWebView, so http(s) links go through the overridden loadUrl
                    // and its token step.
                    view.loadUrl(url);


                } else {
                    LoggerChannels.webChannel.log("OUT_WEB: " + url);
                    // Any other scheme is offered to the system; if no app handles it, the
                    // exception is only printed and the page stays as it is.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    try {
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }


            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // For every new page, the progress bar is shown and reset to 0, and then the outer
            // view's start listener receives the url.
            super.onPageStarted(view, url, favicon);
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(0);
            }
            if (onPageStartListener != null) {
                onPageStartListener.onPageStart(url);
            }
            LoggerChannels.webChannel.log("onPageStarted url=%s", url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);

            }
            // Page completion reaches the bridge after the progress bar has been hidden.
            if (jsBridgeInterface != null) {
                jsBridgeInterface.onPageFinished(view, url);
            }
        }


        @Override
        public void onLoadResource(WebView view, String url) {

            super.onLoadResource(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            // The listener sees every request url before the host check, including the ones that
            // are then replaced.
            if (listener != null) {
                listener.onInterceptRequest(url);
            }

            // Requests to this host are answered with a local image
            if (url.contains("203.0.113.20")) {
                // If the asset cannot be opened, null is returned, and the WebView then fetches
                // the resource normally.
                WebResourceResponse response = null;
                try {
                    InputStream is = getResources().getAssets().open("translate.png");
                    // The open stream is handed to the WebView to read and is not closed here.
                    response = new WebResourceResponse("image/png", "UTF-8", is);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            } else {
                return super.shouldInterceptRequest(view, url);
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // On API 21 and later, this form does the same check on request.getUrl(), so both
            // forms must be kept alike.
            if (listener != null) {
                listener.onInterceptRequest(request.getUrl().toString());
            }
            if (request.getUrl().toString().contains("203.0.113.20")) {
                WebResourceResponse response = null;
                try {
                    InputStream is = getResources().getAssets().open("translate.png");
                    response = new WebResourceResponse("image/png", "UTF-8", is);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            } else {
                return super.shouldInterceptRequest(view, request);
            }
        }
    }

    public void setOnPageStartListener(OnPageStartListener onPageStartListener) {
        this.onPageStartListener = onPageStartListener;
    }

    /**
     * Does nothing before init, because the chrome client is created there.
     */
    public void setOnValueCallBackListener(AxdWebChromeClient.OnValueCallBackListener l) {
        if (mAxdWebChromeClient != null) {
            mAxdWebChromeClient.setOnValueCallBackListener(l);
        }
    }

    /**
     * Passes the listener to both clients; a call made before init is lost.
     */
    public void setOnWebViewRequestListener(OnWebViewRequestListener listener) {
        if (mAxdWebViewClient != null) {
            mAxdWebViewClient.setOnWebViewRequestListener(listener);
        }
        if (mAxdWebChromeClient != null) {
            mAxdWebChromeClient.setOnWebViewRequestListener(listener);
        }

    }

    /**
     * Receives the url each time a page starts loading in this view.
     */
    public interface OnPageStartListener {
        void onPageStart(String url);
    }

    /**
     * Called after loadUrl starts a load that went through the token step.
     */
    public interface OnLoadUrlListener {
        void onLoadUrl(WebView axdWebView);
    }
}
