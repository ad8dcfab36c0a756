/*
 * Fits the shared ListPageAction to the activity-helper feed. It reads message_list from each
 * response, wraps each message in a MessageItem, and uses the activity's subjectCount and hasNext
 * as the paging state. The empty-list text is passed to the base class.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.http.entity.advice.advice06.Advice06Response;
import com.alnerio.apps.qualitydev.utils.ui.ListPageAction;

import java.util.List;

/**
 * 一页活动消息加入列表；出错时提示
 */
class ActivityHelperPageAction extends ListPageAction<Advice06Response, Advice06Response.Message> {

    private final ActivityHelperActivity activity;

    ActivityHelperPageAction(ActivityHelperActivity activity) {
        super(activity.swipe, activity.scroll, activity.mTemplates, "暂无活动消息");
        this.activity = activity;
    }

    @Override
    protected List<Advice06Response.Message> items(Advice06Response response) {
        return response.getBody().getMessage_list();
    }

    @Override
    protected void add(List<ActivityListModel.ListItem> templates, Advice06Response.Message message) {
        templates.add(new ActivityListModel.MessageItem(message));
    }

    @Override
    protected int count() {
        // The number of items already loaded; ActivityHelperPageRequest sets it back to 0 for page
        // 0.
        return activity.subjectCount;
    }

    @Override
    protected void setPage(int count, boolean hasNext) {
        // Written back so ActivityHelperPageFilter can decide whether a further page may load.
        activity.subjectCount = count;
        activity.hasNext = hasNext;
    }
}
