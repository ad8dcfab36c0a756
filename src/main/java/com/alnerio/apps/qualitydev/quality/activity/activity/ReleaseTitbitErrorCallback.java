/*
 * Handles the publish response by always dismissing the loading dialog first. It then shows the
 * server's message for any result code other than "0", including null; a "0" result produces
 * nothing here.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.quality.activity.model.activity33.Activity33Response;

import rx.functions.Action1;

/**
 * 发布请求回来后关掉加载框；失败时提示原因
 */
class ReleaseTitbitErrorCallback implements Action1<Activity33Response> {

    private final EvaluateActivity activity;

    ReleaseTitbitErrorCallback(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Activity33Response response) {
        LoadingDialogs.dismiss();
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
        }
    }
}
