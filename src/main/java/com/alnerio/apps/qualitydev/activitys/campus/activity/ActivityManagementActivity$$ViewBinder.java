/*
 * Connects ActivityManagementActivity's layout views to its fields and click handlers. bind looks
 * up each required view by id, stores five of them in the target's fields, and attaches one
 * listener per clickable view. Eight of the listeners forward to onBlockClick and one forwards to
 * back. unbind clears only the five field references, so the listeners stay on their views.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class ActivityManagementActivity$$ViewBinder<T extends ActivityManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each block must finish using the view before the
    // next lookup replaces it.
    View view;
    // The text argument only describes the binding when the id is missing; findRequiredView fails
    // instead of returning null, so later lines can use view directly.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // This view is both stored in a field and given a listener, so it is looked up once and used
    // for both jobs.
    view = finder.findRequiredView(source, R.id.fl_cancel_activity, "field 'fl_cancel_activity' and method 'onBlockClick'");
    target.fl_cancel_activity = finder.castView(view, R.id.fl_cancel_activity, "field 'fl_cancel_activity'");
    view.setOnClickListener(
      new CancelClickListener(target));
    view = finder.findRequiredView(source, R.id.fl_start_sign_up, "field 'fl_start_sign_up' and method 'onBlockClick'");
    target.fl_start_sign_up = finder.castView(view, R.id.fl_start_sign_up, "field 'fl_start_sign_up'");
    view.setOnClickListener(
      new StartClickListener(target));
    view = finder.findRequiredView(source, R.id.iv_start_optr, "field 'iv_start_optr'");
    target.iv_start_optr = finder.castView(view, R.id.iv_start_optr, "field 'iv_start_optr'");
    // The field name flEditActivity differs in style from the id fl_edit_activity; the description
    // strings name the field as declared in the activity.
    view = finder.findRequiredView(source, R.id.fl_edit_activity, "field 'flEditActivity' and method 'onBlockClick'");
    target.flEditActivity = finder.castView(view, R.id.fl_edit_activity, "field 'flEditActivity'");
    view.setOnClickListener(
      new EditClickListener(target));
    // The back button, like the five views that follow, has no field on the target, so it is
    // looked up only to attach a listener.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view.setOnClickListener(
      new BackClickListener(target));
    view = finder.findRequiredView(source, R.id.fl_broadcast_message, "method 'onBlockClick'");
    view.setOnClickListener(
      new BroadcastClickListener(target));
    view = finder.findRequiredView(source, R.id.fl_check_in_management, "method 'onBlockClick'");
    view.setOnClickListener(
      new CheckInClickListener(target));
    view = finder.findRequiredView(source, R.id.fl_evaluate_stu, "method 'onBlockClick'");
    view.setOnClickListener(
      new EvaluateClickListener(target));
    view = finder.findRequiredView(source, R.id.fl_sign_up_management, "method 'onBlockClick'");
    view.setOnClickListener(
      new SignUpClickListener(target));
    view = finder.findRequiredView(source, R.id.fl_achieve_manager, "method 'onBlockClick'");
    view.setOnClickListener(
      new AchieveClickListener(target));
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; the listeners set in bind keep their target reference until the
    // views themselves are discarded.
    target.toolbar_title = null;
    target.fl_cancel_activity = null;
    target.fl_start_sign_up = null;
    target.iv_start_optr = null;
    target.flEditActivity = null;
  }

  /**
   * Each listener keeps the activity in a final field and passes the clicked view on, so
   * onBlockClick can tell the buttons apart by view id.
   */
  public static class CancelClickListener implements android.view.View.OnClickListener {
    private final ActivityManagementActivity target;

    public CancelClickListener(ActivityManagementActivity target) {
      this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
      target.onBlockClick(view);
    }

  }
  public static class StartClickListener implements android.view.View.OnClickListener {
    private final ActivityManagementActivity target;

    public StartClickListener(ActivityManagementActivity target) {
      this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
      target.onBlockClick(view);
    }

  }
  public static class EditClickListener implements android.view.View.OnClickListener {
    private final ActivityManagementActivity target;

    public EditClickListener(ActivityManagementActivity target) {
      this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
      target.onBlockClick(view);
    }

  }
  /**
   * The only listener that ignores the clicked view and calls back(), which ends the screen
   * through the activity's result logic.
   */
  public static class BackClickListener implements android.view.View.OnClickListener {
    private final ActivityManagementActivity target;

    public BackClickListener(ActivityManagementActivity target) {
      this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
      target.back();
    }

  }
  public static class BroadcastClickListener implements android.view.View.OnClickListener {
    private final ActivityManagementActivity target;

    public BroadcastClickListener(ActivityManagementActivity target) {
      this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
      target.onBlockClick(view);
    }

  }
  public static class CheckInClickListener implements android.view.View.OnClickListener {
    private final ActivityManagementActivity target;

    public CheckInClickListener(ActivityManagementActivity target) {
      this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
      target.onBlockClick(view);
    }

  }
  public static class EvaluateClickListener implements android.view.View.OnClickListener {
    private final ActivityManagementActivity target;

    public EvaluateClickListener(ActivityManagementActivity target) {
      this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
      target.onBlockClick(view);
    }

  }
  public static class SignUpClickListener implements android.view.View.OnClickListener {
    private final ActivityManagementActivity target;

    public SignUpClickListener(ActivityManagementActivity target) {
      this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
      target.onBlockClick(view);
    }

  }
  public static class AchieveClickListener implements android.view.View.OnClickListener {
    private final ActivityManagementActivity target;

    public AchieveClickListener(ActivityManagementActivity target) {
      this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
      target.onBlockClick(view);
    }

  }
}
