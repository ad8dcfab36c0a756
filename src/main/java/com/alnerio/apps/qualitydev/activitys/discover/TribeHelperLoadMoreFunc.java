/*
 * Turns a page index into a helper-message request of type "030", with the index sent as a string.
 * Page 0 also clears the loaded count, so the result counts as a fresh list.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.advice.advice06.Advice06Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求一页部落消息（类型 030）；第一页重新计数
 */
class TribeHelperLoadMoreFunc implements Func1<Integer, Observable<Advice06Response>> {

    private final TribeHelperActivity activity;

    TribeHelperLoadMoreFunc(TribeHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Advice06Response> call(Integer page) {
        if (page == 0) {
            activity.subjectCount = 0;
        }
        return HttpRequest.getHelperMessages("030", String.valueOf(page));
    }
}
