/*
 * Stores the detail body in EditActivityActivity.activityData and then calls initView, so initView
 * can read it.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;

import rx.functions.Action1;

/**
 * 活动详情到了：记下并填到编辑页上
 */
class ActivityDetailSuccessListener implements Action1<Activity04Response> {

    private final EditActivityActivity activity;

    ActivityDetailSuccessListener(EditActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Activity04Response response) {
        // Failures are not reported here; ActivityDetailErrorListener shows the toast for them.
        if ("0".equals(response.getResultCode()) && response.getBody() != null) {
            activity.activityData = response.getBody();
            activity.initView();
        }
    }
}
