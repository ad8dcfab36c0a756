/*
 * Wires the views of a SignUpDetailActivity to its fields and click handling. bind looks up each
 * view by id in source through the Finder, casts it to the field's type and stores it straight
 * into the target's fields. For three ids it also attaches a debounced listener that forwards the
 * click to target.Click. unbind clears the same fields again but leaves the listeners on the
 * views. The description strings passed with each lookup only label the field or method in the
 * error raised when a required view is missing or has the wrong type.
 */
package com.alnerio.apps.qualitydev.activitys.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

/**
 * T is bounded by the activity class, so this code can assign its package-private fields and call
 * its Click method directly.
 */
public class SignUpDetailActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.activitys.mine.activity.SignUpDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single reused local: each lookup result is cast into its field before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.civ_sign_detail_logo, "field 'civSignDetailLogo'");
    target.civSignDetailLogo = finder.castView(view, R.id.civ_sign_detail_logo, "field 'civSignDetailLogo'");
    view = finder.findRequiredView(source, R.id.tv_sign_activity_name, "field 'tvSignActivityName'");
    target.tvSignActivityName = finder.castView(view, R.id.tv_sign_activity_name, "field 'tvSignActivityName'");
    view = finder.findRequiredView(source, R.id.iv_certify_flag, "field 'ivCertifyFlag'");
    target.ivCertifyFlag = finder.castView(view, R.id.iv_certify_flag, "field 'ivCertifyFlag'");
    view = finder.findRequiredView(source, R.id.tv_sign_activity_intro, "field 'tvSignActivityIntro'");
    target.tvSignActivityIntro = finder.castView(view, R.id.tv_sign_activity_intro, "field 'tvSignActivityIntro'");
    view = finder.findRequiredView(source, R.id.tv_sign_time, "field 'tvSignTime'");
    target.tvSignTime = finder.castView(view, R.id.tv_sign_time, "field 'tvSignTime'");
    view = finder.findRequiredView(source, R.id.tv_activity_time, "field 'tvActivityTime'");
    target.tvActivityTime = finder.castView(view, R.id.tv_activity_time, "field 'tvActivityTime'");
    view = finder.findRequiredView(source, R.id.tv_sign_activity_address, "field 'tvSignActivityAddress'");
    target.tvSignActivityAddress = finder.castView(view, R.id.tv_sign_activity_address, "field 'tvSignActivityAddress'");
    view = finder.findRequiredView(source, R.id.tv_sign_activity_sign_status, "field 'tvSignActivitySignStatus'");
    target.tvSignActivitySignStatus = finder.castView(view, R.id.tv_sign_activity_sign_status, "field 'tvSignActivitySignStatus'");
    view = finder.findRequiredView(source, R.id.tv_sign_activity_arrive_status, "field 'tvSignActivityArriveStatus'");
    target.tvSignActivityArriveStatus = finder.castView(view, R.id.tv_sign_activity_arrive_status, "field 'tvSignActivityArriveStatus'");
    view = finder.findRequiredView(source, R.id.tv_sign_activity_achieve, "field 'tvSignActivityAchieve'");
    target.tvSignActivityAchieve = finder.castView(view, R.id.tv_sign_activity_achieve, "field 'tvSignActivityAchieve'");
    view = finder.findRequiredView(source, R.id.tv_sign_remind, "field 'tvSignRemind'");
    target.tvSignRemind = finder.castView(view, R.id.tv_sign_remind, "field 'tvSignRemind'");
    // The sign-in button is bound both as a field and for its click, so its label names both uses
    // of the id for the error message.
    view = finder.findRequiredView(source, R.id.btn_sign_activity_sign_in, "field 'btnSignIn' and method 'Click'");
    target.btnSignIn = finder.castView(view, R.id.btn_sign_activity_sign_in, "field 'btnSignIn'");
    // Forwards to target.Click, but statusChange in the activity may later replace this listener
    // on the same button with one of its own.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_frame_huping, "field 'layout_frame_huping'");
    target.layout_frame_huping = finder.castView(view, R.id.layout_frame_huping, "field 'layout_frame_huping'");
    view = finder.findRequiredView(source, R.id.layout_frame_ziping, "field 'layout_frame_ziping'");
    target.layout_frame_ziping = finder.castView(view, R.id.layout_frame_ziping, "field 'layout_frame_ziping'");
    view = finder.findRequiredView(source, R.id.tv_huping_score, "field 'tv_huping_score'");
    target.tv_huping_score = finder.castView(view, R.id.tv_huping_score, "field 'tv_huping_score'");
    view = finder.findRequiredView(source, R.id.tv_ziping_score, "field 'tv_ziping_score'");
    target.tv_ziping_score = finder.castView(view, R.id.tv_ziping_score, "field 'tv_ziping_score'");
    // Bound only for its click and never stored in a field, so unbind has nothing to clear for
    // this id.
    view = finder.findRequiredView(source, R.id.btn_sign_activity_leave_message, "method 'Click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.Click(p0);
        }
      });
    // The whole item row only forwards clicks to Click, which opens the activity detail page for
    // this id.
    view = finder.findRequiredView(source, R.id.rl_sign_up_item, "method 'Click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.Click(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the eighteen fields that bind assigned. The three click listeners stay
    // attached to their views, and any later read of these fields on the target sees null.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.civSignDetailLogo = null;
    target.tvSignActivityName = null;
    target.ivCertifyFlag = null;
    target.tvSignActivityIntro = null;
    target.tvSignTime = null;
    target.tvActivityTime = null;
    target.tvSignActivityAddress = null;
    target.tvSignActivitySignStatus = null;
    target.tvSignActivityArriveStatus = null;
    target.tvSignActivityAchieve = null;
    target.tvSignRemind = null;
    target.btnSignIn = null;
    target.layout_frame_huping = null;
    target.layout_frame_ziping = null;
    target.tv_huping_score = null;
    target.tv_ziping_score = null;
  }
}
