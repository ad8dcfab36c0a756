/*
 * Static entry point for the evaluation-detail call. It hands an Advice21Request to postJson from
 * BaseHttpRequest and returns an Observable typed to Advice21Response.
 */
package com.alnerio.apps.qualitydev.quality.mine.activity.http;

import com.alnerio.apps.qualitydev.http.BaseHttpRequest;
import com.alnerio.apps.qualitydev.quality.mine.activity.model.advice21.Advice21Request;
import com.alnerio.apps.qualitydev.quality.mine.activity.model.advice21.Advice21Response;

import rx.Observable;

/**
 * 我的活动的请求
 */
public class MineActivityHttpRequest extends BaseHttpRequest {

    /**
     * 评价详情
     */
    public static Observable<Advice21Response> getEvaluateDetail(Advice21Request request) {
        // The class literal tells postJson which response type to build.
        return postJson(request, Advice21Response.class);
    }
}
