/*
 * Binds the views of a MineSettingActivity to its fields and click handler through ButterKnife's
 * Finder. bind looks up each view by resource id, stores the back button, title and exit-login
 * button on the target, and sends clicks from seven views to target.click. unbind afterwards
 * clears the three stored fields, while the click listeners stay on their views.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class MineSettingActivity$$ViewBinder<T extends MineSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and puts the description string
    // into the message, so the layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // One lookup serves both the field and the click handler, so the exit-login button is cast
    // into the field and then given its listener on the same view.
    view = finder.findRequiredView(source, R.id.btn_setting_exit_login, "field 'btnSettingExitLogin' and method 'click'");
    target.btnSettingExitLogin = finder.castView(view, R.id.btn_setting_exit_login, "field 'btnSettingExitLogin'");
    // DebouncingOnClickListener ignores a click that comes before a reset posted to the main
    // thread has run, so a rapid double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The remaining six views get no field, only a listener that passes the tapped view to click,
    // which tells them apart by id.
    view = finder.findRequiredView(source, R.id.tv_setting_message, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_privacy, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_version_check, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_suggestion_feedback, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_about_app, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_password_modify, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.btnSettingExitLogin = null;
  }
}
