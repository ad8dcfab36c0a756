/*
 * Forwards only page selection on vp_container to CampusActivityFragment. Scroll and state events
 * are ignored.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.support.v4.view.ViewPager;

/**
 * vp_container 翻页时交给 CampusActivityFragment.onPageSelected
 */
class VpContainerPageChangeListener implements ViewPager.OnPageChangeListener {

    private final CampusActivityFragment target;

    VpContainerPageChangeListener(CampusActivityFragment$$ViewBinder<?> binder, CampusActivityFragment target) {
        this.target = target;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        target.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
