/*
 * Connects TribeHelperActivity's layout to its fields and back button: bind looks up four required
 * views by id in source, casts each to its field's type and stores it on the target, then attaches
 * a click handler to the back view that calls back(); unbind clears those four fields.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

public class TribeHelperActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.activitys.discover.TribeHelperActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, and
    // castView fails if the view is not the field's type, so a layout mismatch surfaces here at
    // bind time.
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = (ObservableRecyclerView) finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (SwipeRefreshLayout) finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (ProgressImage) finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    // The debouncing listener drops rapid repeat taps; unbind does not remove this listener, it
    // only clears the four fields.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  @Override public void unbind(T target) {
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
    target.toolbar_title = null;
  }
}
