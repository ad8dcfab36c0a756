/*
 * Shows the reward outcome of one contest for a given id and reward type, plus an optional list of
 * rewards. onCreate reads the id, type and title extras, builds the views and adapter, then starts
 * a single request whose callback fills the screen. With data, the result block shows an icon, the
 * result text and a coloured HTML action line, and initAdapter attaches the list only when it has
 * entries. Without data, the list and result block are hidden and the server message fills the
 * empty text. Tapping the action line opens the action URL through UrlRouter.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.activityReward;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivityRewardDetailAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.quality.activity.model.reward.ActivityRewardDetail;

/**
 * 大赛发奖详情页
 */

public class ActivityRewardDetailActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llResult;
    private ImageView ivResultImg;
    private TextView tvResultTitle;
    private TextView tvResultContent;
    private TextView tvRewardTitle;
    private TextView tvEmptyText;
    private ListView listView;
    /**
     * Request key read from the id extra; rewardType comes from the type extra and title from the
     * title extra.
     */
    private String activityId;
    private String rewardType;
    private String title;
    /**
     * Set by the request callback; initAdapter and onClick read it from here.
     */
    private ActivityRewardDetail rewardDetail;
    private ActivityRewardDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_reward_detail);

        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        activityId = getIntent().getStringExtra("id");
        rewardType = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
    }

    private void initView() {
        llResult = (LinearLayout) findViewById(R.id.ll_result);
        ivResultImg = (ImageView) findViewById(R.id.iv_result_img);
        tvResultTitle = (TextView) findViewById(R.id.tv_result_title);
        tvResultContent = (TextView) findViewById(R.id.tv_result_content);
        tvRewardTitle = (TextView) findViewById(R.id.tv_reward_title);
        tvEmptyText = (TextView) findViewById(R.id.tv_empty_text);
        listView = (ListView) findViewById(R.id.listView);
        tvResultContent.setOnClickListener(this);

        setTitle(title);
        // Created here, but attached to listView only once initAdapter finds rewards.
        adapter = new ActivityRewardDetailAdapter(this);
    }

    private void initData() {
        // The loading indicator stays up until onFinish calls dismissLoading.
        showLoading();
        ActivityManager.getActivityRewardDetail(activityId, rewardType, new HttpCallBack(new TypeReference<ActivityRewardDetail>() {
        }) {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                super.onResponse(httpResponse);
                rewardDetail = (ActivityRewardDetail) httpResponse.getData();
                if (rewardDetail != null) {
                    llResult.setVisibility(View.VISIBLE);
                    tvResultTitle.setVisibility(View.VISIBLE);

                    // The default head image shows while the icon loads and stays if loading
                    // fails.
                    Glide.with(ActivityRewardDetailActivity.this.getActivity())
                            .load(rewardDetail.getRewardResultIcon())
                            .animate(R.anim.popup_fade_enter)
                            .placeholder(R.drawable.ic_default_head)
                            .error(R.drawable.ic_default_head)
                            .into(ivResultImg);

                    tvResultTitle.setText(rewardDetail.getRewardResult());

                    // actionColor is parsed into a colour and actionTitle is rendered as HTML, so
                    // the line can carry its own markup.
                    tvResultContent.setTextColor(ColorUtils.parseColor(rewardDetail.getActionColor()));
                    tvResultContent.setText(HtmlUtils.toSpanned(rewardDetail.getActionTitle()));

                    initAdapter();
                } else {
                    listView.setVisibility(View.GONE);
                    llResult.setVisibility(View.GONE);
                    tvRewardTitle.setVisibility(View.GONE);
                    tvEmptyText.setVisibility(View.VISIBLE);
                    // The server's message is shown in place of the content.
                    tvEmptyText.setText(httpResponse.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    private void initAdapter() {
        // A null or empty reward list hides only the section title; listView keeps whatever
        // visibility it already had.
        if (rewardDetail.getRewardList() != null && !rewardDetail.getRewardList().isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            tvRewardTitle.setVisibility(View.VISIBLE);
            tvRewardTitle.setText(rewardDetail.getRewardTitle());
            adapter.setList(rewardDetail.getRewardList());
            listView.setAdapter(adapter);
        } else {
            tvRewardTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_result_content:
                // Opens the action link taken from the loaded detail.
                UrlRouter.create(this).openUrl(rewardDetail.getAction());
                break;
        }
    }
}
