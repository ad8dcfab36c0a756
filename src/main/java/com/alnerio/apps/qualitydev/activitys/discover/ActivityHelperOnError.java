package com.alnerio.apps.qualitydev.activitys.discover;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.component.constants.VersionValues;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.advice.advice06.Advice06Response;

import rx.functions.Action1;

/**
 * 一页活动消息加入列表；出错时提示
 */
class ActivityHelperOnError implements Action1<Advice06Response> {

    private final ActivityHelperActivity activity;

    ActivityHelperOnError(ActivityHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Advice06Response response) {
        activity.swipe.setRefreshing(false);
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(response.getResultMessage());
            return;
        }
        if (activity.subjectCount == 0) {
            activity.mTemplates.clear();
        }
        for (Advice06Response.Message message : response.getBody().getMessage_list()) {
            activity.mTemplates.add(new ActivityListModel.MessageItem(message));
        }
        activity.subjectCount += response.getBody().getMessage_list().size();
        activity.hasNext = response.getBody().getMessage_list().size() >= VersionValues.pageLimit;
        if (activity.subjectCount == 0) {
            activity.mTemplates.add(new ActivityListModel.EmptyItem("暂无活动消息", 0, activity.scroll.getHeight()));
        }
        activity.mAdapter.notifyDataSetChanged();
    }
}
