/*
 * Wires PasswordModifyActivity to its layout: bind looks up each view by id, casts it into the
 * matching field on the target and attaches click listeners that call submit and goBack, and
 * unbind later clears those fields. Every lookup is required, so the layout holding all six ids
 * must already be set on the source before bind runs.
 */
package com.alnerio.apps.qualitydev.activitys.mine.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class PasswordModifyActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.activitys.mine.setting.PasswordModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, so the result is kept in view
    // instead of being cast inline.
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText' and method 'submit'");
    target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls submit only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submit(p0);
        }
      });
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.oldpassword = finder.castView((View) finder.findRequiredView(source, R.id.old_password, "field 'oldpassword'"), R.id.old_password, "field 'oldpassword'");
    target.newpassword = finder.castView((View) finder.findRequiredView(source, R.id.new_password, "field 'newpassword'"), R.id.new_password, "field 'newpassword'");
    target.againpassword = finder.castView((View) finder.findRequiredView(source, R.id.again_password, "field 'againpassword'"), R.id.again_password, "field 'againpassword'");
    // The back button gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'goBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goBack();
        }
      });
  }

  /**
   * Only the view fields are nulled; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.toolbarRightText = null;
    target.toolbarTitle = null;
    target.oldpassword = null;
    target.newpassword = null;
    target.againpassword = null;
  }
}
