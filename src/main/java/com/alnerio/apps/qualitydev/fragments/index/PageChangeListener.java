/*
 * Forwards only page-selected events from the schedule ViewPager to
 * IndexScheduleFragment.onPageSelected. Scroll and state callbacks keep the empty defaults of
 * SimpleOnPageChangeListener.
 */
package com.alnerio.apps.qualitydev.fragments.index;

import android.support.v4.view.ViewPager;

/**
 * 日程页切换时调用 onPageSelected
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final IndexScheduleFragment target;

    PageChangeListener(IndexScheduleFragment$$ViewBinder<?> binder, IndexScheduleFragment target) {
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        target.onPageSelected(position);
    }
}
