/*
 * Binds the experience picker's list, refresh layout and progress image to the target's fields. It
 * also wires the toolbar back button to the target's back method through ButterKnife's debouncing
 * click listener, which ignores repeated rapid taps.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;

public class ChooseExperienceActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.quality.mine.grow.activity.ChooseExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    // findRequiredView throws if an id is missing, and the quoted text names the field or method
    // in that error.
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    // target is final so that the anonymous listener can call back on it; unbind clears only the
    // three fields, not this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
  }
}
