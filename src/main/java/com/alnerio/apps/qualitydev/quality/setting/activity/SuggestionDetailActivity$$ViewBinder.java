/*
 * Connects the reply text, feedback text and attachment table of SuggestionDetailActivity to its
 * layout. bind finds each required view by id, fails with the quoted field description when an id
 * is missing, and casts the view into the target's field. unbind clears those three fields to null
 * so the activity no longer references the views after teardown.
 */
package com.alnerio.apps.qualitydev.quality.setting.activity;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class SuggestionDetailActivity$$ViewBinder<T extends SuggestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'tvReplyContent'");
    target.tvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'tvReplyContent'");
    view = finder.findRequiredView(source, R.id.tv_feedback_content, "field 'tvFeedbackContent'");
    target.tvFeedbackContent = finder.castView(view, R.id.tv_feedback_content, "field 'tvFeedbackContent'");
    view = finder.findRequiredView(source, R.id.tl_suggestion_logos, "field 'tlSuggestionLogos'");
    target.tlSuggestionLogos = finder.castView(view, R.id.tl_suggestion_logos, "field 'tlSuggestionLogos'");
  }

  @Override public void unbind(T target) {
    target.tvReplyContent = null;
    target.tvFeedbackContent = null;
    target.tlSuggestionLogos = null;
  }
}
