/*
 * Turns a page number into the activity search for SearchAllFragment's keyword and records the
 * page on the fragment.
 */
package com.alnerio.apps.qualitydev.fragments.search;

import com.alnerio.apps.qualitydev.component.constants.VersionValues;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity03.Activity03Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * 一页要加载时查找关键字的活动；第一页时列表清空并先查找部落
 */
class SearchRequestMapper implements Func1<Integer, Observable<Activity03Response>> {
    private final SearchAllFragment fragment;

    SearchRequestMapper(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Activity03Response> call(Integer page) {
        fragment.pageIndex = page;
        if (page == 0) {
            // Clearing before the tribe request means tribe rows and the first activities land in
            // an empty list, whichever response arrives first.
            fragment.items.clear();
            fragment.loadTribeList();
        }
        // The offset is page times pageLimit; for example, page 2 with a limit of 10 sends "20".
        return HttpRequest.getActivityList(String.valueOf(page * VersionValues.pageLimit), fragment.keyword);
    }
}
