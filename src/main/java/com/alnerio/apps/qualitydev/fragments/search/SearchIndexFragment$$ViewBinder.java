/*
 * Binds the tab bar and pager of a SearchIndexFragment: bind finds each required view by id in the
 * source and casts it into the tl_tab or vp_pager field, and unbind sets both fields back to null.
 */
package com.alnerio.apps.qualitydev.fragments.search;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class SearchIndexFragment$$ViewBinder<T extends SearchIndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_tab, "field 'tl_tab'");
    target.tl_tab = finder.castView(view, R.id.tl_tab, "field 'tl_tab'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
  }

  @Override public void unbind(T target) {
    target.tl_tab = null;
    target.vp_pager = null;
  }
}
