/*
 * Debounced click on the add button, forwarded to CampusActivityFragment.onAdd.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点 ibtn_add：CampusActivityFragment.onAdd
 */
class AddButtonClickListener extends DebouncingOnClickListener {

    private final CampusActivityFragment target;

    AddButtonClickListener(CampusActivityFragment$$ViewBinder<?> binder, CampusActivityFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onAdd(v);
    }
}
