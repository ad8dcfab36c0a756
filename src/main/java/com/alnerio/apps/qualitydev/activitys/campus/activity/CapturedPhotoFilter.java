/*
 * Lets only non-null files through the captured-photo stream; it checks for null only, not whether
 * the file exists on disk.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import java.io.File;

import rx.functions.Func1;

/**
 * 没拍到照片（文件不存在）时不往下走
 */
class CapturedPhotoFilter implements Func1<File, Boolean> {

    private final ReleaseActivityActivity activity;

    CapturedPhotoFilter(ReleaseActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(File file) {
        return file != null;
    }
}
