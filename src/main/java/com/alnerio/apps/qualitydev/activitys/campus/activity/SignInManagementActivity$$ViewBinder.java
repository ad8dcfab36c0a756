/*
 * Connects the sign-in management screen's layout to its activity through ButterKnife's finder.
 * bind looks up four views by id and casts each one into the matching target field. It then adds a
 * debounced click listener on the back button that calls back(), and a touch listener on the
 * check-in container that passes every event to onContainerTouch. unbind clears only those four
 * fields.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class SignInManagementActivity$$ViewBinder<T extends SignInManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_num, "field 'tv_sign_in_num'");
    target.tv_sign_in_num = finder.castView(view, R.id.tv_sign_in_num, "field 'tv_sign_in_num'");
    view = finder.findRequiredView(source, R.id.ll_sign_in_container, "field 'll_sign_in_container'");
    target.ll_sign_in_container = finder.castView(view, R.id.ll_sign_in_container, "field 'll_sign_in_container'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // The container's touch result is whatever onContainerTouch returns, so that method decides
    // whether the gesture is consumed.
    view = finder.findRequiredView(source, R.id.ll_check_in_container, "method 'onContainerTouch'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onContainerTouch(p0, p1);
      }
    });
  }

  /**
   * Listeners added in bind stay on their views; only the field references are released.
   */
  @Override public void unbind(T target) {
    target.toolbar_title = null;
    target.iv_qrcode = null;
    target.tv_sign_in_num = null;
    target.ll_sign_in_container = null;
  }
}
