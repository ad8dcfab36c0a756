/*
 * Shows the schedule tab as one ScheduleFragment per tab label, with the labels fetched from
 * ScheduleManager and bound to a ViewPager through a TabLayout. A caller can preselect a tab
 * through the fragment's data Bundle, whose "key" string is matched against the label types. If
 * the tabs already exist, handleSubPage makes the selection at once. Otherwise needHandlerSubPage
 * is set, and the tab response posts to a main-looper Handler that applies it. Once a key has been
 * read, either path clears the data and the flag, so a request is applied only once.
 */
package com.alnerio.apps.qualitydev.quality.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.quality.schedule.fragment.ScheduleFragment;
import com.alnerio.apps.qualitydev.quality.schedule.model.TabLabel;
import com.alnerio.apps.qualitydev.quality.schedule.model.manager.PageListSchedule;
import com.alnerio.apps.qualitydev.quality.schedule.model.manager.ScheduleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 --日程Fragment
 */
public class HomeScheduleFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private List<TabLabel> labels;
    private List<ScheduleFragment> fragments = new ArrayList<>();
    /**
     * Set when a preselection request arrives; the tab response checks it to know whether to post
     * the deferred selection.
     */
    private boolean needHandlerSubPage = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_schedule, container, false);
        initBaseView(view);
        setStatusHeightMargin();
        setTitle("日程");
        initView(view);
        return view;
    }

    private void initView(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tab_schedule);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Keeps up to four pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(4);
        loadTabInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            handleSubPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getData() != null) {
            handleSubPage();
        }
    }

    private void handleSubPage() {
        if (getData() == null) {
            return;
        }
        // The flag is set first so that, when there are no tabs yet, the pending request is picked
        // up when loadTabInfo responds.
        needHandlerSubPage = true;
        if (!fragments.isEmpty()) {
            try {
                String data = getData().getString("key");
                // Without a key the method returns before clearing, so the bundle and the flag
                // stay in place.
                if (data == null) {
                    return;
                }
                int position = getPosition(data);
                if (fragments.size() > position && tabLayout != null && viewPager != null) {
                    tabLayout.setScrollPosition(position, 0f, true);
                    viewPager.setCurrentItem(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when the position is out of range or an exception was caught.
            setData(null);
            needHandlerSubPage = false;
        }
    }

    private int getPosition(String data) {
        // Label types are compared as strings; no match falls back to the first tab.
        for (int i = 0; i < labels.size(); i++) {
            if (data.equals(labels.get(i).getType() + ""))
                return i;
        }

        return 0;
    }

    private void loadTabInfo() {
        // Only the tab list of the response is used; its schedule list is dropped before the tabs
        // are built.
        ScheduleManager.getScheduleList("0", 1, new HttpCallBack<PageListSchedule>(new TypeReference<PageListSchedule>() {
        }) {
            @Override
            public void onResponse(HttpResponse<PageListSchedule> result) {
                super.onResponse(result);
                PageListSchedule pageListSchedule = result.getData();
                if (pageListSchedule != null) {
                    pageListSchedule.setList(null);
                    initTab(pageListSchedule.getTabList());

                    if (needHandlerSubPage) {
                        handler.sendEmptyMessage(0);
                    }
                }
            }
        });
    }

    private void initTab(final List<TabLabel> labels) {
        this.labels = labels;
        for (TabLabel label : labels) {
            ScheduleFragment fragment = new ScheduleFragment();
            Bundle bundle = new Bundle();
            // Each page receives its label's type as the "type" argument.
            bundle.putString("type", label.getType() + "");
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return labels.get(position).getTitle();
            }
        };

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        adapter.notifyDataSetChanged();
    }

    /**
     * Bound to the main looper so the deferred selection runs on the UI thread, whichever thread
     * delivers the response; it repeats handleSubPage's selection and clearing steps.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                Bundle b = getData();
                if (b == null) return;

                String data = b.getString("key");
                if (data == null) return;
                int position = getPosition(data);
                if (fragments.size() > position && tabLayout != null && viewPager != null) {
                    tabLayout.setScrollPosition(position, 0f, true);
                    viewPager.setCurrentItem(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setData(null);
            needHandlerSubPage = false;
        }
    };
}
