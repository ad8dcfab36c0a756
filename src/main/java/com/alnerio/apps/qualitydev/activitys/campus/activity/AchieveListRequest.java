/*
 * Maps a page number to the achievement-list request for the screen's activityid.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity28.Activity28Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求活动的成就清单
 */
class AchieveListRequest implements Func1<Integer, Observable<Activity28Response>> {

    private final AchieveManagerActivity activity;

    AchieveListRequest(AchieveManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Activity28Response> call(Integer page) {
        // The page argument is ignored: the whole list arrives in one response, which is why
        // AchieveListAction sets hasNext to false.
        return HttpRequest.getActivityAchieveList(activity.activityid);
    }
}
