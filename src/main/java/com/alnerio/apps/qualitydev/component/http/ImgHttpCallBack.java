/*
 * Delivers image-upload responses on a handler thread in the same way HttpCallBackNew does.
 * mCallback parses the body with the caller's TypeReference into an ImageResult and posts it.
 * postResultRun then calls onSuccess or onFailure, chosen by isSuccess, and finally onFinish. Code
 * -1 means a network failure, and -2 means an unusable server reply.
 */
package com.alnerio.apps.qualitydev.component.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.bean.ImageResult;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ImgHttpCallBack {
    /**
     * This must describe ImageResult or a subtype, because the parse result is cast. A mismatch is
     * caught in the parse block and becomes code -2.
     */
    private final TypeReference typeReference;
    /**
     * The handler is bound to the looper of whichever thread first initializes this class, which
     * is not necessarily the main looper.
     */
    private static Handler HANDLER_MAIN = new Handler(Looper.myLooper());

    public ImgHttpCallBack(TypeReference ref) {
        this.typeReference = ref;
    }

    private void postResult(final ImageResult result) {
        HANDLER_MAIN.post(new Runnable() {
            @Override
            public void run() {
                postResultRun(result);
            }
        });
    }

    /**
     * Package-private, so request code in this package can pass it to OkHttp.
     */
    Callback mCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            LoggerChannels.HTTP.error(e, "response " + call.request().url() + " fail");
            postResult(new ImageResult(-1, "网络异常"));
        }

        @Override
        public void onResponse(Call call, Response okResponse) throws IOException {
            String result = okResponse.body().string();
            LoggerChannels.HTTP.log("response " + call.request().url() + " " + result);
            ImageResult res;
            try {
                res = (ImageResult) JSON.parseObject(result, typeReference);
            } catch (Exception e) {
                LoggerChannels.HTTP.error(e, "response " + call.request().url() + " fail");
                res = new ImageResult(-2, "服务器返回异常");
            }
            postResult(res);
        }
    };

    private void postResultRun(ImageResult result) {
        // A null parse result is handled as a server error, so the subclass callbacks never
        // receive null.
        if (result == null) {
            result = new ImageResult(-2, "服务器返回异常");
        }
        if (result.isSuccess()) {
            onSuccess(result);
        } else {
            onFailure(result);
        }
        onFinish();
    }

    public void onSuccess(ImageResult res) {
    }

    /**
     * By default this shows the result's error text as a toast when it is non-empty. Overriding it
     * replaces that behavior.
     */
    public void onFailure(ImageResult res) {
        String content = res.getError();
        Context context = App.getContext();
        if (!TextUtils.isEmpty(content)) {
            if (context != null) {
                ToastUtils.showErrorToast(content);
            }
        }
    }

    public void onProgress(int progress) {
    }

    public void onFinish() {
    }

}
