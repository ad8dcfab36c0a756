/*
 * Turns the sign-in content string into a QR code bitmap through QrCodeEncoder. The size comes
 * from the sao_yi_sao dimension resource, read through the activity's getDimen.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.graphics.Bitmap;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.zxing.encoding.QrCodeEncoder;

import rx.functions.Func1;

/**
 * 把签到内容编成二维码图片
 */
class QrCodeEncodeFunc implements Func1<String, Bitmap> {

    private final SignInManagementActivity activity;

    QrCodeEncodeFunc(SignInManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap call(String content) {
        return QrCodeEncoder.encode(content, activity.getDimen(R.dimen.sao_yi_sao));
    }
}
