/*
 * Feeds the campus activity ViewPager from the fragment's tabs. Each position becomes an
 * ActivityContentFragment whose arguments carry its position and category id. Item ids are derived
 * from the category id, and every item reports POSITION_NONE. Together these let reordered
 * catalogs rebind pages by category rather than by index.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 校园活动页的选项卡：每个标签一页该分类的活动列表（ActivityContentFragment），标题为标签名
 */
class CampusPagerAdapter extends FragmentPagerAdapter {

    private final CampusActivityFragment fragment;

    CampusPagerAdapter(CampusActivityFragment fragment, FragmentManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built only when FragmentPagerAdapter has no fragment tagged with
        // getItemId(position).
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // Every page is asked to post its scroll offset.
        bundle.putBoolean("isPostScroll", true);
        bundle.putString("category", fragment.tabs.get(position).getId());
        ActivityContentFragment content = new ActivityContentFragment();
        content.setArguments(bundle);
        return content;
    }

    @Override
    public long getItemId(int position) {
        // Tying the id to the category means a catalog moved to the front reuses that category's
        // fragment and does not show a stale page.
        return fragment.tabs.get(position).getId().hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes notifyDataSetChanged re-place every page, so reordering is reflected.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragment.tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.tabs.get(position).getName();
    }
}
