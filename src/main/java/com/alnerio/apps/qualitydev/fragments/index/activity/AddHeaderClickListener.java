/*
 * Debounced click on the header's add button, forwarded to the same onAdd as the main add button.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点 ibtn_add_header：CampusActivityFragment.onAdd
 */
class AddHeaderClickListener extends DebouncingOnClickListener {

    private final CampusActivityFragment target;

    AddHeaderClickListener(CampusActivityFragment$$ViewBinder<?> binder, CampusActivityFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onAdd(v);
    }
}
