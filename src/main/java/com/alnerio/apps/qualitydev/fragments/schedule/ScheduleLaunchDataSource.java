package com.alnerio.apps.qualitydev.fragments.schedule;

import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity18.Activity18Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求日程的一页：我的发起（类型 3）
 */
class ScheduleLaunchDataSource implements Func1<Integer, Observable<Activity18Response>> {

    private final ScheduleLaunchFragment fragment;

    ScheduleLaunchDataSource(ScheduleLaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Activity18Response> call(Integer start) {
        return HttpRequest.getScheduleList("3", String.valueOf(start));
    }
}
