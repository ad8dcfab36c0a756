/*
 * Demonstrates paged refresh and load-more on a list of generated numbers. initView attaches a
 * string adapter, loads page 0, and builds a RefreshLoadController whose refresh resets to page 0
 * and whose loadMore advances the page. getData fakes a request by posting the result 100 ms
 * later. Page 0 replaces the adapter data, later pages are appended, and then the refresh spinner
 * stops.
 */
package com.alnerio.apps.qualitydev.component.test;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.ArrayList;
import java.util.List;

public class TestListActivity extends BaseActivity {
    SimpleTextAdapter adapter;
    SwipeRefreshLayout layout;
    ListView list;
    int page = 0;
    /**
     * Set by loadMore and cleared by every delayed load, so a second loadMore is ignored until the
     * pending page arrives.
     */
    private boolean loading = false;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);
        setTitle("测试");
        initView();
    }

    private void initView() {
        list = (ListView) findViewById(R.id.listView);
        layout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        adapter = new SimpleTextAdapter(this);
        list.setAdapter(adapter);
        getData(0);

        new RefreshLoadController(this, list, layout) {
            @Override
            public void refresh() {
                page = 0;
                getData(page);
            }

            @Override
            public void loadMore() {
                if (!loading) {
                    loading = true;
                    page++;
                    getData(page);
                }
            }
        };
    }

    /**
     * The final parameter shadows the page field, so the posted runnable sees the page that was
     * requested when the call was made.
     */
    private void getData(final int page) {
        ToastUtils.show("page:" + page);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                List<String> list = getList(page);
                if (page == 0)
                    adapter.setData(list);
                else
                    adapter.addData(list);
                layout.setRefreshing(false);
            }
        }, 100);
    }

    private List<String> getList(int page) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            // Page n holds the values 14n to 14n+13, so page 2 shows 28 through 41.
            list.add("" + (page * 14 + i));
        }
        return list;
    }
}
