/*
 * Starts a phone call intent: ACTION_CALL when CALL_PHONE is granted, otherwise ACTION_DIAL, which
 * only fills the number into the dialer.
 */
package com.alnerio.apps.qualitydev.component.toast;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

/**
 * 拨打电话：有拨号权限时直接呼叫，否则打开拨号盘并填好号码
 */
public class PhoneCaller {

    public static void call(Context context, String phone) {
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            intent = new Intent(Intent.ACTION_CALL, uri);
        } else {
            intent = new Intent(Intent.ACTION_DIAL, uri);
        }
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK;
        // without it startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Not caught here, so a device without a dialer passes ActivityNotFoundException to the
        // caller.
        context.startActivity(intent);
    }
}
