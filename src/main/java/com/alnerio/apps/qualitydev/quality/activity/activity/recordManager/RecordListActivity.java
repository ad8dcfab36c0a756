/*
 * Shows a searchable, paged list of people with records for the activity whose ID comes from the
 * intent. A single searchRecord(page) request serves every path: the first load, pull-to-refresh,
 * load-more, search and search cancel. Each request uses the current key, and its response decides
 * the hasMore flag and the committed page number. A page of 1 replaces the adapter contents, and
 * any other page appends to them.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.recordManager;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.widget.SearchView;
import com.alnerio.apps.qualitydev.quality.activity.adapter.RecordPersonAdapter;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpManager;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.RecordedPerson;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

public class RecordListActivity extends BaseActivity {


    /**
     * 回调帮助类
     */
    private RefreshLoadController helper;
    /**
     * 下拉布局框架
     */
    private SwipeRefreshLayout layout;
    /**
     * 为空提示
     */
    private TextView emptyHintText;
    /**
     * 搜索关键字
     */
    private String key="";
    /**
     * 页码
     */
    private int page=1;
    /**
     * 是否有下一页
     */
    private boolean hasMore=true;
    /**
     * 适配器
     */
    private RecordPersonAdapter adapter;
    /**
     * 活动ID
     */
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        setTitle("活动记录");
        activityId=this.getIntent().getStringExtra("id");
        initSearch();
        // The first request is issued before initView. Its handlers use adapter, emptyHintText and
        // helper, so they rely on initView having assigned these by the time the callback runs.
        searchRecord(1);
        initView();
    }

    private void initView(){
        layout=(SwipeRefreshLayout)findViewById(R.id.swipe_layout);
        ListView listView=(ListView)findViewById(R.id.record_list);
        emptyHintText=(TextView)findViewById(R.id.tv_empty);

        adapter=new RecordPersonAdapter(this);
        listView.setAdapter(adapter);

        helper=new RefreshLoadController(this,listView,layout) {
            @Override
            public void refresh() {
                // Refreshing restarts from page 1, which makes the response replace the list
                // instead of appending.
                page=1;
                searchRecord(page);
            }

            @Override
            public void loadMore() {
                // More pages are requested only while the last response reported more. The page
                // number advances when the page arrives.
                if(hasMore){
                    searchRecord(page + 1);
                }
            }
        };
    }

    private void initSearch(){
        SearchView searchView=(SearchView)findViewById(R.id.layout_search_bar);
        searchView.setOnSearchListener(new SearchView.OnSearchListener() {
            @Override
            public void search(String input) {
                // A new search keeps its text in key and restarts at page 1. Cancelling clears key
                // to an empty string and reloads page 1.
                key=input;
                page=1;
                searchRecord(page);
            }
        });
        searchView.setOnSearchCancelListener(new SearchView.OnSearchCancelListener() {
            @Override
            public void cancel() {
                key="";
                page=1;
                searchRecord(page);
            }
        });
    }

    /**
     * 搜索所有记录
     */
    private void  searchRecord(final int page){
        showLoading();
        ActivityHttpManager.searchRecords(activityId, key, page, new HttpCallBack(new TypeReference<PageList<RecordedPerson>>() {
        }) {

            @Override
            public void onResponse(HttpResponse httpResponse) {
                super.onResponse(httpResponse);
                // Example: on page 2 the response sets page to 2, appends its items, and stores
                // hasMore for the next loadMore.
                PageList<RecordedPerson> list=(PageList<RecordedPerson>)httpResponse.getData();
                hasMore = list.isHaveMore();
                RecordListActivity.this.page = page;
                LoggerChannels.logger.log("hasMore-->" + hasMore);

                if (page == 1) {
                    adapter.setData(list.getList());
                } else {
                    adapter.addData(list.getList());
                }
                // The empty hint depends on the adapter's total contents, not on this page, so an
                // empty later page does not show it.
                emptyHintText.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFinish() {
                // The refresh/load controller is released and the loading indicator dismissed in
                // onFinish.
                helper.loadFinish();
                dismissLoading();
            }
        });
    }

}
