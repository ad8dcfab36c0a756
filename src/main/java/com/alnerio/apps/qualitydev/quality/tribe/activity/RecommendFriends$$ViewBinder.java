/*
 * Copies five views out of the inflated layout into the matching fields of a RecommendFriends
 * screen, and clears those fields again on unbind.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class RecommendFriends$$ViewBinder<T extends com.alnerio.apps.qualitydev.quality.tribe.activity.RecommendFriends> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout that lacks any of these ids makes bind fail
   * with a message naming the field. The cast then narrows the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbar_right_text'");
    target.toolbar_right_text = finder.castView(view, R.id.toolbar_right_text, "field 'toolbar_right_text'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
  }

  /**
   * Nulls every field set in bind so the target stops holding the views once the screen is torn
   * down; the fields must not be used after this.
   */
  @Override public void unbind(T target) {
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
    target.toolbar_right_text = null;
    target.et_search = null;
  }
}
