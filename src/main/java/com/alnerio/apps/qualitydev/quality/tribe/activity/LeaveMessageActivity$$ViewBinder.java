/*
 * Binds the tribe message screen's toolbar right-hand text view and reply edit box from the given
 * source into the activity's fields, and sets them to null on unbind.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class LeaveMessageActivity$$ViewBinder<T extends LeaveMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a layout that lacks either id fails here instead of binding
    // null.
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText'");
    target.toolbarRightText = (TextView) finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    view = finder.findRequiredView(source, R.id.edt_reply_comment, "field 'edtReplyComment'");
    target.edtReplyComment = (EditText) finder.castView(view, R.id.edt_reply_comment, "field 'edtReplyComment'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarRightText = null;
    target.edtReplyComment = null;
  }
}
