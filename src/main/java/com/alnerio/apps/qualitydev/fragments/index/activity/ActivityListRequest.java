/*
 * Builds the request for one page of activities, starting at the given offset.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity03.Activity03Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求活动列表的一页：搜索的关键字和分类取自页面
 */
class ActivityListRequest implements Func1<Integer, Observable<Activity03Response>> {

    private final ActivityContentFragment fragment;

    ActivityListRequest(ActivityContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Activity03Response> call(Integer start) {
        // The keyword and catalogs are read from the fragment on every call, so changes to them
        // take effect on the next page requested.
        return HttpRequest.getActivityList(String.valueOf(start), fragment.searchKeyword, fragment.catalogs);
    }
}
