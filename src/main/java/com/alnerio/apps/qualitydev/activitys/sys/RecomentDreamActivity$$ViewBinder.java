/*
 * Stores the ObservableRecyclerView with id scroll into a RecomentDreamActivity and gives
 * btn_recoment_complete a RecomentCompleteClickListener built from this binder and the target;
 * unbind clears only the scroll field.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

import android.view.View;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;

public class RecomentDreamActivity$$ViewBinder<T extends RecomentDreamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = (ObservableRecyclerView) finder.castView(view, R.id.scroll, "field 'scroll'");
    // The button is looked up only to receive the listener and is kept in no field.
    view = finder.findRequiredView(source, R.id.btn_recoment_complete, "method 'skip'");
    view.setOnClickListener(
      new RecomentCompleteClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.scroll = null;
  }
}
