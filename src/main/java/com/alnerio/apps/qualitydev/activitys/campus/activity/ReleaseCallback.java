/*
 * Handles the server answer to publishing an activity on ReleaseActivityActivity.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import rx.functions.Action1;

/**
 * 活动发布的回应：放开提交锁；成功时提示并关闭，失败时提示原因
 */
class ReleaseCallback implements Action1<BaseResponse> {

    private final ReleaseActivityActivity activity;

    ReleaseCallback(ReleaseActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(BaseResponse response) {
        // The lock is released before the result is checked, so both success and failure let the
        // user submit again. A result code of "0" toasts and finishes the screen; any other code
        // shows the server's message.
        activity.lock.unlock();
        if ("0".equals(response.getResultCode())) {
            ToastUtils.show(activity, "发布成功");
            activity.finish();
        } else {
            ToastUtils.show(activity, response.getResultMessage());
        }
    }
}
