/*
 * Builds the request for one page of an activity's sign-in list.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpRequest;
import com.alnerio.apps.qualitydev.quality.activity.model.activity14.Activity14Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求活动签到名单的一页，带搜索的名字
 */
class SignInRequestFactory implements Func1<Integer, Observable<Activity14Response>> {

    private final SignInListFragment fragment;

    SignInRequestFactory(SignInListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Activity14Response> call(Integer start) {
        // The two null arguments are passed unchanged. The keyword is read at call time, so a new
        // search applies to the next page requested.
        return ActivityHttpRequest.getCheckInList(String.valueOf(start), fragment.activityId, null, null,
                fragment.searchKeyword);
    }
}
