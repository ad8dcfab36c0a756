/*
 * Mapping step for a captured photo on ReleaseActivityActivity. It records the photo's path, then
 * returns a FileEntry for either the original file or a compressed copy in the cache directory.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.common.download.FileUtils;
import com.alnerio.apps.qualitydev.common.model.FileEntry;

import java.io.File;

import rx.functions.Func1;

/**
 * 拍到的照片记进已选路径；超过 200KB 的压缩一次并缓存
 */
class CapturedPhotoCompressor implements Func1<File, FileEntry> {

    private final ReleaseActivityActivity activity;

    CapturedPhotoCompressor(ReleaseActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public FileEntry call(File file) {
        String path = file.getAbsolutePath();
        // The path is recorded before compression is attempted.
        activity.mPath.add(path);
        File realFile = activity.mCompressedCache.get(path);
        // Example: a 150 KB photo is used as is. A 300 KB photo (307200 > 204800 bytes) is
        // compressed once, and later calls for the same path reuse the cached file.
        if (realFile == null && file.length() > (200 * 1024)) {
            realFile = FileUtils.compressImage(path, FileUtils.getCacheDir(activity).getAbsolutePath());
            activity.mCompressedCache.put(path, realFile);
        }
        return new FileEntry(realFile == null ? file : realFile);
    }
}
