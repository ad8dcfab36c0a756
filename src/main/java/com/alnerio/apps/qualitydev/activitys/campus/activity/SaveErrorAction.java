/*
 * Runs on the save response of AchieveManagerActivity. The loading dialog is dismissed whatever
 * the result, and a result code other than "0" shows the server's message. Success is left to
 * SaveSuccessAction.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import rx.functions.Action1;

/**
 * 保存请求结束：关掉加载框，失败时提示原因
 */
class SaveErrorAction implements Action1<BaseResponse> {

    private final AchieveManagerActivity activity;

    SaveErrorAction(AchieveManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(BaseResponse response) {
        LoadingDialogs.dismiss();
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
        }
    }
}
