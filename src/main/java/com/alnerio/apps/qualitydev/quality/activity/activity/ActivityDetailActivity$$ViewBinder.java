/*
 * Connects the detail screen's views to its handlers. Five clickable views are looked up in the
 * source, and each one passes its click to the target's click method. The banner picture pager
 * passes each newly selected page position to pageChange. DebouncingOnClickListener ignores
 * further clicks until the current one has been handled, so a double tap runs click once. bind
 * must run after the target's layout is set, because every lookup is required and fails when the
 * view is absent.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class ActivityDetailActivity$$ViewBinder<T extends ActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The one local view is reused for each lookup. The string given to findRequiredView only
     * names the binding in the error raised when the id is not found in the source.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cv_toolbar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_toolbar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ibtn_toolbar_right, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cv_toolbar_right_icon, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_focus, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.vp_banner_pics, "method 'pageChange'");
        ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int state) {
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
                target.pageChange(position);
            }
        });
    }

    /**
     * Nothing is detached here, so the listeners stay on the views for as long as the views exist.
     */
    @Override public void unbind(T target) {
    }
}
