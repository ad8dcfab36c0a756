/*
 * Ends the two-step edit flow on EditActivityActivity. A "0" code from the label update toasts
 * success and closes the screen. Any other code shows the server's message and leaves the screen
 * open.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import rx.functions.Action1;

/**
 * 活动标签改好了：提示成功并关闭；失败时提示原因
 */
class UpdateLabelCallback implements Action1<BaseResponse> {

    private final EditActivityActivity activity;

    UpdateLabelCallback(EditActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(BaseResponse response) {
        if ("0".equals(response.getResultCode())) {
            ToastUtils.show(activity, "修改成功");
            activity.finish();
        } else {
            ToastUtils.show(activity, response.getResultMessage());
        }
    }
}
