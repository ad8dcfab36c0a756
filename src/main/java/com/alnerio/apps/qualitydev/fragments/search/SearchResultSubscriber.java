/*
 * Appends one page of found activities to SearchAllFragment's list, then refreshes the adapter and
 * stops the refresh indicator.
 */
package com.alnerio.apps.qualitydev.fragments.search;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.http.entity.activity.activity03.Activity03Response;

import java.util.List;

import rx.functions.Action1;

/**
 * 一页找到的活动加到列表后面
 */
class SearchResultSubscriber implements Action1<Activity03Response> {
    private final SearchAllFragment fragment;

    SearchResultSubscriber(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Activity03Response response) {
        List<Activity03Response.Activity> activities = response.getBody() == null ? null : response.getBody().getActivity_list();
        // hasMore depends on whether the page had any items, not whether it was full, so a short
        // page still allows one more request. A missing body counts as empty.
        fragment.hasMore = activities != null && !activities.isEmpty();
        if (activities != null) {
            for (Activity03Response.Activity activity : activities) {
                fragment.items.add(new ActivityListModel.ActivityItem(activity));
            }
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.swipe.setRefreshing(false);
    }
}
