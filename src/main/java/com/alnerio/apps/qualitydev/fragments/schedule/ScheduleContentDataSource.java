package com.alnerio.apps.qualitydev.fragments.schedule;

import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity18.Activity18Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求日程的一页：全部（类型 0）
 */
class ScheduleContentDataSource implements Func1<Integer, Observable<Activity18Response>> {

    private final ScheduleContentFragment fragment;

    ScheduleContentDataSource(ScheduleContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Activity18Response> call(Integer start) {
        return HttpRequest.getScheduleList("0", String.valueOf(start));
    }
}
