/*
 * Supplies one new TribeContentFragment per entry in the parent's tabs list. Each page gets its
 * position, a scroll flag and the tab's category id as arguments.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 校园部落页的选项卡：每个标签一页该分类的部落列表，滚动时收起顶部；页随标签的分类而换
 */
class TribePagerAdapter extends FragmentPagerAdapter {

    private final CampusTribeFragment fragment;

    TribePagerAdapter(CampusTribeFragment fragment, FragmentManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("isPostScroll", true);
        bundle.putString("category", fragment.tabs.get(position).getId());
        TribeContentFragment content = new TribeContentFragment();
        content.setArguments(bundle);
        return content;
    }

    @Override
    public int getCount() {
        return fragment.tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.tabs.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        // The fragments are keyed by the hash of the category id, so the pager tags a page by its
        // category. A tab whose category changes then gets a new fragment instead of the old one.
        return fragment.tabs.get(position).getId().hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the pager to drop and re-request every page whenever the data set changes.
        return POSITION_NONE;
    }
}
