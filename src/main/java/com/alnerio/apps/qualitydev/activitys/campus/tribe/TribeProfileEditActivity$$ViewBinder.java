/*
 * Connects TribeProfileEditActivity to its layout. It stores the looked-up views into the target's
 * fields, casting each one to the field's declared type, so a layout view of the wrong class fails
 * at bind time rather than at first use. It then attaches debounced listeners that call back(),
 * changeLogo(), chengeJoinRule() and submit(view). unbind nulls the fields but leaves the
 * listeners attached, and those listeners still reference the target.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

/**
 * Binds seven fields and four click handlers. findRequiredView throws if any of these ids is
 * missing from the layout, so activity_tribe_profile_form must contain them all.
 */
public class TribeProfileEditActivity$$ViewBinder<T extends TribeProfileEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_logo, "field 'civ_logo'");
    target.civ_logo = finder.castView(view, R.id.civ_logo, "field 'civ_logo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.et_description, "field 'et_description'");
    target.et_description = finder.castView(view, R.id.et_description, "field 'et_description'");
    view = finder.findRequiredView(source, R.id.tv_tribe_catalog, "field 'tv_tribe_catalog'");
    target.tv_tribe_catalog = finder.castView(view, R.id.tv_tribe_catalog, "field 'tv_tribe_catalog'");
    view = finder.findRequiredView(source, R.id.tv_join_rule, "field 'tv_join_rule'");
    target.tv_join_rule = finder.castView(view, R.id.tv_join_rule, "field 'tv_join_rule'");
    view = finder.findRequiredView(source, R.id.flow_labels, "field 'flow_labels'");
    target.flow_labels = finder.castView(view, R.id.flow_labels, "field 'flow_labels'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    // Each listener is debounced, so a click arriving before the previous one has been handled is
    // ignored. On the submit button this keeps a fast double tap from starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_logo, "method 'changeLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLogo();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tribe_join_rule, "method 'chengeJoinRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chengeJoinRule();
      }
    });
    // Only submit receives the clicked view; the other three handlers take no arguments.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The target must not use these fields after unbind, because they are null from here on.
    target.civ_logo = null;
    target.tv_name = null;
    target.et_description = null;
    target.tv_tribe_catalog = null;
    target.tv_join_rule = null;
    target.flow_labels = null;
    target.toolbar_title = null;
  }
}
