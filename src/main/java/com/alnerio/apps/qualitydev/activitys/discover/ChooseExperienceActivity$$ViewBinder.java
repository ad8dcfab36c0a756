/*
 * Binds the views of a ChooseExperienceActivity from a source through a ButterKnife Finder, and
 * attaches its two toolbar click listeners; unbind clears the bound fields again. bind looks up
 * each view by id as a required view and casts it into the target's field. For toolbar_right_text,
 * the same view also gets GenerateClickListener. toolbar_back is given BackClickListener only and
 * is never stored in a field.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class ChooseExperienceActivity$$ViewBinder<T extends ChooseExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.scroll = finder.castView((View) finder.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'");
    target.swipe = finder.castView((View) finder.findRequiredView(source, R.id.swipe, "field 'swipe'"), R.id.swipe, "field 'swipe'");
    target.progress = finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
    // The found view is kept in a local so that one lookup both fills the field and receives the
    // listener; the description names both uses.
    View view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbar_right_text' and method 'generateCertificate'");
    target.toolbar_right_text = finder.castView(view, R.id.toolbar_right_text, "field 'toolbar_right_text'");
    view.setOnClickListener(new GenerateClickListener(this, target));
    target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view.setOnClickListener(new BackClickListener(this, target));
  }

  /**
   * Clears only the five view fields; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
    target.toolbar_right_text = null;
    target.toolbar_title = null;
  }
}
