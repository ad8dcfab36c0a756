/*
 * Lists the management entries of one activity. On creation it inflates the layout, binds an
 * ActivityRewardOrScoreOrManagerAdapter to the ListView, then requests the items for the activity
 * id passed in the launching intent. The loading indicator shown before the request is dismissed
 * in onFinish whatever the outcome. The adapter is filled only from a response that carries a
 * non-empty list.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.activitymanager;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivityRewardOrScoreOrManagerAdapter;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpManager;
import com.alnerio.apps.qualitydev.quality.activity.model.activitymanager.ManagerListResult;

public class ActivityManagerListActivity  extends BaseActivity {
   private ListView listView;
   private ActivityRewardOrScoreOrManagerAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_list);
        initView();
        // initView must run first, since the response callback writes into mAdapter.
        loadData();
    }

    private String getActivityId() {
        return getIntent().getStringExtra("id");
    }

    private void initView() {
        listView = (ListView)findViewById(R.id.listView);
        mAdapter = new ActivityRewardOrScoreOrManagerAdapter(this);
        listView.setAdapter(mAdapter);
        // 设置标题
        setTitle("活动管理");
    }

    private void loadData() {
        showLoading();
        ActivityHttpManager.getActivityManagerItems(getActivityId(), new HttpCallBack(
                new TypeReference<ManagerListResult>(){}){
            @Override
            public void onResponse(HttpResponse response) {
                ManagerListResult data = (ManagerListResult)response.getData();
                // A null result, a null list or an empty list leaves the adapter as it was, so the
                // list keeps its previous contents instead of being cleared.
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    mAdapter.setData(data.getList());
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

}
