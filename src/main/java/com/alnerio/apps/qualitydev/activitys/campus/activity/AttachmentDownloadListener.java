/*
 * Opens an AttachmentDownloader popup on SignUpListActivity for the attachments that the join-info
 * popup hands over.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;
import com.alnerio.apps.qualitydev.utils.dialog.ActivityJoinInfoPopup;
import com.alnerio.apps.qualitydev.utils.dialog.AttachmentDownloader;

import java.util.List;

/**
 * 留言框的“附件”：列出这个报名的附件，点一个下载
 */
class AttachmentDownloadListener implements ActivityJoinInfoPopup.OnAttachmentsClickListener {

    private final SignUpListActivity activity;

    AttachmentDownloadListener(SignUpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachmentsClick(List<Activity04Response.Attachment> attachments) {
        // The popup is kept in attachmentPop so the screen holds a reference to the one on screen.
        // Each click builds a new popup and replaces the previous reference.
        activity.attachmentPop = new AttachmentDownloader(activity, attachments);
        activity.attachmentPop.show();
    }
}
