/*
 * Copies the intro screen's views from the source into the fields of an IntroActivity, checking
 * that each view exists and has the field's type, and gives the tv_exp_now view an
 * IntroGotoLoginListener built from this binder and the target; unbind clears those fields again.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class IntroActivity$$ViewBinder<T extends IntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description goes into the error ButterKnife raises when the id is missing or the
    // view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.iv_page_1, "field 'iv_page_1'");
    target.iv_page_1 = (ImageView) finder.castView(view, R.id.iv_page_1, "field 'iv_page_1'");
    view = finder.findRequiredView(source, R.id.iv_page_2_2, "field 'iv_page_2_2'");
    target.iv_page_2_2 = (ImageView) finder.castView(view, R.id.iv_page_2_2, "field 'iv_page_2_2'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'sv_container'");
    target.sv_container = (ScrollView) finder.castView(view, R.id.sv_container, "field 'sv_container'");
    view = finder.findRequiredView(source, R.id.fl_page_2, "field 'fl_page_2'");
    target.fl_page_2 = (FrameLayout) finder.castView(view, R.id.fl_page_2, "field 'fl_page_2'");
    // tv_exp_now is looked up only for its listener and is stored in no field.
    view = finder.findRequiredView(source, R.id.tv_exp_now, "method 'gotoLogin'");
    view.setOnClickListener(
      new IntroGotoLoginListener(this, target));
  }

  @Override public void unbind(T target) {
    target.iv_page_1 = null;
    target.iv_page_2_2 = null;
    target.sv_container = null;
    target.fl_page_2 = null;
  }
}
