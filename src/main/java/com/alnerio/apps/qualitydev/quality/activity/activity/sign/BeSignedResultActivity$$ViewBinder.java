/*
 * Connects the result screen's fields and click handling to its layout through ButterKnife. bind
 * looks up nine views by id in source and stores each one in the matching field of target. Four of
 * those views get click listeners that all forward to target.onClick, which tells them apart by
 * view id. unbind clears the same fields so the activity no longer holds its views. The activity
 * calls bind right after setContentView and unbind in onDestroy, so the fields can be used only
 * between those two calls.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class BeSignedResultActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.quality.activity.activity.sign.BeSignedResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every id
    // listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.layout_wait, "field 'layoutWait'");
    target.layoutWait = finder.castView(view, R.id.layout_wait, "field 'layoutWait'");
    view = finder.findRequiredView(source, R.id.layout_success, "field 'layoutSuccess'");
    target.layoutSuccess = finder.castView(view, R.id.layout_success, "field 'layoutSuccess'");
    view = finder.findRequiredView(source, R.id.layout_fail, "field 'layoutFail'");
    target.layoutFail = finder.castView(view, R.id.layout_fail, "field 'layoutFail'");
    view = finder.findRequiredView(source, R.id.iv_wait, "field 'ivWait'");
    target.ivWait = finder.castView(view, R.id.iv_wait, "field 'ivWait'");
    view = finder.findRequiredView(source, R.id.tv_success_back, "field 'tvSuccessBack' and method 'onClick'");
    target.tvSuccessBack = finder.castView(view, R.id.tv_success_back, "field 'tvSuccessBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's posted
    // re-enable has run, so a quick double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // This view also calls onClick, which handles it the same way as tv_again_sign.
    view = finder.findRequiredView(source, R.id.tv_look_activity, "field 'tvLookActivity' and method 'onClick'");
    target.tvLookActivity = finder.castView(view, R.id.tv_look_activity, "field 'tvLookActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fail_info, "field 'tvFailInfo'");
    target.tvFailInfo = finder.castView(view, R.id.tv_fail_info, "field 'tvFailInfo'");
    view = finder.findRequiredView(source, R.id.tv_fail_back, "field 'tvFailBack' and method 'onClick'");
    target.tvFailBack = finder.castView(view, R.id.tv_fail_back, "field 'tvFailBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_again_sign, "field 'tvAgainSign' and method 'onClick'");
    target.tvAgainSign = finder.castView(view, R.id.tv_again_sign, "field 'tvAgainSign'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.layoutWait = null;
    target.layoutSuccess = null;
    target.layoutFail = null;
    target.ivWait = null;
    target.tvSuccessBack = null;
    target.tvLookActivity = null;
    target.tvFailInfo = null;
    target.tvFailBack = null;
    target.tvAgainSign = null;
  }
}
