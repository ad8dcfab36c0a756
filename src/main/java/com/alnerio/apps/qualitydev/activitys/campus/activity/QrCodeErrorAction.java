/*
 * When QR code generation fails on SignInManagementActivity, any Throwable just shows a fixed
 * failure toast, with no logging and no retry.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

import rx.functions.Action1;

/**
 * 二维码生成失败时提示
 */
class QrCodeErrorAction implements Action1<Throwable> {

    private final SignInManagementActivity activity;

    QrCodeErrorAction(SignInManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        ToastUtils.show(activity, "生成二维码失败!");
    }
}
