/*
 * Debounced back-button listener for the notification screen that forwards a tap to back(); the
 * binder argument is accepted but not kept.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 通知标题栏的返回
 */
class NotificationBackClickListener extends DebouncingOnClickListener {

    private final NotificationActivity target;

    NotificationBackClickListener(NotificationActivity$$ViewBinder<?> binder, NotificationActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.back();
    }
}
