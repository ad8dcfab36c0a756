/*
 * Hosts the schedule page, a ViewPager of child fragments with tabs linked to it. onCreateView
 * binds the views and then builds the pager. The adapter and the fragment list are both
 * constructed with this fragment as their argument.
 */
package com.alnerio.apps.qualitydev.fragments.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;

import java.util.List;

public class IndexScheduleFragment extends BaseFragment {
    @Bind(R.id.tl_tab)
    TabLayout tlTab;
    @Bind(R.id.vp_container)
    ViewPager vpContainer;
    String[] titles = {"全部", "我的报名", "我的关注", "我的发起"};

    volatile List<Fragment> fragmentList = new ScheduleFragmentList(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_index_schedule, container, false);
        ButterKnife.bind(this, rootView);
        setupViewPager();
        return rootView;
    }

    private void setupViewPager() {
        // A limit of 3 keeps up to three pages on each side of the current one alive, so four
        // pages would all stay in memory while swiping.
        vpContainer.setOffscreenPageLimit(3);
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        vpContainer.setAdapter(new SchedulePagerAdapter(this, getChildFragmentManager()));
        // Tabs are built from the adapter that was just set, so this call must come after
        // setAdapter.
        tlTab.setupWithViewPager(vpContainer);
    }

    @OnPageChange(R.id.vp_container)
    public void onPageSelected(int position) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
