/*
 * Immutable carrier of an attachment id and its download progress value, with no setters after
 * construction.
 */
package com.alnerio.apps.qualitydev.common.model;

/**
 * 附件下载进度事件（RxBus）：progress 为 -1 表示失败，100 表示完成
 */
public class DownloadProgressEvent {

    private String attachmentId;
    private int progress;

    public DownloadProgressEvent(String attachmentId, int progress) {
        this.attachmentId = attachmentId;
        this.progress = progress;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public int getProgress() {
        return progress;
    }
}
