/*
 * Receives upload packs for one photo on ReleaseActivityActivity and turns each into a progress
 * update keyed by the file's hashCode.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.common.model.FileEntry;
import com.alnerio.apps.qualitydev.http.entity.common.UploadPack;
import com.alnerio.apps.qualitydev.http.entity.common.UploadedImage;

import java.io.File;

import rx.functions.Action1;

/**
 * 上传进度更新到格子上；传完记下服务器给的 id，没有 id 算失败
 */
class UploadSuccessListener implements Action1<UploadPack> {

    private final ReleaseActivityActivity activity;
    private final File file;
    private final FileEntry uploadFile;

    UploadSuccessListener(ReleaseActivityActivity activity, File file, FileEntry uploadFile) {
        this.activity = activity;
        this.file = file;
        this.uploadFile = uploadFile;
    }

    @Override
    public void call(UploadPack uploadPack) {
        UploadedImage result = uploadPack.getImage();
        // A pack without an image is an in-progress update, and its percent is passed straight
        // through.
        if (result == null) {
            activity.onUploadProgress(file.hashCode(), uploadPack.getPercent());
        } else if (result.getId() != null) {
            // The server id is stored both as the entry's message and in mUploadedCache, keyed by
            // that entry, and then progress is set to 100.
            uploadFile.setMessage(result.getId());
            activity.mUploadedCache.put(uploadFile, result.getId());
            activity.onUploadProgress(file.hashCode(), 100);
        } else {
            // An image with a null id is treated like an error and reported as -1.
            activity.onUploadProgress(file.hashCode(), -1);
        }
    }
}
