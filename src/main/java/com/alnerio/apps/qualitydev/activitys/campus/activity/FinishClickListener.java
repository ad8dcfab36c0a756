package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The listener ActivityLabelActivity$$ViewBinder attaches to the done button: a tap goes to the screen's
 * finishWithResult(), once per press.
 */
class FinishClickListener extends DebouncingOnClickListener {
    private final ActivityLabelActivity target;

    FinishClickListener(ActivityLabelActivity$$ViewBinder<?> binder, ActivityLabelActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.finishWithResult();
    }
}
