/*
 * Shows the user's achievements as a paged list with pull-to-refresh and load-more. onCreate binds
 * the views, requests page 1 through AchieveManager, then builds the RefreshLoadController, whose
 * refresh and loadMore callbacks drive loadData. Each response either replaces the adapter's data
 * (page 1) or appends to it, and then toggles the empty layout. currentPage and haveMore are the
 * paging state shared by these callbacks and the response handler.
 */
package com.alnerio.apps.qualitydev.quality.mine.achievement.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.quality.mine.achievement.adapter.MineAchieveAdapter;
import com.alnerio.apps.qualitydev.quality.mine.achievement.manager.AchieveManager;
import com.alnerio.apps.qualitydev.quality.mine.achievement.model.Achievement;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.List;

/**
 * 我的成就  Activity
 */
public class MineAchieveActivity extends BaseActivity {


    private TextView             tvEmptyText;
    private ListView             listView;
    private SwipeRefreshLayout   swipe;
    private RelativeLayout       rlEmpty;
    private MineAchieveAdapter   adapter;
    private RefreshLoadController helper;

    /**
     * haveMore starts true and is then taken from each response; currentPage is the last page
     * requested.
     */
    private boolean haveMore    = true;
    private int     currentPage = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_title_list_emty_icon);
        setTitle("我的成就");
        setDividerVisible(0);
        findView();
        loadData(currentPage);
        initRefresh();
    }

    /**
     * 加载控件
     */
    private void findView() {
        listView = (ListView) findViewById(R.id.listView);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        rlEmpty = ((RelativeLayout) findViewById(R.id.rl_empty));
        tvEmptyText = ((TextView) findViewById(R.id.tv_empty_text));
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        adapter = new MineAchieveAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * 获取数据
     *
     * @param page 页码
     */
    private void loadData(final int page) {
        // Page 1 is always fetched, so refresh works even after the last page; later pages are
        // fetched only while the server reports that more exist.
        if (page == 1 || haveMore) {
            showLoading();
            AchieveManager.getAchieveList(page, new HttpCallBack<PageList<Achievement>>
                    (new TypeReference<PageList<Achievement>>() {}) {
                @Override
                public void onResponse(HttpResponse<PageList<Achievement>> response) {
                    PageList<Achievement> data = response.getData();
                    // A null payload leaves the list and the empty view unchanged, and onFinish
                    // still clears the loading state.
                    if (data != null) {
                        haveMore = data.isHaveMore();
                        List<Achievement> list = data.getList();
                        if (page == 1) { //如果是第一页
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // The check covers the whole adapter, so an empty later page keeps the
                        // list visible; only an empty first page shows the server's hint text.
                        if (adapter.getCount() < 1) {// 列表没有数据显示空布局
                            rlEmpty.setVisibility(View.VISIBLE);
                            tvEmptyText.setText(data.getEmptyHintText());
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                    // helper is created in initRefresh after the first loadData call, so it must
                    // be assigned by the time any response finishes.
                    helper.loadFinish();
                }
            });
        }
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        helper = new RefreshLoadController(getActivity(), listView, swipe) {
            @Override
            public void refresh() {
                currentPage = 1;
                loadData(currentPage);              //刷新
            }

            @Override
            public void loadMore() {
                // The page counter advances even when no request is sent: with haveMore false at
                // page 3, loadMore moves currentPage to 4 and fetches nothing until refresh resets
                // it to 1.
                currentPage += 1;
                if (haveMore) {
                    loadData(currentPage);              //加载更多调用
                }
            }
        };
    }
}
