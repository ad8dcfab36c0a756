/*
 * Maps a start value to the schedule-list request, sending the fixed type and the start as a
 * decimal string. The shown subclasses only choose the type.
 */
package com.alnerio.apps.qualitydev.fragments.schedule;

import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity18.Activity18Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求日程的一页：type 0 全部，1 我的报名，2 我的关注，3 我的发起
 */
class ScheduleDataSource implements Func1<Integer, Observable<Activity18Response>> {

    private final String type;

    ScheduleDataSource(String type) {
        this.type = type;
    }

    @Override
    public Observable<Activity18Response> call(Integer start) {
        return HttpRequest.getScheduleList(type, String.valueOf(start));
    }
}
