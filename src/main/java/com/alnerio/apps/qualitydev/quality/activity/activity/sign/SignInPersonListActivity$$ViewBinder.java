/*
 * Attaches the activity's onClick(View) to the two tab labels, tv_award_true and tv_award_false,
 * through debouncing listeners. No fields are set, so unbind has nothing to clear; the activity
 * looks these views up itself with findViewById. Both listeners pass the tapped view, and the
 * activity tells the tabs apart by its id.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.sign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class SignInPersonListActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignInPersonListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if either tab label is missing from the layout.
        view = finder.findRequiredView(source, R.id.tv_award_true, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_award_false, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
    }
}
