package com.alnerio.apps.qualitydev.fragments.schedule;

import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity18.Activity18Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求日程的一页：我的报名（类型 1）
 */
class ScheduleSignDataSource implements Func1<Integer, Observable<Activity18Response>> {

    private final ScheduleSignFragment fragment;

    ScheduleSignDataSource(ScheduleSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Activity18Response> call(Integer start) {
        return HttpRequest.getScheduleList("1", String.valueOf(start));
    }
}
