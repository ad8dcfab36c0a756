/*
 * Shows a list of reward or score entries for one activity. onCreate reads the intent extras,
 * attaches an empty adapter to the list, then starts one request whose result fills the adapter.
 * The "url" extra is passed as the first argument of the request, together with the "id" extra,
 * and the "navTitle" extra becomes the screen title. A loading indicator covers the request and is
 * dismissed in onFinish whether or not data arrived.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.score;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivityRewardOrScoreOrManagerAdapter;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpManager;
import com.alnerio.apps.qualitydev.quality.activity.model.score.RewardOrScoreListResult;

public class RewardOrScoreListActivity extends BaseActivity {
    private ListView listView;
    private ActivityRewardOrScoreOrManagerAdapter mAdapter;
    private String activityId;
    private String title;
    private String aim;// 区分是打赏还是积分

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_or_score_list);
        // The extras must be read before loadData, because the request uses aim and activityId.
        initIntent();
        initView();
        loadData();
    }

    private void initIntent() {
        activityId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("navTitle");
        aim = getIntent().getStringExtra("url");
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.listView);
        // The adapter starts empty and is filled only once the request answers.
        mAdapter = new ActivityRewardOrScoreOrManagerAdapter(this);
        RewardOrScoreListActivity.this.listView.setAdapter(mAdapter);
        setTitle(title);
    }

    private void loadData() {
        showLoading();
        ActivityHttpManager.getRewardOrScoreList(aim,activityId, new HttpCallBack(new TypeReference<RewardOrScoreListResult>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                RewardOrScoreListResult data = (RewardOrScoreListResult) response.getData();
                // A null result, a null list or an empty list leaves the adapter untouched, so the
                // screen keeps an empty list.
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    mAdapter.setData(data.getList());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the reply is handled, so the indicator goes away on success and on
                // failure.
                dismissLoading();
            }
        });

    }
}
