/*
 * Debounced back-button listener for the activity helper screen that forwards a tap to back(); the
 * binder argument is accepted but not kept.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 活动助手标题栏的返回
 */
class ActivityHelperBackClickListener extends DebouncingOnClickListener {

    private final ActivityHelperActivity target;

    ActivityHelperBackClickListener(ActivityHelperActivity$$ViewBinder<?> binder, ActivityHelperActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.back();
    }
}
