/*
 * Connects the sign-up list screen's layout to its activity through ButterKnife's finder. bind
 * fills six view fields. It gives the menu layout both a field and a debounced click listener that
 * calls click2 with the clicked view, and gives the back button a listener that calls back().
 * unbind nulls the six fields; the listeners remain on their views.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class SignUpListActivity$$ViewBinder<T extends SignUpListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    // One lookup serves two bindings: the same view is stored in layout_linear_menu and receives
    // the click listener, so click2 gets that layout as its argument.
    view = finder.findRequiredView(source, R.id.layout_linear_menu, "field 'layout_linear_menu' and method 'click2'");
    target.layout_linear_menu = finder.castView(view, R.id.layout_linear_menu, "field 'layout_linear_menu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_menu_indicate, "field 'iv_menu_indicate'");
    target.iv_menu_indicate = finder.castView(view, R.id.iv_menu_indicate, "field 'iv_menu_indicate'");
    // The back button is bound only for its click; the activity has no field for it.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only field references are cleared here, while the views keep their listeners until they are
   * discarded.
   */
  @Override public void unbind(T target) {
    target.toolbar_title = null;
    target.scroll = null;
    target.swipe = null;
    target.progress = null;
    target.layout_linear_menu = null;
    target.iv_menu_indicate = null;
  }
}
