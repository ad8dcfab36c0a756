package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The finish (and, through ShareClickListener, share) button's listener that
 * CreateTribeSuccessActivity$$ViewBinder attaches: a tap goes to
 * the screen's click method, once per press.
 */
class FinishClickListener extends DebouncingOnClickListener {
    private final CreateTribeSuccessActivity target;

    FinishClickListener(CreateTribeSuccessActivity$$ViewBinder<?> binder, CreateTribeSuccessActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.click(view);
    }
}
