/*
 * Filter step for an RxJava stream of captured files: it returns true only for a non-null file, so
 * a null result stops there and goes no further down the chain.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import java.io.File;

import rx.functions.Func1;

/**
 * 没拍到照片（文件不存在）时不往下走
 */
class CropResultSubscriber implements Func1<File, Boolean> {

    private final EvaluateActivity activity;

    CropResultSubscriber(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(File file) {
        return file != null;
    }
}
