/*
 * Attaches the scroll list, swipe layout and progress image of CommentActivity to its fields by
 * view id. findRequiredView throws when a view is missing from the layout, so each id must exist
 * in the inflated content. unbind nulls the three fields.
 */
package com.alnerio.apps.qualitydev.quality.discover.comment.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
  }

  /**
   * Clears only the field references and does not touch the views themselves.
   */
  @Override public void unbind(T target) {
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
  }
}
