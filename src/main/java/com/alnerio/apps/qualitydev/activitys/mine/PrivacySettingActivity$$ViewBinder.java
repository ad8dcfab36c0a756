/*
 * Connects PrivacySettingActivity's four view fields and its two tappable rows to the views with
 * matching ids in the given source, and releases those fields on unbind. bind finds each id with
 * findRequiredView and casts the view to the field's type. Both row views get debouncing click
 * listeners that forward to the activity's single Click method, which tells the two rows apart by
 * view id.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class PrivacySettingActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.activitys.mine.PrivacySettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the field description, when the id is not in the source. A
    // layout without one of these views therefore fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_name_visible, "field 'tvNameVisible'");
    target.tvNameVisible = finder.castView(view, R.id.tv_name_visible, "field 'tvNameVisible'");
    view = finder.findRequiredView(source, R.id.tv_dream_card_visible, "field 'tvDreamCardVisible'");
    target.tvDreamCardVisible = finder.castView(view, R.id.tv_dream_card_visible, "field 'tvDreamCardVisible'");
    view = finder.findRequiredView(source, R.id.fl_name_visible, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_dream_card_visible, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.Click(p0);
      }
    });
  }

  /**
   * Only the four fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.tvNameVisible = null;
    target.tvDreamCardVisible = null;
  }
}
