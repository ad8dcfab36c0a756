/*
 * When the detail call returns "0" with a body, passes the activity's attachment list to
 * SignUpListActivity.initAttachments, turning a null list into an empty one.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;

import rx.functions.Action1;

/**
 * 活动详情到了：记下活动附件是否已下载；失败时提示原因
 */
class ActivityDetailResultAction implements Action1<Activity04Response> {

    private final SignUpListActivity activity;

    ActivityDetailResultAction(SignUpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Activity04Response response) {
        // A "0" with a null body also falls to the toast branch, which shows whatever message the
        // server sent.
        if ("0".equals(response.getResultCode()) && response.getBody() != null) {
            activity.initAttachments(ListUtils.emptyIfNull(response.getBody().getAttachment_list()));
        } else {
            ToastUtils.show(activity, response.getResultMessage());
        }
    }
}
