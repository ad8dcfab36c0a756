/*
 * Wires the comment screen's views and button handlers into an ActivityCommentActivity instance.
 * bind looks up five required views by id and stores them in the target's fields, then attaches a
 * listener object to the back button and one to the send button. unbind clears only those five
 * fields and leaves the listeners on the views.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class ActivityCommentActivity$$ViewBinder<T extends ActivityCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.scroll = finder.castView((View) finder.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'");
        target.swipe = finder.castView((View) finder.findRequiredView(source, R.id.swipe, "field 'swipe'"), R.id.swipe, "field 'swipe'");
        target.progress = finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
        target.etReplyComment = finder.castView((View) finder.findRequiredView(source, R.id.et_reply_comment, "field 'etReplyComment'"), R.id.et_reply_comment, "field 'etReplyComment'");
        View view;
        // Both buttons name the target's click method in their description string; that string is
        // only used in the error ButterKnife raises when the view is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.toolbar_back, "method 'click'");
        ((View) view).setOnClickListener(
                new CommentBackClickListener(this, target)
        );
        view = (View) finder.findRequiredView(source, R.id.tv_send_comment, "method 'click'");
        ((View) view).setOnClickListener(
                new CommentSendClickListener(this, target)
        );
    }

    /**
     * Only field references are cleared here; the click listeners set in bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.scroll = null;
        target.swipe = null;
        target.progress = null;
        target.etReplyComment = null;
    }
}
