/*
 * Turns a paging start offset into the sign-up list request for the activity's activityId. The
 * activity's status is read at call time, so a menu change applies to the next page fetched.
 * Status is null for the first menu item and "1" for the second.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity11.Activity11Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求报名名单的一页，按菜单选的状态（已报名/已中签）
 */
class SignUpListRequestFunc implements Func1<Integer, Observable<Activity11Response>> {

    private final SignUpListActivity activity;

    SignUpListRequestFunc(SignUpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Activity11Response> call(Integer start) {
        return HttpRequest.getSignUpList(String.valueOf(start), activity.activityId, activity.status);
    }
}
