/*
 * Wires TribeManagementActivity to its layout: it looks up the title view into the target's field,
 * then attaches click listeners that forward the toolbar back button to back() and the three block
 * views to onBlockClick with the clicked view, which onBlockClick tells apart by id. Every lookup
 * is required, so bind must run after the layout is set or it throws. unbind clears only the title
 * field and leaves the listeners in place.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class TribeManagementActivity$$ViewBinder<T extends TribeManagementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap does not call back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // The three block ids share one handler, and the clicked view is passed through so the
        // target can switch on its id.
        view = finder.findRequiredView(source, R.id.fl_broadcast_message, "method 'onBlockClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlockClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_member_management, "method 'onBlockClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlockClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_edit_profile, "method 'onBlockClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlockClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar_title = null;
    }
}
