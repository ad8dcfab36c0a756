/*
 * Shows a tribe's management entries. onCreate reads the tribe id from the "id" extra and attaches
 * an adapter to the list. Each onResume requests the entry list and hands its items to the
 * adapter. Because onResume also follows onCreate, the first load happens there too.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.quality.tribe.adapter.TribeManagementAdapter;
import com.alnerio.apps.qualitydev.quality.tribe.http.TribeHttpManager;
import com.alnerio.apps.qualitydev.quality.tribe.model.home.Function;

/**
 * Description: 部落管理
 */
public class TribeManagementActivity extends BaseActivity {

    private TribeManagementAdapter adapter;

    private String tribeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribe_management);
        setTitle("部落管理");

        tribeId = getIntent().getStringExtra("id");

        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new TribeManagementAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so entries changed by a management screen show at once.
        loadData();
    }

    /**
     * 管理功能列表（群发通知、成员管理、编辑资料等），每项带服务端给出的动作
     */
    private void loadData() {
        showLoading();
        // The body is parsed as a PageList of Function items. Only its list is read, and the
        // paging fields are ignored.
        TribeHttpManager.manageList(tribeId, new HttpCallBack(new TypeReference<PageList<Function>>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                PageList<Function> data = (PageList<Function>) response.getData();
                if (data != null) {
                    // A null page leaves the previous rows in place, while a non-null page
                    // replaces them all.
                    adapter.setData(data.getList());
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }
}
