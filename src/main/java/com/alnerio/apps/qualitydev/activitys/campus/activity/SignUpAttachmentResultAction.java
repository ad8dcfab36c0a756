/*
 * Handles one sign-up's message-and-attachment response on SignUpListActivity. On a "0" code with
 * a body, the attachment list (empty when null) goes first to initAttachments. It then goes to
 * activityJoinInfoPop.show together with the joiner's username and message. Any other answer shows
 * the server's message.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity11.Activity11Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity12.Activity12Response;

import java.util.List;

import rx.functions.Action1;

/**
 * 一个报名的留言和附件到了：记下附件是否已下载，弹出留言；失败时提示原因
 */
class SignUpAttachmentResultAction implements Action1<Activity12Response> {

    private final SignUpListActivity activity;
    private final Activity11Response.Join join;

    SignUpAttachmentResultAction(SignUpListActivity activity, Activity11Response.Join join) {
        this.activity = activity;
        this.join = join;
    }

    @Override
    public void call(Activity12Response response) {
        // A success code with a null body counts as a failure and toasts the result message.
        if ("0".equals(response.getResultCode()) && response.getBody() != null) {
            List<Activity04Response.Attachment> attachments = ListUtils.emptyIfNull(response.getBody().getAttachment_list());
            // initAttachments runs before show, so the popup opens only after the activity has
            // processed the same list.
            activity.initAttachments(attachments);
            activity.activityJoinInfoPop.show(join.getUsername(), response.getBody().getMessage(), attachments);
        } else {
            ToastUtils.show(activity, response.getResultMessage());
        }
    }
}
