/*
 * Connects the detail screen's views to its handler methods. bind looks up four toolbar buttons
 * and the banner pager in the given source. The first pair of buttons forwards taps to the
 * target's click, the second pair to clickTwo, and page selections on the pager go to pageChange.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class NewActivityDetailActivity$$ViewBinder<T extends NewActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the string describes
        // the binding in that failure.
        view = (View) finder.findRequiredView(source, R.id.cv_toolbar_back, "method 'click'");
        // The debouncing wrapper ignores a tap that arrives right after another, so one quick
        // double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.cv_toolbar_right_icon, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // This pair is shown only after the page has scrolled past the banner, and it goes through
        // clickTwo instead of click.
        view = (View) finder.findRequiredView(source, R.id.iv_toolbar_back, "method 'clickTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickTwo(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ibtn_toolbar_right, "method 'clickTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickTwo(clicked);
            }
        });
        ((ViewPager) (View) finder.findRequiredView(source, R.id.vp_banner_pics, "method 'pageChange'")).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Only onPageSelected forwards anything; the scroll-state and offset callbacks are
            // left empty.
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                target.pageChange(position);
            }
        });
    }

    /**
     * Nothing is released here, so the listeners stay on the views for as long as the views exist.
     */
    @Override
    public void unbind(T target) {
    }
}
