/*
 * Handles general-purpose bridge requests from the page: the loading indicator, toasts, alert
 * dialogs, image picking with cropping, routing an action string, dialing a number and opening a
 * chat intent. Most methods take a JSON request plus a callback, and each one-argument overload
 * passes null for the missing argument. Invalid input is reported through the base class's
 * postParamError. Image picking is posted to the main thread and answers later from the popup's
 * callback. The other calls act directly on the calling thread through iWeb's base activity.
 */
package com.alnerio.apps.qualitydev.component.js.handler;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.js.IWeb;
import com.alnerio.apps.qualitydev.component.js.bridge.JSBridgeBase;
import com.alnerio.apps.qualitydev.component.js.bridge.JSBridgeCallback;
import com.alnerio.apps.qualitydev.component.js.model.JSResult;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.component.widget.ImagePickerCropPopup;

import java.util.HashMap;
import java.util.Map;

/**
 * Title: JSTool
 * <p/>
 * Description: 用来处理跟工具相关类型的JSBridge事件，
 * </br>包括弹吐司，弹loding等
 * <p>
 */
public class JSTool extends JSBridgeBase {

    /**
     * Posts to the main looper, so the picker popup is built and shown on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public JSTool(IWeb iWeb, WebView webView) {
        super(iWeb, webView);
    }

    /**
     * 系统分享
     */
    public void JSApi_share(JSONObject requestContent, JSBridgeCallback callback) {
    }

    /**
     * 获取地理位置
     */
    public void JSApi_getLocation(JSONObject requestContent, JSBridgeCallback callback) {
    }

    /**
     * Both loading overloads only toggle the activity's indicator. No result is sent back through
     * the callback.
     */
    public void JSApi_showLoading(JSONObject requestContent, JSBridgeCallback callback) {
        iWeb.getBaseActivity().showLoading();

    }

    public void JSApi_showLoading(JSONObject requestContent) {
        iWeb.getBaseActivity().showLoading();
    }


    public void JSApi_hideLoading(JSONObject requestContent, JSBridgeCallback callback) {
        iWeb.getBaseActivity().dismissLoading();
    }

    public void JSApi_hideLoading(JSONObject requestContent) {
        iWeb.getBaseActivity().dismissLoading();

    }

    /**
     * Content and type are both required and must be non-empty, and they go to ToastUtils
     * unchanged. No success result is sent, so the callback hears back only on a parameter error.
     */
    public void JSApi_showToast(JSONObject requestContent, JSBridgeCallback callback) {
        if (requestContent != null) {
            String content = requestContent.getString("content");
            String type = requestContent.getString("type");

            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(type)) {
                postParamError(callback);
                return;
            }

            ToastUtils.show(content, type);
        } else {
            postParamError(callback);
        }
    }

    public void JSApi_uploadSingleImage(JSBridgeCallback callback) {
        JSApi_uploadSingleImage(null, callback);
    }

    /**
     * The request body is ignored. The callback is answered later from the popup: on success with
     * the picked path under the key imageUrl, on failure with a parameter error. onClear sends
     * nothing.
     */
    public void JSApi_uploadSingleImage(JSONObject requestContent, final JSBridgeCallback responseCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ImagePickerCropPopup imagePickerCropPopup = new ImagePickerCropPopup(iWeb.getBaseActivity(), "", true, true);
                imagePickerCropPopup.setClearVisible(false);
                imagePickerCropPopup.setCallback(new ImagePickerCropPopup.CropPickerCallback() {
                    @Override
                    public void onSuccess(String avatarPath) {
                        JSResult jsResult = new JSResult();
                        Map<String, String> map = new HashMap<>();
                        map.put("imageUrl", avatarPath);
                        jsResult.setData(map);
                        // responseCallback is called without a null check, so the one-argument
                        // overload must be given a real callback for a success to be delivered.
                        responseCallback.callBack(jsResult.toJSONObject());
                    }

                    @Override
                    public void onClear() {

                    }

                    @Override
                    public void onFail(String error) {
                        postParamError(responseCallback);
                    }
                });
                // showDimmed receives the view returned by the top-bar proxy's getRight(), so the
                // proxy must exist by the time this Runnable runs.
                imagePickerCropPopup.showDimmed(iWeb.getWebTopBarProxy().getRight());
            }
        });
    }

    public void JSApi_showToast(JSONObject requestContent) {
        JSApi_showToast(requestContent, null);
    }

    /**
     * 显示提示消息框
     */
    public void JSApi_showAlert(JSONObject requestContent, final JSBridgeCallback callback) {

        if (requestContent != null) {
            String content = requestContent.getString("content");
            String type = requestContent.getString("type");
            String title = requestContent.getString("title");
            // Only content and title are checked. The dialog shows them centered with a single OK
            // button, and pressing it sends nothing back to the page.
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(title)) {
                postParamError(callback);
                return;
            }

            DialogHelper.showButtonDialog(iWeb.getBaseActivity(), title, content, Gravity.CENTER, new Btn(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }));
        } else {
            postParamError(callback);
        }
    }

    public void JSApi_showAlert(JSONObject requestContent) {
        JSApi_showAlert(requestContent, null);
    }

    public void JSApi_dispatch(JSONObject requestContent, JSBridgeCallback callback) {

        if (requestContent != null) {
            String action = requestContent.getString("action");
            // A non-empty action is opened through UrlRouter only if isCommonAction accepts it. A
            // rejected action is dropped silently, with no callback.
            if (TextUtils.isEmpty(action)) {
                postParamError(callback);
                return;
            }
            if (isCommonAction(action)) {
                UrlRouter.create(iWeb.getBaseActivity()).openUrl(action);
            }
        } else {
            postParamError(callback);
        }
    }

    public void JSApi_dispatch(JSONObject requestContent) {
        JSApi_dispatch(requestContent, null);
    }

    /**
     * 是否为可用的action
     */
    private boolean isCommonAction(String url) {

        // Drops the first seven characters, takes the part before the first '?', and splits it on
        // '/'. A string shorter than seven characters is rejected. String.split discards trailing
        // empty strings, so a remainder of "/" or "/?q=1" yields zero segments and is rejected. A
        // remainder of "a/b?x=1" gives ["a","b"] and is accepted. An empty remainder splits into
        // one empty segment and is also accepted.
        int index = 7;
        if (url.length() < index)
            return false;
        String path = url.substring(index);
        String[] pathAndQuery = path.split("\\?"); // 这个地方有点绕 好好理解下

        // 取?前的字符串，以便分隔，如果?前无字符串，直接返回
        String commentStr = "";
        // split can return an empty array, for example when the remainder is just "?", so the
        // length is checked before indexing. In that case commentStr stays empty.
        if (pathAndQuery.length >= 1)
            commentStr = pathAndQuery[0];

        // ?前为空，返回
        String[] segments = commentStr.split("/");
        if (segments.length > 0)
            return true;
        else
            return false;
    }

    /**
     * 打电话
     */
    public void JSApi_tel(JSONObject requestContent, JSBridgeCallback callback) {
        if (requestContent != null) {
            String telephone = requestContent.getString("telephone");
            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel://" + telephone));
            // 启动
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            iWeb.getBaseActivity().startActivity(phoneIntent);
        }
    }

    public void JSApi_tel(JSONObject requestContent) {
        JSApi_tel(requestContent, null);
    }

    /**
     * 跳转qq聊天
     */
    public void JSApi_openQQ(JSONObject requestContent, JSBridgeCallback callback) {

        if (requestContent != null) {
            String accountQQ = requestContent.getString("qq");
            // The qq value becomes the uin query parameter. startActivity throws
            // ActivityNotFoundException when no installed app handles this scheme. A null request
            // does nothing and reports nothing.
            String mQQUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + accountQQ;
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(mQQUrl));
            iWeb.getBaseActivity().startActivity(intent);
        }

    }

    public void JSApi_openQQ(JSONObject requestContent) {
        JSApi_openQQ(requestContent, null);
    }

    /**
     * 设置统计行为
     */
    public void JSApi_stats(JSONObject requestContent, JSBridgeCallback callback) {
    }

    public void JSApi_stats(JSONObject requestContent) {
        JSApi_stats(requestContent, null);
    }
}
