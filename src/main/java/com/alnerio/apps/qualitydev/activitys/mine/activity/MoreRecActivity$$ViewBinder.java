/*
 * Binds the recommended-activities screen for ButterKnife. bind fills six view fields from source
 * and routes clicks on the complete button to target.skip through a DebouncingOnClickListener.
 * unbind nulls all six fields, while the click listener stays on the button.
 */
package com.alnerio.apps.qualitydev.activitys.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class MoreRecActivity$$ViewBinder<T extends MoreRecActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    // One lookup serves both the field and the click binding, hence the combined label used in the
    // failure message.
    view = finder.findRequiredView(source, R.id.btn_recoment_complete, "field 'btnRecomentComplete' and method 'skip'");
    target.btnRecomentComplete = finder.castView(view, R.id.btn_recoment_complete, "field 'btnRecomentComplete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.skip(p0);
        }
      });
  }

  /**
   * Nulls every field bound above, including btnRecomentComplete, which also carries the click
   * binding.
   */
  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
    target.btnRecomentComplete = null;
  }
}
