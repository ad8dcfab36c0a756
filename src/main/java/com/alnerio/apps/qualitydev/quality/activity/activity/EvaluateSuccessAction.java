/*
 * Parameterless RxJava action that dismisses the loading dialog through the static
 * LoadingDialogs.dismiss call, reading no state from the activity.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import rx.functions.Action0;

/**
 * 评价请求结束（成功、失败或无结果）时关掉加载框
 */
class EvaluateSuccessAction implements Action0 {

    private final EvaluateActivity activity;

    EvaluateSuccessAction(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        LoadingDialogs.dismiss();
    }
}
