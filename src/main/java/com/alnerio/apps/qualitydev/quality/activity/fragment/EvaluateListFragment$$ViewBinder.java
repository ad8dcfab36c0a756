/*
 * Connects EvaluateListFragment's three view fields to the inflated layout. bind looks up each
 * view by id in the source and casts it to the field's type. unbind nulls the same three fields.
 */
package com.alnerio.apps.qualitydev.quality.activity.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;

/**
 * Binding view
 */
public class EvaluateListFragment$$ViewBinder<T extends EvaluateListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup. The description string names the field in the error
        // ButterKnife raises when a required view is missing.
        View view;
        view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
        target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    }

    @Override
    public void unbind(T target) {
        target.scroll = null;
        target.swipe = null;
        target.progress = null;
    }
}
