/*
 * Handles the response to editing an activity on EditActivityActivity and decides whether a
 * second, label-changing request is needed.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.activity.activity08.Activity08Request;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

import rx.functions.Action1;

/**
 * 活动资料改好了：标签有增删时接着改标签，否则提示成功并关闭；失败时提示原因
 */
class UpdateActivityCallback implements Action1<BaseResponse> {

    private final EditActivityActivity activity;
    private final List<Activity08Request.Label> labels;

    UpdateActivityCallback(EditActivityActivity activity, List<Activity08Request.Label> labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public void call(BaseResponse response) {
        // A code other than "0" stops here with the server's message, so labels are sent only
        // after the main update has succeeded.
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
        } else if (labels.isEmpty()) {
            ToastUtils.show(activity, "修改成功");
            activity.finish();
        } else {
            activity.doChangeLabel(labels);
        }
    }
}
