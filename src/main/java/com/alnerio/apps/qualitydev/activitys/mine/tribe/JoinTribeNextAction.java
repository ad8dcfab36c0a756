/*
 * Builds the joined-tribes request for a page from MoreJoinTribeActivity's subjectCount, which the
 * page action updates after each page.
 */
package com.alnerio.apps.qualitydev.activitys.mine.tribe;

import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe13.Tribe13Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求加入的部落的一页，从已加载的条数开始；第一页重新计数
 */
class JoinTribeNextAction implements Func1<Integer, Observable<Tribe13Response>> {

    private final MoreJoinTribeActivity activity;

    JoinTribeNextAction(MoreJoinTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Tribe13Response> call(Integer page) {
        // Page 0 zeroes the offset first, so a reload asks from the start rather than after the
        // tribes already listed.
        if (page == 0) {
            activity.subjectCount = 0;
        }
        return HttpRequest.getJoinTribeList(String.valueOf(activity.subjectCount));
    }
}
