/*
 * Binds the suggestion list screen's recycler view, swipe-refresh layout and progress image from
 * the given source into the activity's fields, and clears them again on unbind.
 */
package com.alnerio.apps.qualitydev.quality.setting.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;

public class SuggestionListActivity$$ViewBinder<T extends SuggestionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Required lookup: the finder is given the field name, so a layout without this id fails
    // inside the finder instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = (ObservableRecyclerView) finder.castView(view, R.id.scroll, "field 'scroll'");
    view= finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe= (SwipeRefreshLayout) finder.castView(view, R.id.swipe, "field 'swipe'");
    view=finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress=(ProgressImage) finder.castView(view, R.id.progress, "field 'progress'");
  }

  @Override public void unbind(T target) {
      target.scroll = null;
      target.swipe=null;
      target.progress=null;
  }
}
