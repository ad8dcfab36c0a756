/*
 * Wires ModifyNicknameActivity's four bound fields to views found in source and sends clicks on
 * the back button and the toolbar's right text to the activity's click method. unbind sets the
 * same fields back to null.
 */
package com.alnerio.apps.qualitydev.activitys.mine.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class ModifyNicknameActivity$$ViewBinder<T extends ModifyNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'click'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    // DebouncingOnClickListener drops a click that arrives right after an earlier one, so a rapid
    // double tap on back or done calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText' and method 'click'");
    target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The edit text is bound without a listener; its contents are read only when the done text is
    // clicked.
    target.edtModifyNickname = finder.castView(finder.findRequiredView(source, R.id.edt_modify_nickname, "field 'edtModifyNickname'"), R.id.edt_modify_nickname, "field 'edtModifyNickname'");
  }

  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.edtModifyNickname = null;
  }
}
