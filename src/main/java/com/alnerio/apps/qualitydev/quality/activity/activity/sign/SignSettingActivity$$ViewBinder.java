/*
 * Connects SignSettingActivity's bound fields to views and routes clicks on the confirm button.
 * bind finds each id in source, fails if it is missing, casts the view to the field's type and
 * assigns it to target. The btn_ok view also gets a debounced listener that calls target.onClick.
 * unbind sets the same five fields back to null so the activity no longer references its views.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.sign;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class SignSettingActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toggleButton, "field 'toggleButton'");
    target.toggleButton = finder.castView(view, R.id.toggleButton, "field 'toggleButton'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_limit_time, "field 'tvLimitTime'");
    target.tvLimitTime = finder.castView(view, R.id.tv_limit_time, "field 'tvLimitTime'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // Debouncing drops a second tap that arrives in quick succession, so a fast double tap starts
    // only one location request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toggleButton = null;
    target.tvDistance = null;
    target.tvLimitTime = null;
    target.etDesc = null;
    target.btnOk = null;
  }
}
