/*
 * Shows growth-record tabs in a ViewPager, with one GrowUpRecordListFragment for each tab the
 * server returns. The adapter is created empty and reads the shared fragments list on demand.
 * loadTabInfo fetches the tabs and caches the response as JSON under "grow_record_tab". initTab
 * then refills the list and notifies the adapter, and the TabLayout follows the adapter through
 * setupWithViewPager.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.quality.mine.grow.fragment.GrowUpRecordListFragment;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.GrowTab;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.PageListGrowTab;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.manager.GrowUpManager;

import java.util.ArrayList;
import java.util.List;

public class GrowUpRecordActivity extends BaseActivity {

    /**
     * Created eagerly and only cleared and refilled, so the adapter's null checks never see null.
     */
    private List<GrowUpRecordListFragment> fragments = new ArrayList<>();

    private FragmentPagerAdapter adapter;

    private TabLayout tabGrowUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grow_up_record);
        setTitle("成长记录");
        initView();
        loadTabInfo();
    }

    private void initView() {
        tabGrowUp = (TabLayout) findViewById(R.id.tab_grow_up);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments == null ? null : fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Page titles come from the "grow_tab__title" argument that initTab stores.
                return fragments == null ? "" : fragments.get(position).getArguments().getString("grow_tab__title");
            }
        };
        viewPager.setAdapter(adapter);
        // The TabLayout builds its tabs from the adapter's page titles and rebuilds them when the
        // adapter is notified.
        tabGrowUp.setupWithViewPager(viewPager);
    }

    private void loadTabInfo() {
        GrowUpManager.getGrowTabs(new HttpCallBack(new TypeReference<PageListGrowTab>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                PageListGrowTab data = (PageListGrowTab) response.getData();
                if (data != null && data.getList() != null) {
                    // The cache is written only when the list is non-null, before the tabs are
                    // built.
                    CacheStore.put("grow_record_tab", JSON.toJSONString(data));
                    initTab(data.getList());
                }
            }
        });

    }

    private void initTab(List<GrowTab> tabList) {
        // Old tabs and fragments are dropped first, so a repeated load replaces the pages instead
        // of appending to them.
        tabGrowUp.removeAllTabs();
        fragments.clear();

        for (GrowTab tab : tabList) {
            GrowUpRecordListFragment fragment = new GrowUpRecordListFragment();
            Bundle bundle = new Bundle();
            // Concatenation turns the key into a string whatever its type; a null key would become
            // "null".
            bundle.putString("type", tab.getKey() + "");
            bundle.putString("grow_tab__title", tab.getTitle());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter.notifyDataSetChanged();
    }
}
