/*
 * Adds no behavior of its own; the activity goes straight to BackClickListener.
 */
package com.alnerio.apps.qualitydev.activitys.mine.activity;

import android.app.Activity;

import com.alnerio.apps.qualitydev.component.callback.BackClickListener;

/**
 * 我的活动标题栏的返回
 */
class BackClickListener2 extends BackClickListener {
    BackClickListener2(Activity activity) {
        super(activity);
    }
}
