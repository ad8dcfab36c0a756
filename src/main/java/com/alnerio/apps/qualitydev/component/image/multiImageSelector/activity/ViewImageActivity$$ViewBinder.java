/*
 * Wires a ViewImageActivity's layout to its fields and handlers. bind looks up each required view
 * in the source, casts it and stores it in the target's fields. It also attaches listeners that
 * forward page selection to pageChange and toolbar back clicks to back. unbind clears the three
 * view fields, so they are usable only between bind and unbind.
 */
package com.alnerio.apps.qualitydev.component.image.multiImageSelector.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class ViewImageActivity$$ViewBinder<T extends ViewImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_photos, "field 'vpPhotos' and method 'pageChange'");
    target.vpPhotos = finder.castView(view, R.id.vp_photos, "field 'vpPhotos'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.pageChange(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.fl_image_title, "field 'flImageTitle'");
    target.flImageTitle = finder.castView(view, R.id.fl_image_title, "field 'flImageTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    // The debouncing listener filters rapid repeated clicks before calling back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.vpPhotos = null;
    target.tvIndex = null;
    target.flImageTitle = null;
  }
}
