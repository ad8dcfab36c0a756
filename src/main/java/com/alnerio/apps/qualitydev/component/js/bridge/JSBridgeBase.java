/*
 * Shared base for JavaScript bridge modules. It holds the web host and WebView they act on and
 * defines the numeric result codes sent back to page scripts. postParamError builds a JSResult
 * with the parameter-error code and message. It passes that result's JSON to the callback if one
 * was given, and shows a toast either way.
 */
package com.alnerio.apps.qualitydev.component.js.bridge;

import android.webkit.WebView;

import com.alnerio.apps.qualitydev.component.js.IWeb;
import com.alnerio.apps.qualitydev.component.js.model.JSResult;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

public class JSBridgeBase {
    public IWeb iWeb;
    protected WebView webView;

    public JSBridgeBase(IWeb iWeb, WebView webView) {
        this.iWeb = iWeb;
        this.webView = webView;
    }

    protected JSResult getJSResult() {
        return new JSResult();
    }

    /**
     * 没有登录
     */
    public final static int NO_LOGIN = -1100;
    /**
     * 业务模块不存在
     */
    public final static int MODEL_NOT_FOUND = -1101;
    /**
     * 方法不存在
     */
    public final static int METHOD_NOT_FOUND = -1102;
    /**
     * 参数错误
     */
    public final static int PARAM_ERROR = -1103;
    /**
     * 内部错误
     */
    public final static int INNER_ERROR = -1200;
    /**
     * 未知错误
     */
    public final static int UNKNOW_ERROR = -1199;
    /**
     * 成功
     */
    public final static int SUCESS = 100;


    protected void postParamError(JSBridgeCallback callback) {
        if (callback != null) {
            JSResult result = new JSResult();
            result.setCode(String.valueOf(PARAM_ERROR));
            result.setErrMsg("参数错误");
            callback.callBack(result.toJSONObject());
        }
        ToastUtils.showToast("参数错误");
    }


    /**
     * Resolves a string resource through the host's activity, so iWeb and its activity must be
     * available.
     */
    protected String getMsg(int rid) {
        return iWeb.getBaseActivity().getResources().getString(rid);
    }
}
