/*
 * Shows the user's tribes as tabs. After the layout is set, it asks MineTribeManager for the tab
 * list and, when the list arrives, builds one MineTribeFragment per tab, passing that tab's key as
 * the "key" argument. The pager adapter serves those fragments and takes titles from the same
 * list, so fragment and tab indices line up. If the launching intent carries a "key" extra equal
 * to a tab key, that tab is selected.
 */
package com.alnerio.apps.qualitydev.quality.mine.tribe.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.quality.mine.tribe.fragment.MineTribeFragment;
import com.alnerio.apps.qualitydev.quality.mine.tribe.http.MineTribeManager;
import com.alnerio.apps.qualitydev.quality.mine.tribe.model.TribePageList;
import com.alnerio.apps.qualitydev.quality.mine.tribe.model.TribeTab;
import com.alnerio.apps.qualitydev.utils.other.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class MineTribeActivity extends BaseActivity {

    private List<MineTribeFragment> fragments = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_trible);
        setTitle("我的部落");
        initView();
    }

    private String getType() {
        // Returns null when the launching intent has no "key" extra; initTab then selects no tab
        // and the pager stays on its first page.
        return getIntent().getStringExtra("key");
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_tribe);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        loadTab();
    }

    private void loadTab() {
        // The anonymous TypeReference subclass keeps the generic type, so the callback receives
        // the response already parsed as a TribePageList.
        MineTribeManager.getTribeTab(new HttpCallBack<TribePageList>(new TypeReference<TribePageList>() {}) {
            @Override
            public void onResponse(HttpResponse<TribePageList> httpResponse) {
                TribePageList tribePageList = httpResponse.getData();
                initTab(tribePageList.getList());
            }
        });
    }

    private void initTab(final List<TribeTab> list) {
        // A null or empty list adds no fragments, so the adapter reports zero pages.
        if (list != null && list.size() > 0) {
            for (TribeTab tribeTab : list) {
                MineTribeFragment fragment = new MineTribeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("key", tribeTab.getKey());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            // The limit equals the tab count, e.g. 3 tabs give 3, so every tab's fragment keeps
            // its view and switching tabs does not rebuild it and reload its first page.
            viewPager.setOffscreenPageLimit(list.size());
        }

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                // Only reached when fragments were built from this same list, in the same order,
                // so position indexes both.
                return list.get(position).getTitle();
            }
        };

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        adapter.notifyDataSetChanged();
        // The loop does not stop at a match, so with duplicate keys the last matching tab is the
        // one selected.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (getType() != null && getType().equals(list.get(i).getKey())) {
                viewPager.setCurrentItem(i);
            }
        }

        // Posting defers setting the indicator margins to 60 and 60 until the tab strip has been
        // laid out with the new tabs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtil.setIndicatorMargin(tabLayout,60,60);
            }
        });
    }
}
