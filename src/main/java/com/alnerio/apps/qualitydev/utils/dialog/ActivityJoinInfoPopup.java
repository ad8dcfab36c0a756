/*
 * Shows one registration's name and message in a left-aligned button dialog through DialogHelper.
 * Whether it has one button or two depends on the attachment list. Apart from the activity and the
 * listener it keeps no state, so one instance can show many entries in turn.
 */
package com.alnerio.apps.qualitydev.utils.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;

import java.util.List;

/**
 * 一个报名的留言；有附件时多一个“附件”按钮，交给监听去下载
 */
public class ActivityJoinInfoPopup {

    public interface OnAttachmentsClickListener {
        void onAttachmentsClick(List<Activity04Response.Attachment> attachments);
    }

    private final Activity activity;
    private final OnAttachmentsClickListener listener;

    public ActivityJoinInfoPopup(Activity activity, OnAttachmentsClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show(String name, String message, final List<Activity04Response.Attachment> attachments) {
        Btn ok = new Btn(R.string.confirm, null);
        // Null and empty lists take the same path: only the confirm button, which is given a null
        // click listener.
        if (attachments == null || attachments.isEmpty()) {
            DialogHelper.showButtonDialog(activity, name, message, Gravity.LEFT, ok);
            return;
        }
        // The label carries the count, so three attachments give 附件(3).
        Btn download = new Btn("附件(" + attachments.size() + ")", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAttachmentsClick(attachments);
            }
        });
        DialogHelper.showButtonDialog(activity, name, message, Gravity.LEFT, download, ok);
    }
}
