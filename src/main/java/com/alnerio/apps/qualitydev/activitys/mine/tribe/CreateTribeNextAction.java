/*
 * Builds the created-tribes request for a page from MoreCreateTribeActivity's subjectCount, which
 * the page action updates after each page.
 */
package com.alnerio.apps.qualitydev.activitys.mine.tribe;

import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe12.Tribe12Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求创建的部落的一页，从已加载的条数开始；第一页重新计数
 */
class CreateTribeNextAction implements Func1<Integer, Observable<Tribe12Response>> {

    private final MoreCreateTribeActivity activity;

    CreateTribeNextAction(MoreCreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Tribe12Response> call(Integer page) {
        // Page 0 zeroes the offset first, so a reload asks from the start rather than after the
        // tribes already listed.
        if (page == 0) {
            activity.subjectCount = 0;
        }
        return HttpRequest.getCreatTribeList(String.valueOf(activity.subjectCount));
    }
}
