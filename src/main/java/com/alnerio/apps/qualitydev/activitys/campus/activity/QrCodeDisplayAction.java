/*
 * The bitmap from the QR code chain is set on SignInManagementActivity's iv_qrcode image view.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.graphics.Bitmap;

import rx.functions.Action1;

/**
 * 显示生成的签到二维码
 */
class QrCodeDisplayAction implements Action1<Bitmap> {

    private final SignInManagementActivity activity;

    QrCodeDisplayAction(SignInManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Bitmap bitmap) {
        activity.iv_qrcode.setImageBitmap(bitmap);
    }
}
