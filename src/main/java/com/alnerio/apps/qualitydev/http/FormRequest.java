/*
 * Wraps one form POST in an Observable. Each subscription sends the request to the URL from
 * getHostUrl(host) and reports through an HttpCallBack. Both success and failure arrive as onNext
 * with a BaseResponse, never as onError, and onFinish completes the stream. Callers tell the two
 * outcomes apart by resultCode.
 */
package com.alnerio.apps.qualitydev.http;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 当前版本的表单请求（host_*）给 HttpRequest 的旧方法用：结果以 BaseResponse 发出，成功时 resultCode 为 "0"
 */
class FormRequest extends BaseApiRequest {

    /**
     * Returns the base class's map from getHashMap, for callers to fill before calling post.
     */
    static Map<String, String> params() {
        return getHashMap();
    }

    static <T> Observable<BaseResponse<T>> post(final int host, final Map<String, String> params, final TypeReference<T> type) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse<T>>() {
            @Override
            public void call(final Subscriber<? super BaseResponse<T>> subscriber) {
                post(getHostUrl(host), params, new HttpCallBack<T>(type) {
                    @Override
                    public void onResponse(HttpResponse<T> result) {
                        BaseResponse<T> response = new BaseResponse<>();
                        // The success code is set to "0" here to match the check callers make, and
                        // the body is the callback's parsed data.
                        response.setResultCode("0");
                        response.setResultMessage(result.getMsg());
                        response.setBody(result.getData());
                        subscriber.onNext(response);
                    }

                    @Override
                    public void onFailure(HttpResponse<T> result) {
                        // The base failure handling runs first. The response then carries the
                        // numeric code as a string and the message, with no body set.
                        super.onFailure(result);
                        BaseResponse<T> response = new BaseResponse<>();
                        response.setResultCode(String.valueOf(result.getCode()));
                        response.setResultMessage(result.getMsg());
                        subscriber.onNext(response);
                    }

                    @Override
                    public void onFinish() {
                        subscriber.onCompleted();
                    }
                }.mCallback);
            }
        });
    }
}
