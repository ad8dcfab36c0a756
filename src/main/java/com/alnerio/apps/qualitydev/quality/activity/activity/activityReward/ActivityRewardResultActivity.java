/*
 * Shows the paged reward results of one contest for a given id and reward type; the adapter is
 * also built with the reward type. initData requests currentPage and passes the response to
 * initAdapter, which replaces rows on page 1 and appends them on later pages. initRefresh builds
 * the refresh and load-more controller, which moves currentPage before calling initData again. The
 * callback's onFinish calls that controller's loadFinish.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.activityReward;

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
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivityRewardResultAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.quality.activity.model.reward.ActivityRewardResult;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

/**
 * 获奖人页
 */

public class ActivityRewardResultActivity extends BaseActivity {
    private SwipeRefreshLayout swipe;
    private ListView listView;
    private String activityId;
    private String rewardType;
    private String title;
    private RefreshLoadController loadListHelper;
    /**
     * Page sent with each request, starting at 1.
     */
    private int currentPage = 1;
    private boolean haveMore;
    private ActivityRewardResult rewardResult;
    private ActivityRewardResultAdapter adapter;
    private TextView tvEmptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_reward_result);

        initIntent();
        initView();
        initData();
        initRefresh();
    }

    private void initIntent() {
        activityId = getIntent().getStringExtra("id");
        rewardType = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
    }

    private void initView() {
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        listView = (ListView) findViewById(R.id.listView);
        tvEmptyText = (TextView) findViewById(R.id.tv_empty_text);

        setTitle(title);
        adapter = new ActivityRewardResultAdapter(this,rewardType);
    }

    private void initData() {
        // The loading indicator is shown for every request, whether first load, refresh or
        // load-more, and is hidden in onFinish.
        showLoading();
        ActivityManager.getActivityRewardResult(activityId, rewardType, currentPage, new HttpCallBack(new TypeReference<ActivityRewardResult>() {
        }) {
            private boolean loaded;

            @Override
            public void onResponse(HttpResponse httpResponse) {
                super.onResponse(httpResponse);
                rewardResult = (ActivityRewardResult) httpResponse.getData();
                // haveMore and the loaded flag change only when data came back, so a failed
                // request keeps the previous haveMore.
                if (rewardResult != null) {
                    haveMore = rewardResult.isHaveMore();
                    loaded = true;
                    initAdapter();
                }
            }

            @Override
            public void onFinish() {
                // A load-more that brought no data gives its page back so it is asked again.
                if (!loaded && currentPage > 1) {
                    // Example: a load-more moves currentPage from 3 to 4 and the request fails, so
                    // it drops back to 3; a failed page 1 is left at 1.
                    currentPage--;
                }
                loadListHelper.loadFinish();
                dismissLoading();
            }
        });
    }

    private void initAdapter() {
        if (rewardResult.getList() != null && !rewardResult.getList().isEmpty()) {
            swipe.setVisibility(View.VISIBLE);
            tvEmptyText.setVisibility(View.GONE);


            if (currentPage == 1) {
                adapter.setData(rewardResult.getList());
            } else {
                adapter.addData(rewardResult.getList());
            }
            // The adapter is attached with the first list that has rows; after that, later pages
            // and refreshes only notify it.
            if (listView.getAdapter() == null) {
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // Only an empty page 1 hides the list and shows the server's empty hint; an empty
            // later page changes nothing on screen.
            if (currentPage == 1) {
                swipe.setVisibility(View.GONE);
                tvEmptyText.setVisibility(View.VISIBLE);
                tvEmptyText.setText(rewardResult.getEmptyHintText());
            }
        }
    }

    private void initRefresh() {
        if (haveMore)
            currentPage++;


        // refresh sets currentPage to 1; loadMore raises it by one and requests again only while
        // haveMore is true.
        loadListHelper = new RefreshLoadController(getActivity(),listView,swipe) {
            @Override
            public void refresh() {
                currentPage = 1;
                initData();
            }

            @Override
            public void loadMore() {
                if (haveMore) {
                    currentPage++;
                    initData();
                }
            }
        };
    }
}
