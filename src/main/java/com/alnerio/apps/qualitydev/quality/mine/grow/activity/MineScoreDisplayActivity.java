/*
 * Lists the user's score entries of one type, taken from the intent, with pull-to-refresh, paging
 * and a filter popup. The fields page, hasMore and filterList are shared by the
 * RefreshLoadController callbacks, loadData and the popup listener, and every request sends the
 * current filterList, which is null until a filter is applied. The header's right text also serves
 * as the toggle state: "筛选" when closed and "取消" while the popup is open or its configuration is
 * loading. The filter configuration is fetched once without a loader at start, and again on demand
 * if it is still missing when the user opens the filter.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.widget.HeadBar;
import com.alnerio.apps.qualitydev.quality.mine.grow.adapter.ScoreDisplayAdapter;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.PageListScore;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.ScoreFilterType;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.manager.GrowUpManager;
import com.alnerio.apps.qualitydev.utils.pop.filter.ScoreFilterPopup;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选得分
 */

public class MineScoreDisplayActivity extends BaseActivity {

    /**
     * The click handler compares the right text with these two labels to decide whether to open or
     * close the filter.
     */
    private static final String STATE_OPEN = "取消";
    private static final String STATE_CLOSE = "筛选";
    private RelativeLayout rlEmpty;
    private View line;
    private TextView tvSum;
    private TextView emptyHint;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private RefreshLoadController loadHelper;
    private TextView rightText;
    private ScoreDisplayAdapter adapter;
    /**
     * Last requested page, 1-based; advanced before a load-more request and rolled back if that
     * request fails.
     */
    private int page = 1;
    private boolean hasMore = false;
    private ScoreFilterPopup pop;
    private List<ScoreFilterType> popConfig;
    private HeadBar headBarInclude;
    private String type;
    private String filterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_filter);
        initView();
        loadData(1);
        getFilterCondition(false);
    }

    @Override
    public void onBackPressed() {
        // Back with the popup open only closes it and restores the closed label instead of leaving
        // the screen.
        if (pop != null) {
            pop.dismiss();
            rightText.setText(STATE_CLOSE);
            pop = null;
        } else {
            super.onBackPressed();
        }
    }

    private void initView() {
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        line = findViewById(R.id.line);
        tvSum = (TextView) findViewById(R.id.tv_sum);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        listView = (ListView) findViewById(R.id.list_view);
        emptyHint = (TextView) findViewById(R.id.tv_empty);

        headBarInclude = (HeadBar) findViewById(R.id.head_bar_include);
        // The type from the intent is sent with both the list request and the filter-configuration
        // request.
        type = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        rightText = addText(STATE_CLOSE, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The label is switched first; with no configuration yet, the fetch shows the
                // popup on success or resets the label on failure.
                if (rightText.getText().equals(STATE_CLOSE)) {
                    rightText.setText(STATE_OPEN);
                    if (popConfig == null) {
                        getFilterCondition(true);
                    } else {
                        showPopWindow();
                    }
                } else {
                    if (rightText.getText().equals(STATE_OPEN)) {
                        if (pop != null) {
                            pop.dismiss();
                            pop = null;
                        }
                        rightText.setText(STATE_CLOSE);
                    }
                }
            }
        });

        adapter = new ScoreDisplayAdapter(this);
        listView.setAdapter(adapter);
        loadHelper = new RefreshLoadController(this, listView, refreshLayout) {
            @Override
            public void refresh() {
                // A refresh restarts at page 1, which replaces the adapter's list.
                page = 1;
                loadData(page);
            }

            @Override
            public void loadMore() {
                // Loads the next page only if the last response reported more.
                if (hasMore) {
                    page++;
                    loadData(page);
                }
            }
        };

    }

    private void loadData(final int page) {
        GrowUpManager.getScoreFilterResult(type, page, filterList, new HttpCallBack(new TypeReference<PageListScore>() {
        }) {

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                PageListScore data = (PageListScore) response.getData();
                if (data != null) {
                    emptyHint.setText(HtmlUtils.toSpanned(data.getEmptyHintText()));
                    tvSum.setText(HtmlUtils.toSpanned(data.getScoreDesc()));
                    hasMore = data.isHaveMore();
                    // Uses the requested page, not the field: page 1 replaces the list and later
                    // pages append to it.
                    if (page == 1) {
                        adapter.setList(data.getList());
                    } else {
                        adapter.addList(data.getList());
                    }
                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                super.onFailure(response);
                // Rolls back only if the field still equals the failed page, so a newer refresh is
                // not overwritten. For example, if page 3 fails the field goes back to 2 and the
                // next load-more asks for 3 again, but if a refresh has already set it to 1 it
                // stays 1.
                if (page > 1 && MineScoreDisplayActivity.this.page == page) {
                    MineScoreDisplayActivity.this.page = page - 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure: the empty view shows when the adapter holds no
                // rows, and loadFinish ends the refresh and load indicators.
                rlEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                loadHelper.loadFinish();
            }
        });
    }

    /**
     * 获取筛选条件
     */
    private void getFilterCondition(final boolean showPop) {
        // The loading indicator is shown only for the fetch the user triggers.
        if (showPop) {
            showLoading();
        }
        GrowUpManager.getScoreFilterCondition(type, new HttpCallBack(new TypeReference<PageList<ScoreFilterType>>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                PageList<ScoreFilterType> data = (PageList<ScoreFilterType>) response.getData();
                if (data != null && data.getList() != null) {
                    popConfig = data.getList();
                    if (showPop) {
                        showPopWindow();
                    }

                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                super.onFailure(response);
                // On failure the label goes back to "筛选" so the toggle is not left in the open
                // state without a popup.
                rightText.setText(STATE_CLOSE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    private void showPopWindow() {
        if (popConfig != null) {
            // The popup works on copies, so changes made in it reach popConfig only when onFilter
            // returns the chosen types.
            pop = ScoreFilterPopup.show(this, line, getCopyPopConfigList(), new ScoreFilterPopup.OnFilterListener() {
                @Override
                public void onFilter(List<String> configList, List<ScoreFilterType> configTypeList) {
                    // The selected values become a JSON array sent with each request, and the list
                    // reloads from page 1.
                    filterList = JSON.toJSONString(configList);
                    LoggerChannels.defaultsChannel.log("选中结果:%s", filterList);
                    page = 1;
                    loadData(page);
                    rightText.setText(STATE_CLOSE);
                    // Keeping the returned types means the next opening shows the last selection.
                    popConfig = configTypeList;
                    pop = null;
                }
            });
        }

    }

    @NonNull
    private List<ScoreFilterType> getCopyPopConfigList() {
        // Null entries are skipped and each other entry is copied with copyItem.
        List<ScoreFilterType> list = new ArrayList<ScoreFilterType>();
        for (ScoreFilterType type : popConfig) {
            if (type != null) {
                list.add(type.copyItem());
            }
        }
        return list;
    }
}
