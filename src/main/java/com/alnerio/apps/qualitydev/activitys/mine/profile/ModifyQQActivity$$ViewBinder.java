/*
 * Finds the QQ screen's back button, title, done text and QQ field in source, stores them on
 * ModifyQQActivity and sends clicks on back and done to click. unbind clears all four references.
 */
package com.alnerio.apps.qualitydev.activitys.mine.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class ModifyQQActivity$$ViewBinder<T extends ModifyQQActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings appear in the exception findRequiredView throws when an id is absent
    // from the layout, naming both the field and the click method that depend on it.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'click'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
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
    target.edtModifyQq = finder.castView(finder.findRequiredView(source, R.id.edt_modify_qq, "field 'edtModifyQq'"), R.id.edt_modify_qq, "field 'edtModifyQq'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.edtModifyQq = null;
  }
}
