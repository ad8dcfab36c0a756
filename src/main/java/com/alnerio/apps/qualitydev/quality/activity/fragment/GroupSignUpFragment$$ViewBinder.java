/*
 * Connects GroupSignUpFragment's list, empty-text and swipe fields to the inflated layout. bind
 * finds each required view by id and casts it to the field's type. unbind sets all three back to
 * null.
 */
package com.alnerio.apps.qualitydev.quality.activity.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

/**
 * Binding view
 */
public class GroupSignUpFragment$$ViewBinder<T extends GroupSignUpFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each description string names the field in the error raised when that view is missing
        // from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'tvEmptyText'");
        target.tvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'tvEmptyText'");
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.tvEmptyText = null;
        target.swipe = null;
    }
}
