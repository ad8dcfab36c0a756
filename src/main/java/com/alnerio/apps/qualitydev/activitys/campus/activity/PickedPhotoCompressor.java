/*
 * Maps one picked image path to a FileEntry. Files larger than 200 KB are compressed into the app
 * cache directory, and the result is remembered in the activity's mCompressedCache so the same
 * path is compressed only once.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.common.download.FileUtils;
import com.alnerio.apps.qualitydev.common.model.FileEntry;

import java.io.File;

import rx.functions.Func1;

/**
 * 选中的一张图：超过 200KB 的压缩一次并缓存，小图直接用原文件
 */
class PickedPhotoCompressor implements Func1<String, FileEntry> {

    private final ReleaseActivityActivity activity;

    PickedPhotoCompressor(ReleaseActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public FileEntry call(String path) {
        File realFile = activity.mCompressedCache.get(path);
        if (realFile == null) {
            realFile = new File(path);
            // The limit is 200 * 1024 = 204800 bytes, so a file of exactly that size is used as
            // is. Small files are not put in the cache.
            if (realFile.length() > (200 * 1024)) {
                realFile = FileUtils.compressImage(path, FileUtils.getCacheDir(activity).getAbsolutePath());
                activity.mCompressedCache.put(path, realFile);
            }
        }
        return new FileEntry(realFile);
    }
}
