/*
 * Connects a CommentDetailActivity to its layout. bind looks up fourteen views by id in source,
 * casts each to its field's type and stores it on the target, then routes clicks on three more
 * views to the target's click method. unbind clears those fields again. The Finder does the
 * lookups, so one binder serves whatever source it is handed. bind must run before the activity
 * touches any bound field.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentDetailActivity$$ViewBinder<T extends CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, naming the field or method from its description string,
   * when the id is absent from source. A layout missing one of these ids therefore stops binding
   * at that point, and the fields bound before it stay set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's declared type; its generic return lets one
    // call fill TextView, CheckBox, EditText and the other field types alike.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.et_reply_comment, "field 'etReplyComment'");
    target.etReplyComment = finder.castView(view, R.id.et_reply_comment, "field 'etReplyComment'");
    view = finder.findRequiredView(source, R.id.civ_activity_comment_logo, "field 'civ_head'");
    target.civ_head = finder.castView(view, R.id.civ_activity_comment_logo, "field 'civ_head'");
    view = finder.findRequiredView(source, R.id.tv_activity_comment_stu_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_activity_comment_stu_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_stu_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_stu_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.tv_activity_comment_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_activity_comment_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.cb_comment_like, "field 'cb_like'");
    target.cb_like = finder.castView(view, R.id.cb_comment_like, "field 'cb_like'");
    view = finder.findRequiredView(source, R.id.tv_activity_comment_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_activity_comment_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_list_header_title, "field 'tv_head_title'");
    target.tv_head_title = finder.castView(view, R.id.tv_list_header_title, "field 'tv_head_title'");
    view = finder.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title'");
    target.tv_right_title = finder.castView(view, R.id.tv_right_title, "field 'tv_right_title'");
    view = finder.findRequiredView(source, R.id.ll_comment_item, "field 'll_comment_item'");
    target.ll_comment_item = finder.castView(view, R.id.ll_comment_item, "field 'll_comment_item'");
    // The three click bindings share one handler; target.click switches on the view id to tell
    // toolbar_back, tv_send_comment and ll_content apart.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // ButterKnife's debouncing listener passes a click on to doClick only when no other
        // debounced click is being handled, so a quick double tap calls click once.
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send_comment, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_content, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Sets each of the fourteen bound fields back to null so the target no longer holds the views;
   * the three click listeners set in bind are not removed.
   */
  @Override
  public void unbind(final T target) {
    target.toolbarTitle = null;
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
    target.etReplyComment = null;
    target.civ_head = null;
    target.tv_name = null;
    target.tv_school = null;
    target.tv_time = null;
    target.cb_like = null;
    target.tv_content = null;
    target.tv_head_title = null;
    target.tv_right_title = null;
    target.ll_comment_item = null;
  }
}
