/*
 * Binds a ReplyCommentActivity's name label and reply input from a source through a ButterKnife
 * Finder. It sends clicks on the toolbar back view to ReplyBackClickListener and on the right-text
 * view to ReplySubmitClickListener. Every lookup is required, so bind fails if any of the four ids
 * is missing. unbind clears the two fields, and the listeners remain.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class ReplyCommentActivity$$ViewBinder<T extends ReplyCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvReplyName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reply_name, "field 'tvReplyName'"), R.id.tv_reply_name, "field 'tvReplyName'");
        target.edtReplyComment = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_reply_comment, "field 'edtReplyComment'"), R.id.edt_reply_comment, "field 'edtReplyComment'");
        ((View) finder.findRequiredView(source, R.id.toolbar_back, "method 'Click'")).setOnClickListener(new ReplyBackClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.toolbar_right_text, "method 'Click'")).setOnClickListener(new ReplySubmitClickListener(this, target));
    }

    /**
     * Clears just the two stored fields; the toolbar views were never kept.
     */
    @Override
    public void unbind(T target) {
        target.tvReplyName = null;
        target.edtReplyComment = null;
    }
}
