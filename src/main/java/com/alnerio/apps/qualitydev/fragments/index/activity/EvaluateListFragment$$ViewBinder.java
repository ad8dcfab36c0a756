/*
 * Connects EvaluateListFragment's scroll, swipe and progress fields to the views with matching ids
 * in a source. bind must come before the fragment builds its list from them. unbind nulls all
 * three. A missing id fails in findRequiredView with the quoted field description.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class EvaluateListFragment$$ViewBinder<T extends EvaluateListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.scroll = finder.castView((View) finder.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'");
        target.swipe = finder.castView((View) finder.findRequiredView(source, R.id.swipe, "field 'swipe'"), R.id.swipe, "field 'swipe'");
        target.progress = finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
    }

    @Override
    public void unbind(T target) {
        target.scroll = null;
        target.swipe = null;
        target.progress = null;
    }
}
