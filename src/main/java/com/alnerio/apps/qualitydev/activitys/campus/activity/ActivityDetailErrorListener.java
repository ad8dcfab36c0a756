/*
 * Handles the end of the detail request on EditActivityActivity. It pairs with
 * ActivityDetailSuccessListener, which fills the form only for "0" with a body, so a "0" without a
 * body shows nothing.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;

import rx.functions.Action1;

/**
 * 活动详情请求结束：关掉加载框，失败时提示原因
 */
class ActivityDetailErrorListener implements Action1<Activity04Response> {

    private final EditActivityActivity activity;

    ActivityDetailErrorListener(EditActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Activity04Response response) {
        // Dismissed before the result is checked, so the dialog closes on failure as well.
        LoadingDialogs.dismiss();
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
        }
    }
}
