/*
 * Closes the loading dialog when a request ends, unless the host Activity is already finishing.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import rx.functions.Action0;

/**
 * 签到名单（或报名附件）请求结束（成功或出错）时关掉加载框
 */
class DismissLoadingAction implements Action0 {

    private final android.app.Activity activity;

    DismissLoadingAction(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        // Used with doOnTerminate, as in ConfirmDialogListener, so it runs after both success and
        // error.
        if (!activity.isFinishing()) {
            LoadingDialogs.dismiss();
        }
    }
}
