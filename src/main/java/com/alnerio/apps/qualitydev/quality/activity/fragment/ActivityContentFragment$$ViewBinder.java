/*
 * Binds ActivityContentFragment's list, swipe layout and empty-text view to their ids in the
 * inflated layout and clears them again; the fragment's ButterKnife bind and unbind calls reach
 * these two methods.
 */
package com.alnerio.apps.qualitydev.quality.activity.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class ActivityContentFragment$$ViewBinder<T extends ActivityContentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of the three ids fails at bind time rather
   * than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (SwipeRefreshLayout) finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'tvEmptyText'");
    target.tvEmptyText = (TextView) finder.castView(view, R.id.tv_empty_text, "field 'tvEmptyText'");
  }

  /**
   * Nulls the fields so the fragment holds no views once its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.swipe = null;
    target.tvEmptyText = null;
  }
}
