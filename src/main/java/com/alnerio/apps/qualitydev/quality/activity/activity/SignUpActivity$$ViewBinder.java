/*
 * Connects the sign-up message screen's layout to its activity through ButterKnife's finder. bind
 * fills four fields. The toolbar's right text is both stored and wired to send(), and the back
 * button calls back() through a debounced click listener. unbind nulls the four fields.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class SignUpActivity$$ViewBinder<T extends SignUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is bound twice: stored in toolbar_right_text and given the listener that calls
    // send(). Because the listener is debounced, rapid repeated taps do not all trigger a send.
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbar_right_text' and method 'send'");
    target.toolbar_right_text = finder.castView(view, R.id.toolbar_right_text, "field 'toolbar_right_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.send();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_sign_up_requirement, "field 'tv_sign_up_requirement'");
    target.tv_sign_up_requirement = finder.castView(view, R.id.tv_sign_up_requirement, "field 'tv_sign_up_requirement'");
    // Back has only a click binding and no field.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Releases field references only; listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.toolbar_right_text = null;
    target.toolbar_title = null;
    target.et_content = null;
    target.tv_sign_up_requirement = null;
  }
}
