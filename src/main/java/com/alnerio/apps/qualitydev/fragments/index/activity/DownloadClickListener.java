/*
 * Opens the attachment download dialog for an activity's attachments.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.view.View;

import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;
import com.alnerio.apps.qualitydev.utils.dialog.AttachmentDownloader;

import java.util.List;

/**
 * 点“下载”：打开附件列表，从中下载
 */
class DownloadClickListener implements View.OnClickListener {

    private final ActivityDetailWebFragment fragment;
    private final List<Activity04Response.Attachment> attachments;

    DownloadClickListener(ActivityDetailWebFragment fragment, List<Activity04Response.Attachment> attachments) {
        this.fragment = fragment;
        this.attachments = attachments;
    }

    @Override
    public void onClick(View v) {
        // The downloader is created on the first click and reused afterwards. Attachments passed
        // to later listeners do not replace the ones it was built with.
        if (fragment.downloader == null) {
            fragment.downloader = new AttachmentDownloader(fragment.getActivity(), attachments);
        }
        fragment.downloader.show();
    }
}
