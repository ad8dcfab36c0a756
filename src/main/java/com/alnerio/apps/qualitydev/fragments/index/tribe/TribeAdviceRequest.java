/*
 * Maps a page number to the comment request for the fragment's tribe, sending the current user id
 * and the page as a decimal string.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.advice.advice16.Advice16Response;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求部落留言的一页：部落（tribe）下的评论，角色标识 1，与点击时传给详情页的一致
 */
class TribeAdviceRequest implements Func1<Integer, Observable<Advice16Response>> {

    private final TribeMessageFragment fragment;

    TribeAdviceRequest(TribeMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Advice16Response> call(Integer page) {
        // The page number is sent as it is, not converted to an offset.
        return HttpRequest.getCommentList(UserInfo.getId(), String.valueOf(page), "1", "tribe", fragment.tribeId);
    }
}
