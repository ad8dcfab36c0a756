/*
 * Builds the search tabs from two static arrays on SearchIndexFragment that are aligned by index.
 * Each page is a fresh fragment created by class name with no arguments, and its title comes from
 * the same position in tabTitles. So tabTitles must be at least as long as tabFragments.
 */
package com.alnerio.apps.qualitydev.fragments.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 搜索的选项卡：SearchIndexFragment.tabFragments 各一页，标题为 tabTitles
 */
class SearchPagerAdapter extends FragmentPagerAdapter {
    private final SearchIndexFragment fragment;

    SearchPagerAdapter(SearchIndexFragment fragment, FragmentManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(fragment.getActivity(), SearchIndexFragment.tabFragments[position].getName());
    }

    @Override
    public int getCount() {
        return SearchIndexFragment.tabFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return SearchIndexFragment.tabTitles[position];
    }
}
