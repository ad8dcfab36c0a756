/*
 * Connects ActivityCommentActivity to its layout. bind looks up six views by resource id and
 * stores them in the activity's fields, and it sends clicks on the back and send buttons to
 * target.click. unbind clears those fields again.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;

public class ActivityCommentActivity$$ViewBinder<T extends ActivityCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails if its id is absent from the layout, and the error names the
   * quoted field or method, so every id here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.et_reply_comment, "field 'etReplyComment'");
    target.etReplyComment = finder.castView(view, R.id.et_reply_comment, "field 'etReplyComment'");
    view = finder.findRequiredView(source, R.id.cb_anonymity, "field 'cb_anonymity'");
    target.cb_anonymity = finder.castView(view, R.id.cb_anonymity, "field 'cb_anonymity'");
    view = finder.findRequiredView(source, R.id.ll_anonymity_comment, "field 'll_anonymity_comment'");
    target.ll_anonymity_comment = finder.castView(view, R.id.ll_anonymity_comment, "field 'll_anonymity_comment'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'click'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap on send calls click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send_comment, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the six view fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
    target.etReplyComment = null;
    target.cb_anonymity = null;
    target.ll_anonymity_comment = null;
  }
}
