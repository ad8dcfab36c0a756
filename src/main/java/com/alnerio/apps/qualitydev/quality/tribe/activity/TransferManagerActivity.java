/*
 * Lists the tribe members who can take over as its manager, with search and paging, and hands the
 * role to the one the user picks. Search, cancel, pull-to-refresh and load-more all go through
 * loadData with a page number, and each response records that number as currentPage. The search
 * keyword lives in a field, so every later page uses the same filter. Picking a row calls
 * transferManager, which on success opens the tribe's detail screen and closes this one.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.widget.SearchView;
import com.alnerio.apps.qualitydev.quality.tribe.adapter.TransferManagerAdapter;
import com.alnerio.apps.qualitydev.quality.tribe.model.TransferredManager;
import com.alnerio.apps.qualitydev.quality.tribe.model.manager.TribeManager;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

public class TransferManagerActivity extends BaseActivity {
    private TransferManagerAdapter adapter;
    private RefreshLoadController helper;
    private String tribeId;
    /**
     * Changed only when a response arrives, so a failed load-more leaves it unchanged and the next
     * load-more asks for the same page again.
     */
    private int currentPage = 1;
    private boolean hasMore = false;
    /**
     * Empty means no filter; cancelling the search resets it and reloads from page 1.
     */
    private String keyWord = "";
    private TextView emptyHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_manager);
        setTitle("移交负责人");

        unpackIntent();
        initView();
        loadData(1);
    }

    /**
     * 拆开意图信息
     */
    private void unpackIntent() {
        tribeId = getIntent().getStringExtra("id");
    }

    /**
     * 初始化视图
     */
    private void initView() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        ListView transList = (ListView) findViewById(R.id.transfer_list);
        SearchView searchView = (SearchView) findViewById(R.id.search_view);
        emptyHint = (TextView) findViewById(R.id.emptyHintText);
        searchView.setOnSearchListener(new SearchView.OnSearchListener() {
            @Override
            public void search(String key) {
                keyWord = key;
                currentPage = 1;
                loadData(1);
            }
        });
        searchView.setOnSearchCancelListener(new SearchView.OnSearchCancelListener() {
            @Override
            public void cancel() {
                keyWord = "";
                currentPage = 1;
                loadData(1);
            }
        });
        adapter = new TransferManagerAdapter(this) {
            @Override
            public void onSelect(TransferredManager manager) {
                transferManager(manager);
            }
        };
        transList.setAdapter(adapter);
        helper = new RefreshLoadController(this, transList, swipeRefreshLayout) {
            @Override
            public void refresh() {
                currentPage = 1;
                loadData(currentPage);
            }

            @Override
            public void loadMore() {
                // When the last response said there is no more data, load-more does nothing.
                if (hasMore) {
                    loadData(currentPage + 1);
                }
            }
        };
    }

    /**
     * 获取移交负责人列表
     */
    private void loadData(final int page) {
        showLoading();
        TribeManager.getTransferManager(keyWord, page, tribeId, new HttpCallBack<PageList<TransferredManager>>(new TypeReference<PageList<TransferredManager>>() {
        }) {
            @Override
            public void onResponse(HttpResponse<PageList<TransferredManager>> response) {
                PageList<TransferredManager> managers = response.getData();
                // Records the page that was actually received, e.g. after page 2 arrives the next
                // load-more asks for page 3.
                currentPage = page;
                String emptyHintText = managers.getEmptyHintText();
                hasMore = managers.haveMore();
                // The hint is cleared on each response and set again only when the list ends up
                // empty.
                emptyHint.setText("");
                // Page 1 replaces the rows, which also makes a new search or a refresh drop old
                // results; later pages append.
                if (page == 1) {
                    adapter.setData(managers.getList());

                } else {
                    adapter.addData(managers.getList());
                }
                if (adapter.getCount() == 0) {
                    emptyHint.setText(emptyHintText);
                    adapter.setData(managers.getList());
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
                helper.loadFinish();
            }
        });
    }

    /**
     * 移交负责人
     */
    private void transferManager(TransferredManager manager) {
        showLoading();
        // Only the chosen manager's identity is sent; tribeId is used afterwards to reopen the
        // detail screen.
        TribeManager.transferManager(manager.getIdentity(), new HttpCallBack<String>(new TypeReference<String>() {
        }) {
            @Override
            public void onResponse(HttpResponse<String> response) {

                Intent intent = new Intent(getActivity(), TribeDetailActivity.class);
                intent.putExtra("id", tribeId);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }
}
