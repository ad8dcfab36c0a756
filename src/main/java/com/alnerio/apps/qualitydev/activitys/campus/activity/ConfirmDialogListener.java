/*
 * Acts as both the confirm button's click listener and the subscriber for the status-change reply
 * on ActivityManagementActivity. A click shows the loading dialog, sends changeActivityStatus, and
 * subscribes this same object. On "0" the screen's status is reset to match optrType; otherwise
 * the server message is toasted.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.view.View;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import rx.functions.Action1;

/**
 * 确认改变活动状态：发出请求，成功后按操作刷新状态，失败时提示原因
 */
class ConfirmDialogListener implements View.OnClickListener, Action1<BaseResponse> {

    private final ActivityManagementActivity activity;
    /**
     * Fixed per listener, so the reply applies the same operation that was sent.
     */
    private final String optrType;

    ConfirmDialogListener(ActivityManagementActivity activity, String optrType) {
        this.activity = activity;
        this.optrType = optrType;
    }

    @Override
    public void onClick(View v) {
        LoadingDialogs.show(activity, activity.getString(R.string.operating));
        HttpRequest.changeActivityStatus(activity.activityId, optrType)
                .doOnTerminate(new DismissLoadingAction(activity))
                .subscribe(this);
    }

    @Override
    public void call(BaseResponse response) {
        if ("0".equals(response.getResultCode())) {
            activity.resetStatus(optrType);
        } else {
            ToastUtils.show(activity, response.getResultMessage());
        }
    }
}
