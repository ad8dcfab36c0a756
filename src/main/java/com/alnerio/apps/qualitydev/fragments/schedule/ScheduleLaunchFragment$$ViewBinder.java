/*
 * Connects a ScheduleLaunchFragment's three @Bind fields to the views of its inflated layout and
 * clears them again. bind() looks up each id through the Finder and casts it to the field's type,
 * and unbind() undoes it.
 */
package com.alnerio.apps.qualitydev.fragments.schedule;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

public class ScheduleLaunchFragment$$ViewBinder<T extends ScheduleLaunchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain scroll, swipe and
    // progress; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.<ObservableRecyclerView>castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.<SwipeRefreshLayout>castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.<ProgressImage>castView(view, R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop its view references once its view is destroyed.
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
  }
}
