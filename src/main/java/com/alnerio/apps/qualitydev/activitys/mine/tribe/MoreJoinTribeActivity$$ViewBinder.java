/*
 * Binds MoreJoinTribeActivity's toolbar, list, refresh layout and progress image by id into its
 * fields and clears them again in unbind. No listeners are attached here; the activity sets the
 * back button's handler itself.
 */
package com.alnerio.apps.qualitydev.activitys.mine.tribe;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class MoreJoinTribeActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.activitys.mine.tribe.MoreJoinTribeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: a missing id, or a view of the wrong type, fails bind with a
    // message naming the field.
    target.toolbarBack = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'"), R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.scroll = finder.castView((View) finder.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'");
    target.swipe = finder.castView((View) finder.findRequiredView(source, R.id.swipe, "field 'swipe'"), R.id.swipe, "field 'swipe'");
    target.progress = finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
  }

  /**
   * Clearing the fields lets the views be released once the activity drops them.
   */
  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
  }
}
