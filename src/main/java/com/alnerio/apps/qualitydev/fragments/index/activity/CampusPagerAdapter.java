package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alnerio.apps.qualitydev.quality.activity.fragment.ActivityContentFragment;

/**
 * 校园活动页的选项卡：每个标签一页活动列表（当前版本的 ActivityContentFragment），标题为标签名
 */
class CampusPagerAdapter extends FragmentPagerAdapter {

    private final CampusActivityFragment fragment;

    CampusPagerAdapter(CampusActivityFragment fragment, FragmentManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return new ActivityContentFragment();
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
