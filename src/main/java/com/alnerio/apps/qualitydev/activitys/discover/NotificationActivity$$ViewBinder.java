/*
 * Binds a NotificationActivity's list, refresh, progress and title views from a source through a
 * ButterKnife Finder, and makes the toolbar back view call NotificationBackClickListener. Each
 * lookup is required, so a missing id fails during bind. unbind clears the four fields but leaves
 * the back listener in place, since the back view is never stored in a field.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each castView result is also cast explicitly to the field's declared type.
        target.scroll = (ObservableRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'");
        target.swipe = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe, "field 'swipe'"), R.id.swipe, "field 'swipe'");
        target.progress = (ProgressImage) finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        ((View) finder.findRequiredView(source, R.id.toolbar_back, "method 'back'")).setOnClickListener(new NotificationBackClickListener(this, target));
    }

    /**
     * Only the four fields assigned in bind are cleared.
     */
    @Override
    public void unbind(T target) {
        target.scroll = null;
        target.swipe = null;
        target.progress = null;
        target.toolbar_title = null;
    }
}
