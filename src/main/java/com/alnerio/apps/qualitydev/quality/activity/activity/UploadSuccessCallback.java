/*
 * Receives upload events for one file, keyed back to the grid by the file's hashCode. An event
 * without an image is a progress tick and forwards its percent. An image with an id stores that id
 * on the entry and in the activity's mUploadedCache, then reports 100. An image without an id
 * reports -1, the same failure value UploadErrorCallback uses.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import com.alnerio.apps.qualitydev.common.model.FileEntry;
import com.alnerio.apps.qualitydev.http.entity.common.UploadPack;
import com.alnerio.apps.qualitydev.http.entity.common.UploadedImage;

import java.io.File;

import rx.functions.Action1;

/**
 * 上传进度更新到格子上；传完记下服务器给的 id，没有 id 算失败
 */
class UploadSuccessCallback implements Action1<UploadPack> {

    private final EvaluateActivity activity;
    private final File file;
    private final FileEntry uploadFile;

    UploadSuccessCallback(EvaluateActivity activity, File file, FileEntry uploadFile) {
        this.activity = activity;
        this.file = file;
        this.uploadFile = uploadFile;
    }

    @Override
    public void call(UploadPack uploadPack) {
        UploadedImage result = uploadPack.getImage();
        if (result == null) {
            activity.onUploadProgress(file.hashCode(), uploadPack.getPercent());
        } else if (result.getId() != null) {
            uploadFile.setMessage(result.getId());
            activity.mUploadedCache.put(uploadFile, result.getId());
            activity.onUploadProgress(file.hashCode(), 100);
        } else {
            activity.onUploadProgress(file.hashCode(), -1);
        }
    }
}
