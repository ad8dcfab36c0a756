/*
 * Connects the ll_search_bar view in a TribeCampusFragment layout to the fragment's butterClick
 * method when ButterKnife.bind runs; findRequiredView throws if that view is missing from the
 * layout.
 */
package com.alnerio.apps.qualitydev.quality.tribe.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class TribeCampusFragment$$ViewBinder<T extends TribeCampusFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_search_bar, "method 'butterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.butterClick(clickedView);
      }
    });
  }

  /**
   * No fields are bound, so there is nothing to reset here.
   */
  @Override public void unbind(T target) {
  }
}
