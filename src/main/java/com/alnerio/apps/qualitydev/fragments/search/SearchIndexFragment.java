/*
 * Hosts three search result tabs by pairing a TabLayout with a ViewPager whose adapter is built
 * from this fragment and its child fragment manager. The fragment also listens on the event bus,
 * so a search_all_grid_5 event switches the pager to its second page. Bus registration lasts from
 * onCreateView to onDestroyView.
 */
package com.alnerio.apps.qualitydev.fragments.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.fragments.index.activity.ActivityContentFragment;
import com.alnerio.apps.qualitydev.fragments.index.tribe.TribeContentFragment;

public class SearchIndexFragment extends BaseFragment {
    @Bind(R.id.tl_tab)
    TabLayout tl_tab;
    @Bind(R.id.vp_pager)
    ViewPager vp_pager;

    /**
     * The two arrays line up by index, so the title at each position sits beside the page class at
     * the same position, and both hold three entries.
     */
    static final String[] tabTitles = new String[] { "综合", "部落", "活动"};
    static final Class[] tabFragments = new Class[] {SearchAllFragment.class, TribeContentFragment.class, ActivityContentFragment.class};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_index, container, false);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        setupViewPager();
        return view;
    }

    private void setupViewPager() {
        vp_pager.setAdapter(new SearchPagerAdapter(this, getChildFragmentManager()));
        // With three pages, a limit of 2 keeps both of the other pages alive whichever tab is
        // showing.
        vp_pager.setOffscreenPageLimit(2);
        tl_tab.setupWithViewPager(vp_pager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        ButterKnife.unbind(this);
    }

    @Subscribe(tags = @Tag("search_all_grid_5"), thread = EventThread.MAIN_THREAD)
    public void scrollToTribe(String tag) {
        vp_pager.setCurrentItem(1, true);
    }
}
