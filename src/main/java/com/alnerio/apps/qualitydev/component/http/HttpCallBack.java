/*
 * Turns OkHttp callbacks into parsed HttpResponse results delivered on the Android main thread.
 * mCallback is the OkHttp Callback: on failure or response it first lets MockManager substitute a
 * mock; otherwise it logs, builds an HttpResponse (parsing the body with fastjson, or using code
 * -1 or -2 for errors) and calls postResult. postResult moves to the main looper, where code 100
 * leads to an action sheet and onResponse, any other code leads to onFailure, and onFinish runs in
 * both cases. Subclasses override onResponse, onFailure and onFinish, and showError only controls
 * the default error toast.
 */
package com.alnerio.apps.qualitydev.component.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.common.util.AppComponents;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.bean.ActionSheet;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.logger.NetWorkLogBuilder;
import com.alnerio.apps.qualitydev.component.mock.core.MockManager;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;
import com.alnerio.apps.qualitydev.utils.other.ActivityStack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 基于okhttp +fastjson的网络库
 * postResult 方法可以直接调用，将在主线程回调 onResponse 和 onFailure 方法。
 */
public class HttpCallBack<T> {

    /**
     * One main-looper Handler shared by all instances, so every result callback runs on the UI
     * thread whichever OkHttp thread produced it.
     */
    private static Handler HANDLER_MAIN = new Handler(Looper.getMainLooper());
    /**
     * Target type for the data field of a successful response; it is applied only when the
     * top-level code is 100 and data is non-null.
     */
    private final TypeReference typeReference;
    /**
     * When false, onFailure skips the plain error toast; the login handling and action sheets are
     * unaffected.
     */
    private boolean showError = true;

    public HttpCallBack(TypeReference typeReference) {
        this.typeReference = typeReference;
    }


    /**
     * Pass this field as the OkHttp Callback; both methods run on an OkHttp thread and end in
     * postResult instead of touching the UI.
     */
    public Callback mCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            // When call.isCanceled() is true nothing is posted, so onFailure and onFinish never run for
            // this request.
            if (call != null && call.isCanceled()) {
            } else {
                // A registered mock takes over even on a network failure: applyMock posts its own
                // result and returns true, so the real error is neither logged nor posted.
                if (!MockManager.applyMock(call, HttpCallBack.this)) {
                    LoggerChannels.primaryChannel.error("Response %s \nfail %s", call.request().url(), e.toString());
                    AppComponents.getInstance().netWorkLogger.log(NetWorkLogBuilder.create(null,call.request(),null).getLog());
                    // Code -2 marks a network failure, distinct from the -1 used for unusable
                    // server data.
                    HttpCallBack.this.postResult(new HttpResponse<>(-2, "请求数据失败，请检查网络或重试"));
                }
            }
        }

        @Override
        public void onResponse(Call call, Response okResponse) throws IOException {
            // The mock check happens before the body is read; if a mock answers, the real body is
            // only closed in the else branch below.
            if (!MockManager.applyMock(call, HttpCallBack.this)) {
                HttpResponse response;
                // A null response, or a null body(), is reported as code -1.
                if (okResponse != null && okResponse.body() != null) {
                    // string() reads the whole body into memory and closes it, so the body cannot
                    // be read a second time.
                    String body = okResponse.body().string();
                    // The network log is written before the isCanceled() check, so a response can be logged
                    // even though nothing is posted for it.
                    AppComponents.getInstance().netWorkLogger.log(NetWorkLogBuilder.create(okResponse,call.request(),body).getLog());
                    if (call != null && call.isCanceled()) {
                        return;
                    }
                    // Logs the body in 3000-character slices; see showLog.
                    showLog(body, call);
                    try {
                        // An empty body gives code -1 instead of reaching the parser.
                        if (TextUtils.isEmpty(body)) {
                            LoggerChannels.primaryChannel.error("Response   %s", call.request().url() + " fail");
                            response = new HttpResponse<>(-1, "服务器数据返回异常");
                        } else {
                            // The first pass leaves data as generic fastjson content; only its
                            // string form is parsed again below.
                            response = JSON.parseObject(body, HttpResponse.class);
                            // In the second pass data is turned back into text and parsed as
                            // typeReference, so onResponse sees a typed object; a body with any
                            // other code, such as 10005, keeps its data untyped.
                            if (response.getData() != null && response.getCode() == 100) {
                                response.setData(JSON.parseObject(response.getData().toString(), typeReference));
                            }
                        }
                    } catch (Exception e) {
                        // A parse error in either pass becomes the same -1 response, so callers
                        // cannot tell a malformed envelope from a data type mismatch.
                        LoggerChannels.primaryChannel.info(e, "Response %s",call.request().url() + " fail");
                        response = new HttpResponse<>(-1, "服务器数据返回异常");
                    }
                } else {
                    response = new HttpResponse<>(-1, "服务器数据返回异常");
                }
                // Also reached for a null body even when the call was cancelled, since the cancel
                // check above only covers the case with a body.
                HttpCallBack.this.postResult(response);
            } else if (okResponse != null && okResponse.body() != null) {
                // The mock has already posted a result, so the unread real body is closed to
                // release its resources.
                okResponse.body().close();
            }


        }
    };

    /**
     * 待调用的回调
     *
     * @see HttpCallBack#onFailure(HttpResponse)
     * @see HttpCallBack#onResponse(HttpResponse)
     * @see HttpCallBack#onFinish()
     */
    public void postResult(final HttpResponse result) {

        // Callable from any thread; the result is queued on the main looper and handled in order
        // with other posted results.
        HANDLER_MAIN.post(new Runnable() {
            @Override
            public void run() {
                postResultRun(result);
            }
        });
    }

    private void postResultRun(HttpResponse result) {
        // Only code 100 counts as success, and a null result also goes to onFailure.
        if (result == null || result.getCode() != 100) {
            // 失败统一处理
            onFailure(result);
        } else {
            // On success, an action sheet attached by the server is shown before onResponse runs.
            showActionSheet(result.getActionSheet());
            onResponse(result);
        }
        // onFinish runs after either branch, so cleanup placed there runs once per posted result.
        onFinish();
    }


    /**
     * 失败后的提示信息处理
     */
    public void onFailure(HttpResponse<T> result) {
        String message = null;
        // 优先自定义信息
        if (result.getActionSheet() != null) {
            message = result.getActionSheet().getContent();
        } else {
            message = result.getMsg();
        }
        int code = result.getCode();
        Context context = App.getContext();

        // Codes 10007 and 10005 restart login with the message as the dialog text and skip both
        // the action sheet and the toast.
        if (10007 == code || 10005 == code) {
            LoginManager.restartLoginShowDialog(message);
        } else if (!showActionSheet(result.getActionSheet()) && !TextUtils.isEmpty(message)) {
            if (showError) {
                if (context != null) {
                    ToastUtils.showErrorToast(message);
                }
            }
        }
    }

    /**
     * 显示不同种类的弹出窗口
     *
     * @return true：不再弹出默认信息
     */
    private boolean showActionSheet(ActionSheet actionSheet) {
        boolean display = false;
        if (actionSheet != null) {
            Context context = App.getContext();
            // Type 0 shows a top toast and type 1 a dialog on the current activity; any other type
            // shows nothing and returns false.
            switch (actionSheet.getType()) {
                case 0:
                    if (context != null) {
                        ToastUtils.showTopToast(actionSheet.getContent());
                    }
                    // Counted as displayed even when the context is null, so the caller still
                    // suppresses its default toast.
                    display = true;
                    break;
                case 1:
                    Activity activity = ActivityStack.currentActivity();
                    if (activity != null) {
                        DialogHelper.showActionSheet(activity, actionSheet);
                    }
                    // The same holds for a missing activity: true is returned although no dialog
                    // appears.
                    display = true;
                    break;
                default:
                    break;
            }
        }
        return display;
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public HttpCallBack<T> showError(boolean showError) {
        this.showError = showError;
        return this;
    }

    /**
     * 正常响应处理
     *
     * @param result 异步返回结果
     */
    public void onResponse(HttpResponse<T> result) {

    }

    /**
     * 任何网络请求，触发结束。
     */
    public void onFinish() {

    }

    /**
     * 长响应串分批显示。
     *
     * @param rsp  响应串
     * @param call 请求call
     */
    private void showLog(String rsp, Call call) {
        // Example: a 7000-character body is logged as characters 0-3000 with the URL, then
        // 3000-6000 and 6000-7000 as bare lines.
        int maxLength = 3000;
        if (rsp.length() > maxLength) {
            int nline = rsp.length();
            for (int i = 0; i < nline; ) {
                int iEnd;
                // Clamps the last slice to the body length so substring never runs past the end.
                if (i + maxLength >= nline) {
                    iEnd = nline;
                } else {
                    iEnd = i + maxLength;
                }
                final String substring = rsp.substring(i, iEnd);
                if (i == 0) {
                    LoggerChannels.primaryChannel.info("Response    %s \nResult      %s", call.request().url(), substring);
                } else {
                    // Later slices go to standard output instead of the logger channel, without
                    // the URL prefix.
                    System.out.println(substring);
                }
                i = iEnd;
            }
        } else {
            LoggerChannels.primaryChannel.info("Response    %s \nResult      %s", call.request().url(), rsp);
        }
    }

}
