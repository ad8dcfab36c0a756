/*
 * Binds LeaveMessageActivity's toolbar title, send text and reply input onto the target, and
 * attaches click listeners to the send text and the back button. unbind clears the three stored
 * views; the back button is never stored.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class LeaveMessageActivity$$ViewBinder<T extends LeaveMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        // The send text is both stored as a field and given a listener, so one lookup serves both
        // uses; the quoted text lists both for the missing-view error.
        view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText' and method 'click'");
        target.toolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
        view.setOnClickListener(new SendReplyClickListener(this, target));
        view = finder.findRequiredView(source, R.id.edt_reply_comment, "field 'edtReplyComment'");
        target.edtReplyComment = finder.castView(view, R.id.edt_reply_comment, "field 'edtReplyComment'");
        // The back button only needs a listener, so it is found but not kept.
        view = finder.findRequiredView(source, R.id.toolbar_back, "method 'click'");
        view.setOnClickListener(new BackClickListener2(this, target));
    }

    /**
     * Only field references are cleared here; the listeners set in bind stay on their views.
     */
    @Override public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbarRightText = null;
        target.edtReplyComment = null;
    }
}
