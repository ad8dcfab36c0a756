package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A click listener ReleaseActivityActivity$$ViewBinder attaches: a tap goes to the screen's click(view),
 * once per press.
 */
class ReleaseBackClickListener extends DebouncingOnClickListener {
    private final ReleaseActivityActivity target;

    ReleaseBackClickListener(ReleaseActivityActivity$$ViewBinder<?> binder, ReleaseActivityActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.click(view);
    }
}
