package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A click listener EditActivityActivity$$ViewBinder attaches: a tap goes to the screen's click(view),
 * once per press.
 */
class EditBackClickListener extends DebouncingOnClickListener {
    private final EditActivityActivity target;

    EditBackClickListener(EditActivityActivity$$ViewBinder<?> binder, EditActivityActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.click(view);
    }
}
