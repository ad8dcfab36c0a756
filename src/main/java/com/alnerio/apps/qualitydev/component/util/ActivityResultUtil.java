package com.alnerio.apps.qualitydev.component.util;

import android.content.Intent;

import com.alnerio.apps.qualitydev.component.base.BaseActivity;

public class ActivityResultUtil {

    public interface OnResultListener{
        void onResult(Intent data);
    }

    public static void startForResult(BaseActivity activity, Intent intent, OnResultListener listener){
        // The mask keeps only bits 0, 4, 8 and 12, so the code is one of 16 values from 0 to
        // 0x1111 (4369).
        final int requestCode = intent.hashCode() & 0x1111;
        activity.addActivityResultCallback(new BaseActivity.ActivityResultCallback() {
            @Override
            public void onActivityResult(int _requestCode, int resultCode, Intent data) {
                // Fires for any resultCode, including cancelled results, where data may be null.
                if(_requestCode == requestCode){
                    // One result per start: a callback left behind would also take a later picker's result
                    // whose code collides (only 16 codes are possible).
                    activity.removeActivityResultCallback(this);
                    if(listener != null) {
                        listener.onResult(data);
                    }
                }
            }
        });
        activity.startActivityForResult(intent, requestCode);
    }
}
