/*
 * Hands the first check-in page body to SignInManagementActivity.fillData when the result code is
 * "0" and a body is present. Any other reply shows the server's message.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.activity14.Activity14Response;

import rx.functions.Action1;

/**
 * 签到名单的第一页：成功时填入签到人数和头像，失败时提示原因
 */
class CheckInListResultAction implements Action1<Activity14Response> {

    private final SignInManagementActivity activity;

    CheckInListResultAction(SignInManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Activity14Response response) {
        if ("0".equals(response.getResultCode()) && response.getBody() != null) {
            activity.fillData(response.getBody());
        } else {
            // This toast overload takes no context, unlike the other handlers here, which pass the
            // activity.
            ToastUtils.show(response.getResultMessage());
        }
    }
}
