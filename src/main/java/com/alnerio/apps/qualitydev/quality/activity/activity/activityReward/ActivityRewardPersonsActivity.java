/*
 * Shows the paged list of reward winners for one prize id and reward type, with an HTML progress
 * line above it. initData fetches currentPage and hands the result to initAdapter, which replaces
 * the rows on page 1 and appends them on later pages. initRefresh builds the pull-to-refresh and
 * load-more controller, which moves currentPage and calls initData again. The callback's onFinish
 * calls that controller, so initRefresh has to have run before the first response arrives.
 * haveMore, taken from each successful response, gates load-more.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.activityReward;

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
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivityRewardPersonAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.quality.activity.model.reward.ActivityRewardPersons;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

/**
 * 获奖人页
 */

public class ActivityRewardPersonsActivity extends BaseActivity {
    private SwipeRefreshLayout swipe;
    private ListView listView;
    private String prizeId;
    private String rewardType;
    private String title;
    private RefreshLoadController loadListHelper;
    /**
     * Page sent with the next request; refresh sets it to 1 and load-more raises it by one.
     */
    private int currentPage = 1;
    /**
     * Set only from a successful response, and false until then.
     */
    private boolean haveMore;
    private ActivityRewardPersons rewardPersons;
    private ActivityRewardPersonAdapter adapter;
    private TextView tvContent;
    private TextView tvEmptyText;
    private RelativeLayout rlInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_reward_persons);

        initIntent();
        initView();
        initData();
        initRefresh();
    }

    private void initIntent() {
        prizeId = getIntent().getStringExtra("id");
        rewardType = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
    }

    private void initView() {
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        listView = (ListView) findViewById(R.id.listView);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvEmptyText = (TextView) findViewById(R.id.tv_empty_text);
        rlInfo = (RelativeLayout) findViewById(R.id.rl_info);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);

        adapter = new ActivityRewardPersonAdapter(this);

        setTitle(title);
        // The title extra is used both as the screen title and in the tv_title view.
        tvTitle.setText(title);
    }

    private void initData() {
        // The loading indicator is shown for the first load, refreshes and load-mores alike, and
        // is hidden in onFinish.
        showLoading();
        ActivityManager.getActivityRewardPersons(prizeId, rewardType, currentPage, new HttpCallBack(new TypeReference<ActivityRewardPersons>() {
        }) {
            private boolean loaded;

            @Override
            public void onResponse(HttpResponse httpResponse) {
                super.onResponse(httpResponse);
                rewardPersons = (ActivityRewardPersons) httpResponse.getData();
                if (rewardPersons != null) {
                    haveMore = rewardPersons.isHaveMore();
                    loaded = true;
                    initAdapter();
                }
            }

            @Override
            public void onFinish() {
                // A load-more that brought no data gives its page back so it is asked again.
                if (!loaded && currentPage > 1) {
                    // Example: a load-more raises currentPage from 1 to 2 and the request fails,
                    // so it goes back to 1 and the next load-more asks for page 2 again.
                    currentPage--;
                }
                loadListHelper.loadFinish();
                dismissLoading();
            }
        });
    }

    private void initAdapter() {
        if (rewardPersons.getList() != null && !rewardPersons.getList().isEmpty()) {
            swipe.setVisibility(View.VISIBLE);
            // progress is HTML; the info row holding it is visible only while there are rows.
            tvContent.setText(HtmlUtils.toSpanned(rewardPersons.getProgress()));
            rlInfo.setVisibility(View.VISIBLE);
            tvEmptyText.setVisibility(View.GONE);

            // Page 1 replaces the rows and sets the adapter again. Later pages append to the
            // rows and only notify the adapter, so the list keeps its position.
            if (currentPage == 1) {
                adapter.setList(rewardPersons.getList());
                listView.setAdapter(adapter);
            } else {
                adapter.addList(rewardPersons.getList());
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty later page leaves the rows already shown; only an empty page 1 swaps the
            // list for the hint text.
            if (currentPage == 1) {
                swipe.setVisibility(View.GONE);
                rlInfo.setVisibility(View.GONE);
                tvEmptyText.setVisibility(View.VISIBLE);
                tvEmptyText.setText(rewardPersons.getEmptyHintText());
            }
        }
    }

    private void initRefresh() {
        if (haveMore)
            currentPage++;

        loadListHelper = new RefreshLoadController(this, listView, swipe) {
            @Override
            public void refresh() {
                // Refresh always starts over from page 1, whatever haveMore says.
                currentPage = 1;
                initData();
            }

            @Override
            public void loadMore() {
                // Load-more does nothing once a response has said there is no more data.
                if (haveMore) {
                    currentPage++;
                    initData();
                }
            }
        };
    }
}
