/*
 * Binds the recycler view, swipe refresh layout and progress image of ActivityContentFragment by
 * id, failing on any missing id, and clears the three fields on unbind.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class ActivityContentFragment$$ViewBinder<T extends ActivityContentFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
        target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    }

    /**
     * Runs through ButterKnife.unbind in the fragment's onDestroyView; the three fields then stay
     * null until the next bind.
     */
    @Override public void unbind(T target) {
        target.scroll = null;
        target.swipe = null;
        target.progress = null;
    }
}
