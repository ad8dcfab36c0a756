/*
 * Attaches MineFansActivity's three view fields to its layout and later detaches them. bind looks
 * up scroll, swipe and progress by id and casts each one to its field's type; a missing view makes
 * the ButterKnife finder fail with the quoted field name in its message.
 */
package com.alnerio.apps.qualitydev.quality.mine.social.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

public class MineFansActivity$$ViewBinder<T extends MineFansActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
        // Clearing all three fields means that any later use of scroll, swipe or progress gets
        // null, not a stale view.
        target.scroll = null;
        target.swipe = null;
        target.progress = null;
    }
}
