/*
 * Connects SignQRcodeActivity's bound fields to views in its layout and routes clicks. bind looks
 * up each id in source, fails if a view is missing, casts it to the field's type and stores it on
 * target. The QR area also gets a click listener that calls target.onClick and is debounced
 * against rapid repeat taps. unbind clears the same five fields so the target no longer holds its
 * views.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class SignQRcodeActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignQRcodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
    target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.tv_sign_code_title, "field 'tvSignCodeTitle'");
    target.tvSignCodeTitle = finder.castView(view, R.id.tv_sign_code_title, "field 'tvSignCodeTitle'");
    // The description names both the field and the click method because this one view serves both
    // purposes.
    view = finder.findRequiredView(source, R.id.rlv_qrcode, "field 'rlvQrcode' and method 'onClick'");
    target.rlvQrcode = finder.castView(view, R.id.rlv_qrcode, "field 'rlvQrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivQrcode = null;
    target.tvDesc = null;
    target.root = null;
    target.tvSignCodeTitle = null;
    target.rlvQrcode = null;
  }
}
