/*
 * Looks up the required rv_photos view in the given source, casts it to a RecyclerView and stores
 * it on the activity, then clears that field again on unbind.
 */
package com.alnerio.apps.qualitydev.quality.setting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class SuggestionFeedbackActivity$$ViewBinder<T extends SuggestionFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_photos, "field 'rv_photos'");
    target.rv_photos = (RecyclerView) finder.castView(view, R.id.rv_photos, "field 'rv_photos'");
  }

  @Override
  public void unbind(T target) {
    target.rv_photos = null;
  }
}
