/*
 * Wires the five view fields of GroupSignInListActivity to their ids in the source, each one
 * required, and routes taps on bt_create_sign to the target's onClick; unbind nulls those fields.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.sign;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class GroupSignInListActivity$$ViewBinder<T extends GroupSignInListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.create_sign_hint, "field 'createSignHint'");
    target.createSignHint = finder.castView(view, R.id.create_sign_hint, "field 'createSignHint'");
    view = finder.findRequiredView(source, R.id.rlv_create_sign, "field 'rlvCreateSign'");
    target.rlvCreateSign = finder.castView(view, R.id.rlv_create_sign, "field 'rlvCreateSign'");
    view = finder.findRequiredView(source, R.id.bt_create_sign, "field 'btCreateSign' and method 'onClick'");
    target.btCreateSign = finder.castView(view, R.id.bt_create_sign, "field 'btCreateSign'");
    // DebouncingOnClickListener lets one click through and drops further clicks that land before
    // the next frame, so a double tap does not open the sign setting screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(final T target) {
    target.listView = null;
    target.createSignHint = null;
    target.rlvCreateSign = null;
    target.btCreateSign = null;
    target.swipeLayout = null;
  }
}
