/*
 * Connects BroadcastNotificationActivity to its layout. bind finds each required id in source,
 * casts it into the target field of the same name, and routes taps to send, choiceTarget and back
 * through debounced listeners. unbind nulls the five fields again. A layout missing any of these
 * ids fails at bind with an error that quotes the field or method string.
 */
package com.alnerio.apps.qualitydev.quality.common.search.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class BroadcastNotificationActivity$$ViewBinder<T extends BroadcastNotificationActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_broadcast_target, "field 'll_broadcast_target'");
    target.ll_broadcast_target = finder.castView(view, R.id.ll_broadcast_target, "field 'll_broadcast_target'");
    // toolbar_right_text is both a field and the send button, so its listener is attached before
    // view moves on to the next id.
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbar_right_text' and method 'send'");
    target.toolbar_right_text = finder.castView(view, R.id.toolbar_right_text, "field 'toolbar_right_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_broadcast_target, "field 'tv_broadcast_target'");
    target.tv_broadcast_target = finder.castView(view, R.id.tv_broadcast_target, "field 'tv_broadcast_target'");
    // rl_broadcast_target and toolbar_back are only click targets. unbind has no field to clear
    // for them, and their listeners remain on the views.
    view = finder.findRequiredView(source, R.id.rl_broadcast_target, "method 'choiceTarget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceTarget();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ll_broadcast_target = null;
    target.toolbar_right_text = null;
    target.toolbar_title = null;
    target.et_content = null;
    target.tv_broadcast_target = null;
  }
}
