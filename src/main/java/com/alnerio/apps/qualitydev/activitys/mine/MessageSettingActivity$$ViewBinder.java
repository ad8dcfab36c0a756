/*
 * Assigns MessageSettingActivity's back button, title and five SlideButton toggles from the layout
 * by id, casting each to its declared type; unbind sets all seven fields back to null.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.SlideButton;

public class MessageSettingActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.activitys.mine.MessageSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is absent from the layout or the view
    // has the wrong type, so all seven views must exist.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = (ImageButton) finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The five toggles are cast to SlideButton, so the layout entries with these ids must be that
    // widget for the cast to pass.
    view = finder.findRequiredView(source, R.id.sb_accept_message, "field 'sbAcceptMessage'");
    target.sbAcceptMessage = (SlideButton) finder.castView(view, R.id.sb_accept_message, "field 'sbAcceptMessage'");
    view = finder.findRequiredView(source, R.id.sb_notifycation, "field 'sbNotifycation'");
    target.sbNotifycation = (SlideButton) finder.castView(view, R.id.sb_notifycation, "field 'sbNotifycation'");
    view = finder.findRequiredView(source, R.id.sb_activity_assistant, "field 'sbActivityAssistant'");
    target.sbActivityAssistant = (SlideButton) finder.castView(view, R.id.sb_activity_assistant, "field 'sbActivityAssistant'");
    view = finder.findRequiredView(source, R.id.sb_trible_assistant, "field 'sbTribleAssistant'");
    target.sbTribleAssistant = (SlideButton) finder.castView(view, R.id.sb_trible_assistant, "field 'sbTribleAssistant'");
    view = finder.findRequiredView(source, R.id.sb_accept_comment, "field 'sbAcceptComment'");
    target.sbAcceptComment = (SlideButton) finder.castView(view, R.id.sb_accept_comment, "field 'sbAcceptComment'");
  }

  /**
   * Only the fields are cleared here; toggle listeners set by the activity stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.sbAcceptMessage = null;
    target.sbNotifycation = null;
    target.sbActivityAssistant = null;
    target.sbTribleAssistant = null;
    target.sbAcceptComment = null;
  }
}
