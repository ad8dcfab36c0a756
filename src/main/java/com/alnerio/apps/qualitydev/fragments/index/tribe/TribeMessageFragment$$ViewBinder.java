/*
 * Links TribeMessageFragment's fields to its layout. bind finds the observable list, refresh
 * layout and progress image by id and casts each one to its field's type. unbind nulls all three,
 * so the fragment drops its views after teardown.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

public class TribeMessageFragment$$ViewBinder<T extends TribeMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the quoted field name in the message.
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
