/*
 * Binds nine views of the evaluation screen into the target's fields. For each id, bind looks the
 * view up in source and casts it to the field's type, and unbind sets every one of those fields
 * back to null. No listeners are attached here, and the activity sets its own click handlers after
 * binding.
 */
package com.alnerio.apps.qualitydev.activitys.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class ActivityEvaluateActivity$$ViewBinder<T extends ActivityEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back'");
    target.toolbar_back = finder.castView(view, R.id.toolbar_back, "field 'toolbar_back'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // castView targets the field's declared type, the app's RatingBar widget, so a layout view of
    // another class fails here at bind time, not on first use.
    view = finder.findRequiredView(source, R.id.rb_rate_myself, "field 'rb_rate_myself'");
    target.rb_rate_myself = finder.castView(view, R.id.rb_rate_myself, "field 'rb_rate_myself'");
    view = finder.findRequiredView(source, R.id.civ_comment_user_logo, "field 'civ_comment_user_logo'");
    target.civ_comment_user_logo = finder.castView(view, R.id.civ_comment_user_logo, "field 'civ_comment_user_logo'");
    view = finder.findRequiredView(source, R.id.iv_auth_level, "field 'iv_auth_level'");
    target.iv_auth_level = finder.castView(view, R.id.iv_auth_level, "field 'iv_auth_level'");
    view = finder.findRequiredView(source, R.id.tv_comment_user_name, "field 'tv_comment_user_name'");
    target.tv_comment_user_name = finder.castView(view, R.id.tv_comment_user_name, "field 'tv_comment_user_name'");
    view = finder.findRequiredView(source, R.id.tv_comment_text, "field 'tv_comment_text'");
    target.tv_comment_text = finder.castView(view, R.id.tv_comment_text, "field 'tv_comment_text'");
    view = finder.findRequiredView(source, R.id.tv_comment_date, "field 'tv_comment_date'");
    target.tv_comment_date = finder.castView(view, R.id.tv_comment_date, "field 'tv_comment_date'");
    // The activity gives this view a three-column grid layout manager and its adapter only after
    // binding.
    view = finder.findRequiredView(source, R.id.rv_photos, "field 'rv_photos'");
    target.rv_photos = finder.castView(view, R.id.rv_photos, "field 'rv_photos'");
  }

  /**
   * After this, every bound field reads null, so the activity cancels its pending request before
   * calling unbind.
   */
  @Override public void unbind(T target) {
    target.toolbar_back = null;
    target.toolbar_title = null;
    target.rb_rate_myself = null;
    target.civ_comment_user_logo = null;
    target.iv_auth_level = null;
    target.tv_comment_user_name = null;
    target.tv_comment_text = null;
    target.tv_comment_date = null;
    target.rv_photos = null;
  }
}
