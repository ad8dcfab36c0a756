/*
 * Adds a page of notifications to the activity's list model, then gives the whole list to the
 * adapter. A subjectCount of 0, set by NotificationPageRequest for page 0, signals a fresh list.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.quality.discover.model.Info;
import com.alnerio.apps.qualitydev.quality.discover.model.InfoList;

import java.util.List;

import rx.functions.Action1;

/**
 * 一页通知加入列表
 */
class NotificationLoadFetcher implements Action1<InfoList> {

    private final NotificationActivity activity;

    NotificationLoadFetcher(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(InfoList infoList) {
        activity.swipe.setRefreshing(false);
        // Cleared only for the first page; later pages are appended after the items already shown.
        if (activity.subjectCount == 0) {
            activity.mTemplates.clear();
        }
        // A null list counts as an empty page.
        List<Info> infos = ListUtils.emptyIfNull(infoList.getList());
        for (Info info : infos) {
            activity.mTemplates.add(new ActivityListModel.InfoItem(info));
        }
        activity.subjectCount += infos.size();
        // Read by NotificationPageFilter to allow or block the next page.
        activity.hasNext = infoList.isHaveMore();
        // If nothing has loaded at all, a placeholder as tall as the scroll view takes the list's
        // place.
        if (activity.subjectCount == 0) {
            activity.mTemplates.add(new ActivityListModel.EmptyItem("暂无通知", 0, activity.scroll.getHeight()));
        }
        activity.mAdapter.setData(activity.mTemplates);
    }
}
