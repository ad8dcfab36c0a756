/*
 * Looks up AddKeywordsActivity's five views by id: the back button, the title, the right-hand
 * text, the label FlowLayout and the edit field. It casts each one to its field's type and stores
 * it on the target; unbind nulls the same five fields.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.views.FlowLayout;

public class AddKeywordsActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.activitys.mine.AddKeywordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails if its id is not in the inflated layout, and castView fails
    // on a type mismatch, so bind only succeeds when the layout holds all five views with the
    // expected types.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = (ImageButton) finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText'");
    target.toolbarRightText = (TextView) finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
    view = finder.findRequiredView(source, R.id.fl_label_container, "field 'flLableContainer'");
    target.flLableContainer = (FlowLayout) finder.castView(view, R.id.fl_label_container, "field 'flLableContainer'");
    view = finder.findRequiredView(source, R.id.et_edit_label, "field 'etEditLabel'");
    target.etEditLabel = (EditText) finder.castView(view, R.id.et_edit_label, "field 'etEditLabel'");
  }

  /**
   * Only the fields are cleared; listeners the activity set on these views stay attached.
   */
  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.flLableContainer = null;
    target.etEditLabel = null;
  }
}
