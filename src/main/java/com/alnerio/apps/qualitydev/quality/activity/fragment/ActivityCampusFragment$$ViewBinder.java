/*
 * Wires the search bar of an ActivityCampusFragment to its butterClick method. findRequiredView
 * throws when the layout has no R.id.ll_search_bar, and the debouncing listener drops rapid repeat
 * clicks.
 */
package com.alnerio.apps.qualitydev.quality.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class ActivityCampusFragment$$ViewBinder<T extends  ActivityCampusFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_search_bar, "method 'butterClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.butterClick(v);
            }
        });
    }

    /**
     * There is nothing to release, because the binder stores no view fields on the target.
     */
    @Override
    public void unbind(T fragment) {
    }
}
