/*
 * Looks up five views of MoreDreamCardActivity by id and stores each in its field: the toolbar
 * back button and title, the scrolling list, its swipe-to-refresh layout and the progress image.
 * No listeners are set here, and unbind nulls all five fields.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class MoreDreamCardActivity$$ViewBinder<T extends MoreDreamCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // castView casts to the field's declared type, so a layout widget of another type fails here
    // at bind time.
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
  }

  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
  }
}
