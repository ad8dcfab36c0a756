/*
 * Turns an OkHttp Callback into typed callbacks that run on the main thread for subclasses to
 * override. OkHttp calls mCallback on its own thread. mCallback reads the body and parses it into
 * an HttpResponse, and when the code is 100 it parses the data field a second time into T.
 * postResult hands the response to a handler on the main looper. There postResultRun calls
 * onResponse or onFailure and then onFinish. The showError flag only controls the error toast in
 * onFailure.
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
import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.bean.ActionSheet;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.logger.NetWorkLogBuilder;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;
import com.alnerio.apps.qualitydev.utils.other.ActivityStack;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HttpCallBackNew<T> {
    /**
     * This handler is static, so every instance shares it, and it is bound to the main looper.
     * Subclass callbacks therefore run on the UI thread whichever OkHttp thread produced the
     * result.
     */
    private static Handler HANDLER_MAIN = new Handler(Looper.getMainLooper());
    /**
     * When set to false, onFailure skips only the plain error toast. Forced re-login and action
     * sheets are still shown.
     */
    private boolean showError = true;

    public HttpCallBackNew() {
    }

    /**
     * This can be called from any thread, and delivery is asynchronous. Code that follows a
     * postResult call runs before onResponse or onFailure does.
     */
    public void postResult(final HttpResponse<T> result) {
        HANDLER_MAIN.post(new Runnable() {
            @Override
            public void run() {
                postResultRun(result);
            }
        });
    }

    public Callback mCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            // Nothing is logged or delivered when call.isCanceled() is true.
            if (call == null || !call.isCanceled()) {
                LoggerChannels.HTTP.error("Response %s \nfail %s", call.request().url(), e.toString());
                AppComponents.getInstance().netWorkLogger.log(NetWorkLogBuilder.create(null, call.request(), null).getLog());
                // Code -2 marks a transport failure. The -1 codes used below mark a bad or
                // unparseable server reply.
                postResult(new HttpResponse<T>(-2, "请求数据失败，请检查网络或重试"));
            }
        }

        @Override
        public void onResponse(Call call, Response okResponse) throws IOException {
            String result;
            // A missing body is reported as -1 before the cancel check, so this path can run for a
            // cancelled call too.
            if (okResponse == null || okResponse.body() == null) {
                HttpResponse failure = new HttpResponse(-1, "服务器数据返回异常");
                postResult(failure);
                return;
            }
            // string() consumes the body, which can be read only once. The same string is
            // therefore reused for the network log, the console log and parsing.
            result = okResponse.body().string();
            // The body is logged before the call.isCanceled() check, so it is logged even when no result is
            // delivered.
            AppComponents.getInstance().netWorkLogger.log(NetWorkLogBuilder.create(okResponse, call.request(), result).getLog());
            if (call == null || !call.isCanceled()) {
                showLog(result, call);
                HttpResponse<T> res;
                try {
                    if (TextUtils.isEmpty(result)) {
                        LoggerChannels.HTTP.error("Response   %s", call.request().url() + " fail");
                        HttpResponse failure = new HttpResponse(-1, "服务器数据返回异常");
                        postResult(failure);
                        return;
                    }
                    // The first parse uses the raw HttpResponse class, so data comes back as a
                    // generic fastjson value. The second parse turns that value back into JSON
                    // text and reads it as T. Example: {"code":100,"data":{"id":1}} gives a
                    // JSONObject, whose toString "{"id":1}" is then parsed into T.
                    res = JSON.parseObject(result, HttpResponse.class);
                    // Only success responses have their data converted. On any other code, data
                    // stays in its generic form.
                    if (res.getData() != null && res.getCode() == 100) {
                        T data = JSON.parseObject(res.getData().toString(), resolveDataType());
                        res.setData(data);
                    }
                } catch (Exception e) {
                    // Any failure in either parse, including data that does not fit T, replaces
                    // the whole response with -1. Any action sheet the server sent is lost with
                    // it.
                    LoggerChannels.HTTP.error(e, "Response %s", call.request().url() + " fail");
                    res = new HttpResponse<T>(-1, "服务器数据返回异常");
                }
                postResult(res);
            }
        }
    };

    /**
     * This runs on the main thread. On success the action sheet appears before onResponse.
     * onFinish comes last in both branches, so subclasses can hide loading state there.
     */
    private void postResultRun(HttpResponse<T> result) {
        if (result != null && result.getCode() == 100) {
            showActionSheet(result.getActionSheet());
            onResponse(result.getData());
        } else {
            onFailure(result);
        }
        onFinish();
    }

    public void onFailure(HttpResponse result) {

        // The action sheet's content also serves as the message text, both for the re-login dialog
        // and for the toast.
        ActionSheet httpErrorData = result.getActionSheet();
        // 提示内容
        String errorMsg = "";
        if (httpErrorData != null) {
            errorMsg = httpErrorData.getContent();
        }
        int errorCode = result.getCode();
        Context context = App.getContext();
        // auth failure codes force a new login
        if (10007 == errorCode || 10005 == errorCode) {
            LoginManager.restartLoginShowDialog(errorMsg);
        } else {
            // showActionSheet runs first. When it handles type 0 or 1, no extra toast is shown on
            // top of it. Otherwise a toast appears only if the message is non-empty and showError
            // is true.
            if (!showActionSheet(result.getActionSheet()) && !TextUtils.isEmpty(errorMsg) && showError) {
                if (context != null) {
                    ToastUtils.showErrorToast(errorMsg);
                }
            }
        }
    }


    /**
     * Returns true for types 0 and 1 even when no context or activity was available to show
     * anything, so callers still suppress their fallback toast. Any other type returns false.
     */
    private boolean showActionSheet(ActionSheet actionSheet) {
        boolean res = false;
        if (null != actionSheet) {
            Context context = App.getContext();
            switch (actionSheet.getType()) {
                case 0:
                    if (context != null) {
                        ToastUtils.showToast(actionSheet.getContent());
                    }
                    res = true;
                    break;
                case 1:
                    Activity currentActivity = ActivityStack.currentActivity();
                    if (currentActivity != null) {
                        DialogHelper.showActionSheet(currentActivity, actionSheet);
                    }
                    res = true;
                    break;
                default:
                    break;
            }
        }
        return res;
    }

    public void onResponse(T object) {
    }

    public void onFinish() {
    }

    public HttpCallBackNew showError(boolean content) {
        showError = content;
        return this;
    }

    /**
     * This anonymous TypeReference captures the type variable T itself, not a concrete type.
     * resolveDataType falls back to it only when no subclass binds T.
     */
    private final TypeReference<T> typeReference = new TypeReference<T>() {
    };

    /**
     * Walks up from the runtime class to the class that extends HttpCallBackNew directly, then
     * returns that class's type argument. Example: new HttpCallBackNew<User>(){} is an anonymous
     * subclass whose generic superclass is HttpCallBackNew<User>, so User is returned. A plain new
     * HttpCallBackNew<User>() never enters the loop and gets the fallback.
     */
    private Type resolveDataType() {
        for (Class<?> c = getClass(); c != null && c != HttpCallBackNew.class; c = c.getSuperclass()) {
            if (c.getSuperclass() == HttpCallBackNew.class) {
                Type superType = c.getGenericSuperclass();
                if (superType instanceof ParameterizedType) {
                    return ((ParameterizedType) superType).getActualTypeArguments()[0];
                }
            }
        }
        return typeReference.getType();
    }

    // long bodies are logged in chunks of 3000 characters
    private void showLog(String result, Call call) {
        // Only the first chunk goes through the logger together with the URL; later chunks go to
        // standard output. Example: for 7000 characters, i=0 logs 0–3000, i=3000 prints 3000–6000,
        // and i=6000 prints 6000–7000. A body of exactly 3000 characters takes the single-log
        // branch.
        if (result.length() > 3000) {
            for (int i = 0; i < result.length(); i += 3000) {
                // Because the test is strict, a final chunk of exactly 3000 characters falls into
                // the else branch, which yields the same slice.
                if (i + 3000 < result.length()) {
                    String output = result.substring(i, i + 3000);
                    if (i == 0) {
                        LoggerChannels.HTTP.log("Response    %s \nResult      %s", call.request().url(), output);
                    } else {
                        System.out.println(output);
                    }
                } else {
                    String output = result.substring(i, result.length());
                    if (i == 0) {
                        LoggerChannels.HTTP.log("Response    %s \nResult      %s", call.request().url(), output);
                    } else {
                        System.out.println(output);
                    }
                }
            }
        } else {
            LoggerChannels.HTTP.log("Response    %s \nResult      %s", call.request().url(), result);
        }
    }

}
