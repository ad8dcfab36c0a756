/*
 * Acts only on a result code of exactly "0": it toasts success, sets RESULT_OK with no data Intent
 * and finishes the activity. Any other code, including null, is ignored here, and the loading
 * dialog is not touched.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.app.Activity;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.activity33.Activity33Response;

import rx.functions.Action1;

/**
 * 花絮发布成功：提示，带 RESULT_OK 回到上一页
 */
class ReleaseTitbitSuccessCallback implements Action1<Activity33Response> {

    private final EvaluateActivity activity;

    ReleaseTitbitSuccessCallback(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Activity33Response response) {
        if ("0".equals(response.getResultCode())) {
            ToastUtils.show(activity, "发布成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
