/*
 * Attaches the reply name, text field, anonymity checkbox and anonymity row of
 * ReplyCommentActivity to its fields. It also routes clicks on the toolbar back and right-text
 * views to the activity's Click method. findRequiredView throws when an id is missing from the
 * layout, and its last argument names the field or method in that error. Both listeners are
 * ButterKnife DebouncingOnClickListener instances. These ignore further clicks until the main
 * thread re-enables them, which keeps a fast double tap from calling Click twice. unbind clears
 * the four fields but leaves both listeners attached to their views.
 */
package com.alnerio.apps.qualitydev.quality.discover.comment.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class ReplyCommentActivity$$ViewBinder<T extends ReplyCommentActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_reply_name, "field 'tvReplyName'");
		target.tvReplyName = finder.castView(view, R.id.tv_reply_name, "field 'tvReplyName'");
		view = finder.findRequiredView(source, R.id.edt_reply_comment, "field 'edtReplyComment'");
		target.edtReplyComment = finder.castView(view, R.id.edt_reply_comment, "field 'edtReplyComment'");
		view = finder.findRequiredView(source, R.id.cb_anonymity, "field 'cb_anonymity'");
		target.cb_anonymity = finder.castView(view, R.id.cb_anonymity, "field 'cb_anonymity'");
		view = finder.findRequiredView(source, R.id.ll_anonymity_comment, "field 'll_anonymity_comment'");
		target.ll_anonymity_comment = finder.castView(view, R.id.ll_anonymity_comment, "field 'll_anonymity_comment'");
		// The back and send views share one Click method, which tells them apart by view id.
		view = finder.findRequiredView(source, R.id.toolbar_back, "method 'Click'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.Click(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.toolbar_right_text, "method 'Click'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.Click(p0);
				}
			});
	}

	/**
	 * Only the field references are cleared; the click listeners set in bind stay on the views.
	 */
	@Override public void unbind(T target) {
		target.tvReplyName = null;
		target.edtReplyComment = null;
		target.cb_anonymity = null;
		target.ll_anonymity_comment = null;
	}
}
