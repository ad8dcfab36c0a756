/*
 * Looks up the required home_tabs view in the source, casts it and stores it in the activity's
 * tabs field during bind. Unbind sets the field back to null.
 */
package com.alnerio.apps.qualitydev.quality.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.home_tabs, "field 'tabs'");
  }

  @Override
  public void unbind(T target) {
    target.tabs = null;
  }
}
