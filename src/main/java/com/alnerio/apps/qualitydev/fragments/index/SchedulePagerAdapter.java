/*
 * Serves the schedule pages of IndexScheduleFragment to a ViewPager. It reads fragmentList for the
 * pages and titles for the labels, both by position, on every call.
 */
package com.alnerio.apps.qualitydev.fragments.index;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 日程的页面：fragmentList 中的页，titles 中的标签
 */
class SchedulePagerAdapter extends FragmentPagerAdapter {

    private final IndexScheduleFragment fragment;

    SchedulePagerAdapter(IndexScheduleFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the existing page instance; no new fragment is built here.
        return fragment.fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from titles, so titles must not be longer than fragmentList, or getItem
        // throws IndexOutOfBoundsException.
        return fragment.titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.titles[position];
    }
}
