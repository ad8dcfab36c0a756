/*
 * Connects TribeMemberFragment to its inflated layout. bind looks up the list, refresh and
 * progress views by id and stores them in the fragment's fields. unbind nulls the same three
 * fields, so the fragment stops holding views after teardown.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

public class TribeMemberFragment$$ViewBinder<T extends TribeMemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and its message names the
    // quoted field.
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
  }

  @Override public void unbind(T target) {
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
  }
}
