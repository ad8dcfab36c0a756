/*
 * Connects the three password EditText fields of PasswordModifyActivity to its layout. bind looks
 * up each view by id with findRequiredView, which fails with the quoted field description if the
 * id is absent, then casts the view into the matching field. unbind sets the same three fields
 * back to null so the activity stops holding the views.
 */
package com.alnerio.apps.qualitydev.quality.setting.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class PasswordModifyActivity$$ViewBinder<T extends PasswordModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_password, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, R.id.old_password, "field 'oldPassword'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.new_password, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.again_password, "field 'againPassword'");
    target.againPassword = finder.castView(view, R.id.again_password, "field 'againPassword'");
  }

  @Override public void unbind(T target) {
    target.oldPassword = null;
    target.newPassword = null;
    target.againPassword = null;
  }
}
