/*
 * Lists a tribe's honour members page by page. onCreate reads the tribe id, wires a
 * RefreshLoadController to the list and swipe layout, and loads page 1. Pull-to-refresh and
 * load-more both go through loadData, which fetches a page, replaces or appends the adapter's rows
 * and updates the empty hint. The fields page and hasMore carry the paging state between calls.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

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
import com.alnerio.apps.qualitydev.quality.tribe.adapter.TribeHonorAdapter;
import com.alnerio.apps.qualitydev.quality.tribe.http.TribeHttpManager;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeHonorMember;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

/**
 * 部落荣誉成员
 */
public class TribeHonorMemberActivity extends BaseActivity {

    private TribeHonorAdapter adapter;
    private RefreshLoadController helper;
    private TextView emptyHint;
    private String tribeId;
    /**
     * hasMore starts true so the first load-more can run before any page has said otherwise.
     */
    private boolean hasMore = true;
    /**
     * page holds the number of the last page actually loaded, not the next one to ask for.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribe_honor_member);
        setTitle("荣誉成员");
        // TribeMembersActivity passes the id as "tribeId".
        tribeId = getIntent().getStringExtra("tribeId");
        initView();
        loadData(true);
    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.listView);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        emptyHint = (TextView) findViewById(R.id.tv_empty_text);
        adapter = new TribeHonorAdapter(this);
        listView.setAdapter(adapter);
        helper = new RefreshLoadController(this, listView, swipe) {
            @Override
            public void refresh() {
                loadData(true);
            }

            @Override
            public void loadMore() {
                loadData(false);
            }
        };
    }

    private void loadData(final boolean refresh) {
        // A refresh always runs; load-more only while the last page said more exist.
        if (hasMore || refresh) {
            // Refresh asks for page 1. Load-more asks for the next one, for example page 2 after
            // page 1, or 3 after 2.
            final int requestPage = refresh ? 1 : page + 1;
            showLoading();
            TribeHttpManager.getTribeHonorMembers(tribeId, requestPage, new HttpCallBack(new TypeReference<TribeHonorMember>() {
            }) {
                @Override
                public void onResponse(HttpResponse response) {
                    TribeHonorMember data = (TribeHonorMember) response.getData();
                    if (data != null) {
                        // page and hasMore change only when a non-null page arrives, so a failed
                        // load-more asks for the same number next time.
                        page = requestPage;
                        hasMore = data.isHaveMore();
                        if (refresh) {
                            // A refresh replaces all rows, dropping any pages appended before.
                            adapter.setData(data.getList());
                        } else {
                            adapter.addData(data.getList());
                        }
                        emptyHint.setText(data.getEmptyHintText());
                        // Visibility follows the adapter's total count after the merge, so an
                        // empty later page does not show the hint over earlier rows.
                        emptyHint.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                    // loadFinish runs in onFinish so the refresh and load-more indicators stop
                    // once the request ends.
                    helper.loadFinish();
                }
            });
        }
    }
}
