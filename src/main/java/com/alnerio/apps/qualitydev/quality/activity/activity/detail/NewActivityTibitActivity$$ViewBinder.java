/*
 * Copies the required fl_container view from the source into the target activity's flContainer
 * field, with ButterKnife raising an error if it is absent, and sets that field back to null on
 * unbind.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.detail;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class NewActivityTibitActivity$$ViewBinder<T extends NewActivityTibitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
  }

  @Override public void unbind(final T target) {
    target.flContainer = null;
  }
}
