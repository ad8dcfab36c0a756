/*
 * Maps a start value to the request for followed tribes, sending the start unchanged as a decimal
 * string.
 */
package com.alnerio.apps.qualitydev.fragments.mine;

import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe14.Tribe14Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求关注的部落的一页
 */
class TribeDataSource implements Func1<Integer, Observable<Tribe14Response>> {

    private final AttentionTribeFragment fragment;

    TribeDataSource(AttentionTribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Tribe14Response> call(Integer start) {
        // The start is not scaled by a page size here.
        return HttpRequest.getAttentionTribeList(String.valueOf(start));
    }
}
