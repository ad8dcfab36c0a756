/*
 * Receives the label list for ActivityLabelActivity: each emitted list replaces the screen's
 * labels, and fillLabels redraws them. Completion or error closes the loading dialog.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.http.entity.common.Label;

import java.util.List;

import rx.Subscriber;

/**
 * 活动可选的标签到了：和传进来的选中状态合并后显示
 */
class LabelListCallback extends Subscriber<List<Label>> {

    private final ActivityLabelActivity activity;

    LabelListCallback(ActivityLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        LoadingDialogs.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialogs.dismiss();
        // An error ends the stream without onCompleted, so the dialog is dismissed here too. The
        // toast text is fixed rather than taken from the server.
        ToastUtils.show(activity, "获取标签失败");
    }

    @Override
    public void onNext(List<Label> labels) {
        activity.labels = labels;
        activity.fillLabels();
    }
}
