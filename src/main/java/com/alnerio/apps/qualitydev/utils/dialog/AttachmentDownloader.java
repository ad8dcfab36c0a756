/*
 * Draws one clickable TextView per attachment from a list held by reference, and starts a download
 * when a row still marked "0" is tapped. Rows read status and progress straight from each
 * Attachment, so what they show changes only when refresh runs again after those objects change.
 * Progress, errors and completion leave through RxBus events keyed by attachment id, not through
 * this dialog.
 */
package com.alnerio.apps.qualitydev.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.common.model.DownloadProgressEvent;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;
import com.hwangjr.rxbus.RxBus;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 活动附件的下载框：每个附件一行，显示它的下载状态（"0" 未下载，"1" 下载中，"2" 已下载）；
 * 点未下载的一行就下载到它的本地路径，进度以 "attachments_download_progress" 发出（-1 出错，100 完成）
 */
public class AttachmentDownloader extends Dialog {

    private final List<Activity04Response.Attachment> attachments;
    private final LinearLayout container;

    public AttachmentDownloader(Activity activity, List<Activity04Response.Attachment> attachments) {
        super(activity);
        this.attachments = attachments;
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 density-independent pixels to pixels; at a density of 2.0 that is 32 px on
        // each side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        container.setPadding(padding, padding, padding, padding);
        setContentView(container);
        setTitle("附件");
        refresh();
    }

    /**
     * 按附件现在的状态重画各行
     */
    public void refresh() {
        // Clearing first keeps exactly one row per attachment, however often refresh is called.
        container.removeAllViews();
        for (final Activity04Response.Attachment attachment : attachments) {
            TextView row = new TextView(getContext());
            row.setPadding(0, 12, 0, 12);
            row.setText(attachment.getName() + "  " + getStatusText(attachment));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the exact string "0" starts a download. A null status or any other
                    // value leaves the tap without effect.
                    if ("0".equals(attachment.getStatus())) {
                        download(attachment);
                    }
                }
            });
            container.addView(row);
        }
    }

    private String getStatusText(Activity04Response.Attachment attachment) {
        if ("2".equals(attachment.getStatus())) {
            return "已下载";
        } else if ("1".equals(attachment.getStatus())) {
            // The in-progress label appends the stored progress; a progress of 45 ends the text
            // with "45%".
            return "下载中 " + attachment.getProgress() + "%";
        }
        return "下载";
    }

    private void download(final Activity04Response.Attachment attachment) {
        // The item is marked "1" and redrawn before the request starts, so its row stops starting
        // downloads at once.
        attachment.setStatus("1");
        refresh();
        HttpRequest.downloadFile(attachment.getId(), attachment.getLocalPath())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer progress) {
                        // Each progress value is posted together with the attachment id, so
                        // subscribers can tell concurrent downloads apart.
                        RxBus.get().post("attachments_download_progress",
                                new DownloadProgressEvent(attachment.getId(), progress));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        RxBus.get().post("attachments_download_progress",
                                new DownloadProgressEvent(attachment.getId(), -1));
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        RxBus.get().post("attachments_download_progress",
                                new DownloadProgressEvent(attachment.getId(), 100));
                    }
                });
    }
}
