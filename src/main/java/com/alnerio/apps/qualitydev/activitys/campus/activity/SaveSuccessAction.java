/*
 * Handles the achievement-list save on AchieveManagerActivity. Only a result code of "0" toasts
 * and finishes the screen. Other codes are ignored here, because SaveErrorAction shows their
 * message and closes the loading dialog.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import rx.functions.Action1;

/**
 * 成就清单保存好了：提示并关闭
 */
class SaveSuccessAction implements Action1<BaseResponse> {

    private final AchieveManagerActivity activity;

    SaveSuccessAction(AchieveManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(BaseResponse response) {
        if ("0".equals(response.getResultCode())) {
            ToastUtils.show(activity, "保存成功");
            activity.finish();
        }
    }
}
