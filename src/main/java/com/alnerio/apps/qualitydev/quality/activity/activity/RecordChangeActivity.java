/*
 * Pages through the change records of the record named by the "recordId" extra in a
 * pull-to-refresh list. request fetches the current page: page 1 replaces the adapter's rows and
 * later pages append them, and haveMore from each answer gates loading more. A refresh resets page
 * to 1; loading more raises page before the request, and onFinish lowers it again when no data
 * came back, so the same page is asked for next time. When the list ends up empty, the server's
 * hint text is shown.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.quality.activity.adapter.RecordChangeAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.RecordChange;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

public class RecordChangeActivity extends BaseActivity {

    private SwipeRefreshLayout swipe;
    private ListView listView;
    private TextView tvEmpty;
    private RecordChangeAdapter adapter;
    private RefreshLoadController helper;

    private String locusId;
    /**
     * 1-based page number sent with each request; shared by request, refresh and loadMore.
     */
    private int page = 1;
    /**
     * Set from each answer; loadMore sends nothing while it is false.
     */
    private boolean haveMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_change);
        setTitle("变更记录");
        initView();
        initData();
        request();
        initRefresh();
    }

    private void initView() {
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        listView = (ListView) findViewById(R.id.listView);
        tvEmpty = (TextView) findViewById(R.id.tv_empty_text);
    }

    private void initData() {
        locusId = getIntent().getStringExtra("recordId");
        adapter = new RecordChangeAdapter(this);
        listView.setAdapter(adapter);
    }

    private void request() {
        showLoading();
        ActivityManager.getRecordChange(locusId, page, new HttpCallBack<RecordChange>(new TypeReference<RecordChange>() {}) {
            // Set only when this request's answer carries data; onFinish reads it to decide
            // whether to roll page back.
            private boolean loaded;

            @Override
            public void onResponse(HttpResponse<RecordChange> response) {
                super.onResponse(response);
                RecordChange recordChange = response.getData();
                if (recordChange != null) {
                    loaded = true;
                    if (page == 1) {
                        adapter.setData(recordChange.getList());
                    } else {
                        adapter.addData(recordChange.getList());
                    }
                    haveMore = recordChange.isHaveMore();
                    // Checks all rows held, not just this page, so an empty later page does not
                    // show the hint over earlier rows.
                    if (adapter.getData().isEmpty()) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setText(recordChange.getEmptyHintText());
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
                // Example: a request for page 3 that returns no data drops page to 2, and the next
                // loadMore asks for 3 again.
                if (!loaded && page > 1) {
                    page--;
                }
                // Stops the refresh spinner whether the request succeeded or not.
                swipe.setRefreshing(false);
            }
        });
    }

    private void initRefresh() {
        if (haveMore) {
            page++;
        }
        // The controller calls refresh on pull-down and loadMore when the list needs more rows.
        helper = new RefreshLoadController(this, listView, swipe) {
            @Override
            public void refresh() {
                page = 1;
                request();
            }

            @Override
            public void loadMore() {
                if (haveMore) {
                    page++; request();
                }
            }
        };
    }
}
