/*
 * Binds ActivityTitbitsFragment's recycler view, swipe layout and progress indicator to their
 * layout ids and clears them on unbind; ButterKnife calls these for the fragment's bind and
 * unbind.
 */
package com.alnerio.apps.qualitydev.quality.activity.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;

public class ActivityTitbitsFragment$$ViewBinder<T extends ActivityTitbitsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * All three views are required; a missing id or wrong view type fails here, during onCreateView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = (ObservableRecyclerView) finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (SwipeRefreshLayout) finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (ProgressImage) finder.castView(view, R.id.progress, "field 'progress'");
  }

  /**
   * Nulls the fields so no views are held after onDestroyView.
   */
  @Override public void unbind(T target) {
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
  }
}
