/*
 * Handles the reply to approving or rejecting one tribe application. On code "0" it confirms the
 * choice and removes that application's row from the activity's list. On any other code it only
 * shows the server's message.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.advice.advice06.Advice06Response;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import rx.functions.Action1;

/**
 * 审批成功：提示结果，这条申请从列表中去掉；失败时提示原因
 */
class TribeApplicationResultSubscriber implements Action1<BaseResponse> {

    private final TribeHelperActivity activity;
    private final Advice06Response.Message message;
    private final boolean agree;

    TribeApplicationResultSubscriber(TribeHelperActivity activity, Advice06Response.Message message, boolean agree) {
        this.activity = activity;
        this.message = message;
        this.agree = agree;
    }

    @Override
    public void call(BaseResponse response) {
        // A failed approval leaves the list unchanged.
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(response.getResultMessage());
            return;
        }
        ToastUtils.show(agree ? "已同意" : "已拒绝");
        for (ActivityListModel.ListItem item : activity.mTemplates) {
            // Matched by reference, so only the exact Message object behind this row is removed,
            // even if another holds equal data.
            if (item instanceof ActivityListModel.MessageItem && ((ActivityListModel.MessageItem) item).message == message) {
                // Stopping right after the removal avoids continuing the for-each over a list that
                // was just changed, which would throw a ConcurrentModificationException.
                activity.mTemplates.remove(item);
                break;
            }
        }
        activity.mAdapter.setData(activity.mTemplates);
    }
}
