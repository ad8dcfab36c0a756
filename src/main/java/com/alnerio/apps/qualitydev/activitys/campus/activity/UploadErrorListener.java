/*
 * Marks a failed photo upload on ReleaseActivityActivity and shows a fixed failure toast.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

import java.io.File;

import rx.functions.Action1;

/**
 * 上传出错：这张标成失败并提示
 */
class UploadErrorListener implements Action1<Throwable> {

    private final ReleaseActivityActivity activity;
    private final File file;

    UploadErrorListener(ReleaseActivityActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void call(Throwable throwable) {
        // -1 is the progress value for a failed upload, keyed by the file's hashCode. It is the
        // same value UploadSuccessListener sends when no id comes back.
        activity.onUploadProgress(file.hashCode(), -1);
        ToastUtils.show(activity, "文件上传失败");
    }
}
