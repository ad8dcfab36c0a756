/*
 * Shows a message center whose tabs come from the server. onCreate binds the tab strip and pager,
 * adds a top-right text action, then requests the tab list. When a non-null list arrives, initTab
 * builds one MessageCenterFragment per tab and wires a FragmentPagerAdapter that takes its page
 * titles from the same list. As a result, fragment i and tab i always describe the same category.
 * The top-right action calls deleteRead on whichever fragment the pager is showing.
 */
package com.alnerio.apps.qualitydev.quality.discover.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.quality.discover.fragment.MessageCenterFragment;
import com.alnerio.apps.qualitydev.quality.discover.http.FoundHttpManager;
import com.alnerio.apps.qualitydev.quality.discover.model.Tab;
import com.alnerio.apps.qualitydev.quality.discover.model.TabList;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class NewMessageCenterActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private FragmentPagerAdapter adapter;
    private List<MessageCenterFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message_center);

        setTitle("消息中心");
        findView();
        initRightTop();

        loadTab();
    }

    private void findView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_message_type);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    private void initRightTop() {
        addText(R.string.delete_readed_notice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the tab response arrives, fragments is empty, so current item 0 fails the
                // size check and the click does nothing.
                MessageCenterFragment fragment = viewPager.getCurrentItem() < fragments.size()
                        ? fragments.get(viewPager.getCurrentItem()) : null;
                if (fragment != null) {
                    fragment.deleteRead();
                }
            }
        });
    }

    private void loadTab() {
        FoundHttpManager.getInfoFilter(new HttpCallBack(
                new TypeReference<TabList>() {
                }) {
            @Override
            public void onResponse(HttpResponse response) {
                TabList tabList = (TabList) response.getData();
                // A null body or a null list leaves the pager without pages and shows no error.
                List<Tab> tabs = tabList == null ? null : tabList.getList();
                if (tabs != null) {
                    initTab(tabs);
                }
            }
        });
    }

    private void initTab(final List<Tab> tabs) {
        if (fragments != null) {
            // Clearing first means a second tab response replaces the pages instead of appending
            // duplicates after them.
            fragments.clear();
        }

        for (Tab tab : tabs) {
            MessageCenterFragment fragment = new MessageCenterFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its tab's key under the argument name "value".
            bundle.putString("value", tab.getKey());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The support ViewPager raises any limit below 1 to 1, so the pages next to the current
        // one are still created.
        viewPager.setOffscreenPageLimit(0);

        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                // Titles index into tabs in parallel with fragments, which was filled from the
                // same list in the same order.
                return tabs.get(position).getTitle();
            }
        };

        viewPager.setAdapter(adapter);
        // Creates the tab strip's tabs from the adapter's page titles, so the adapter must be set
        // on the pager first.
        tabLayout.setupWithViewPager(viewPager);
        adapter.notifyDataSetChanged();
    }
}
