/*
 * Builds the recommended-tribes request for a page from MoreRecTribeActivity's subjectCount, which
 * the page action updates after each page.
 */
package com.alnerio.apps.qualitydev.activitys.mine.tribe;

import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe01.Tribe01Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求推荐的部落的一页，从已加载的条数开始；第一页重新计数
 */
class RecTribeNextAction implements Func1<Integer, Observable<Tribe01Response>> {

    private final MoreRecTribeActivity activity;

    RecTribeNextAction(MoreRecTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Tribe01Response> call(Integer page) {
        // Page 0 zeroes the offset first, so a reload asks from the start rather than after the
        // tribes already listed.
        if (page == 0) {
            activity.subjectCount = 0;
        }
        return HttpRequest.getRecomentTribeList(String.valueOf(activity.subjectCount));
    }
}
