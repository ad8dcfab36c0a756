/*
 * Message center screen that fetches a list of message tabs and builds one MessageCenterFragment
 * per tab in a ViewPager linked to a TabLayout. A title-bar button deletes read messages in the
 * visible tab. Fragments report reads through postReadMessage, and on back the total count is
 * returned to the caller as the activity result. onCreate must find the views before loadTab and
 * the button handler use viewPager and tabLayout.
 */
package com.alnerio.apps.qualitydev.quality.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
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
public class MessageCenterActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds the pages in tab order, so index i matches both the ViewPager position and tabs.get(i)
     * in the adapter. The list stays empty until the tab request succeeds.
     */
    private List<MessageCenterFragment> fragments = new ArrayList<>();
    /**
     * Counts postReadMessage calls during this visit; onBackPressed reports the count as the
     * readNub extra.
     */
    private int readCount = 0;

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
        addText(R.string.delete_read_notice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewPager.getCurrentItem();
                // tabs may not be loaded yet
                if (position < 0 || position >= fragments.size()) {
                    return;
                }
                MessageCenterFragment messageCenterFragment = fragments.get(position);
                if (messageCenterFragment != null) {
                    messageCenterFragment.deleteRead();
                }
            }
        });
    }

    public void postReadMessage() {
        readCount++;
    }

    private void loadTab() {
        FoundHttpManager.getInfoFilter(new HttpCallBack(new TypeReference<TabList>() {
        }) {
            @Override
            public void onResponse(HttpResponse resp) {
                TabList tabList = (TabList) resp.getData();
                // A null TabList or a null list means initTab never runs, so the pager gets no
                // adapter and no tabs appear.
                List<Tab> tabs = tabList == null ? null : tabList.getList();
                if (tabs != null) {
                    initTab(tabs);
                }
            }
        });
    }

    private void initTab(final List<Tab> tabs) {
        if (fragments != null) {
            // Clearing first means a repeated call replaces the pages instead of adding a second
            // set.
            fragments.clear();
        }
        for (Tab tab : tabs) {
            MessageCenterFragment messageCenterFragment = new MessageCenterFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its tab's key under the "value" argument.
            bundle.putString("value", tab.getKey());
            messageCenterFragment.setArguments(bundle);
            fragments.add(messageCenterFragment);
        }
        viewPager.setOffscreenPageLimit(0);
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
                return tabs.get(position).getTitle();
            }
        };
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        BaseApiRequest.cancelAll();
        // With no reads, the activity just finishes and sets no result. After three
        // postReadMessage calls, for example, it returns RESULT_OK with readNub 3. Pending
        // requests are cancelled first in both cases.
        if (readCount == 0) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("readNub", readCount);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
