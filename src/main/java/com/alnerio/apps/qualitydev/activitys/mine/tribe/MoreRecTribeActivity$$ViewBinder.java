/*
 * Binds MoreRecTribeActivity's toolbar, list, refresh layout, progress image and finish button
 * into its fields, and makes taps on that button call skip. unbind clears all six fields but
 * leaves the listener on the button.
 */
package com.alnerio.apps.qualitydev.activitys.mine.tribe;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class MoreRecTribeActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.activitys.mine.tribe.MoreRecTribeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain all six ids with matching view types,
    // or bind fails with a message naming the field.
    target.toolbarBack = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'"), R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.scroll = finder.castView((View) finder.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'");
    target.swipe = finder.castView((View) finder.findRequiredView(source, R.id.swipe, "field 'swipe'"), R.id.swipe, "field 'swipe'");
    target.progress = finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
    // The finish button is looked up once and used both for the field and for the debounced click
    // that calls skip; a quick double tap reaches skip only once.
    view = finder.findRequiredView(source, R.id.btn_recoment_complete, "field 'btnRecomentComplete' and method 'skip'");
    target.btnRecomentComplete = finder.castView(view, R.id.btn_recoment_complete, "field 'btnRecomentComplete'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.skip(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
    target.btnRecomentComplete = null;
  }
}
