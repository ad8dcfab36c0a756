package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The listener ActivityLabelActivity$$ViewBinder attaches to the back button: a tap goes to the screen's
 * back(), once per press.
 */
class LabelBackClickListener extends DebouncingOnClickListener {
    private final ActivityLabelActivity target;

    LabelBackClickListener(ActivityLabelActivity$$ViewBinder<?> binder, ActivityLabelActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.back();
    }
}
