package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A click listener EditActivityActivity$$ViewBinder attaches: a tap goes to the screen's complete(view),
 * once per press.
 */
class CompleteClickListener extends DebouncingOnClickListener {
    private final EditActivityActivity target;

    CompleteClickListener(EditActivityActivity$$ViewBinder<?> binder, EditActivityActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.complete(view);
    }
}
