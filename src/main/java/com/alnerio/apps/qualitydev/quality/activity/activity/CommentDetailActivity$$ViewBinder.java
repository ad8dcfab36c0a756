/*
 * ButterKnife view binder for CommentDetailActivity. bind looks up each required view by id in
 * source, casts it to the type of the matching activity field and stores it there. It also
 * attaches debounced click listeners that all forward to target.click for four ids. unbind clears
 * the same fields. It must run after the activity's layout is set, since every lookup is required.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;

public class CommentDetailActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.quality.activity.activity.CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, and castView fails with it when the view is not the field's type. The strings
        // exist only for those error messages.
        target.scroll = finder.castView((View) finder.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'");
        target.swipe = finder.castView((View) finder.findRequiredView(source, R.id.swipe, "field 'swipe'"), R.id.swipe, "field 'swipe'");
        target.progress = finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
        target.etReplyComment = finder.castView((View) finder.findRequiredView(source, R.id.et_reply_comment, "field 'etReplyComment'"), R.id.et_reply_comment, "field 'etReplyComment'");
        // view is reused for each id that needs a click listener, so the same lookup serves both
        // the field and the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.civ_activity_comment_logo, "field 'civ_head' and method 'click'");
        target.civ_head = finder.castView(view, R.id.civ_activity_comment_logo, "field 'civ_head'");
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself,
        // so one tap on the avatar calls click once. The target itself decides what the id means.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_comment_stu_name, "field 'tv_name'"), R.id.tv_activity_comment_stu_name, "field 'tv_name'");
        target.tv_school = finder.castView((View) finder.findRequiredView(source, R.id.tv_stu_school, "field 'tv_school'"), R.id.tv_stu_school, "field 'tv_school'");
        target.tv_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_comment_time, "field 'tv_time'"), R.id.tv_activity_comment_time, "field 'tv_time'");
        target.cb_like = finder.castView((View) finder.findRequiredView(source, R.id.cb_comment_like, "field 'cb_like'"), R.id.cb_comment_like, "field 'cb_like'");
        target.tv_content = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_comment_content, "field 'tv_content'"), R.id.tv_activity_comment_content, "field 'tv_content'");
        target.tv_head_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_list_header_title, "field 'tv_head_title'"), R.id.tv_list_header_title, "field 'tv_head_title'");
        target.ll_comment_item = finder.castView((View) finder.findRequiredView(source, R.id.ll_comment_item, "field 'll_comment_item'"), R.id.ll_comment_item, "field 'll_comment_item'");
        // ll_content also has a long-click listener set in initCommentHead. This one only handles taps.
        view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'll_content' and method 'click'");
        target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
        // Forwards taps on the root comment's content to click. There the reply target is reset to
        // the root comment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.cb_anonymity = finder.castView((View) finder.findRequiredView(source, R.id.cb_anonymity, "field 'cb_anonymity'"), R.id.cb_anonymity, "field 'cb_anonymity'");
        target.ll_anonymity_comment = finder.castView((View) finder.findRequiredView(source, R.id.ll_anonymity_comment, "field 'll_anonymity_comment'"), R.id.ll_anonymity_comment, "field 'll_anonymity_comment'");
        // toolbar_back and tv_send_comment are looked up only to attach listeners. No field is
        // stored, so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.toolbar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Send button: click reads the reply text and starts the reply request.
        view = (View) finder.findRequiredView(source, R.id.tv_send_comment, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here. Listeners set in bind stay on the views, and the activity
        // must not touch these fields after unbind.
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
        target.ll_comment_item = null;
        target.ll_content = null;
        target.cb_anonymity = null;
        target.ll_anonymity_comment = null;
    }
}
