/*
 * Shows the list of sign-in ways in a pull-to-refresh list. onCreate inflates the layout, wires
 * the views in initView and then calls loadData, which asks SignInManager for a page of
 * SignWayItem and hands its list to SignInWayAdapter. A pull-to-refresh runs loadData again
 * through the RefreshLoadController, and each request's onFinish tells that controller the load is
 * over. initView must run before loadData because the callback uses both adapter and helper.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.sign;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.quality.activity.adapter.SignInWayAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.Manager.SignInManager;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.SignWayItem;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

/**
 * 签到方式选择页面
 *
 */
public class SignInWaySelectActivity extends BaseActivity {
    private SwipeRefreshLayout swipe;
    private ListView listView;
    private SignInWayAdapter adapter;
    private RefreshLoadController helper;
    private RelativeLayout rlEmpty;
    private TextView tvEmpty;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_way_select);
        setTitle(R.string.title_sign_in);
        initView();
        loadData();
    }

    private void initView() {
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        swipe = ((SwipeRefreshLayout) findViewById(R.id.swipe));
        listView = ((ListView) findViewById(R.id.list_view));
        adapter = new SignInWayAdapter(this);
        listView.setAdapter(adapter);
        // Posting defers the read until the swipe layout has been measured, since during onCreate
        // its height is still 0. Each row then gets half that height, e.g. 1000 px gives 500 px
        // rows, so two rows fill the list.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                adapter.setItemHeigh((int) (swipe.getHeight()/2f));
            }
        });
        helper = new RefreshLoadController(this,listView,swipe) {
            @Override
            public void loadMore() {

            }
            @Override
            public void refresh() {
                loadData();
            }
        };
    }

    private void loadData() {
        SignInManager.signWayList(new HttpCallBack(new TypeReference<PageList<SignWayItem>>() {}) {
            @Override
            public void onResponse(HttpResponse response) {
                PageList<SignWayItem> signList = (PageList<SignWayItem>) response.getData();
                // When the page or its list is null, the adapter keeps whatever it showed before.
                if (signList != null&&(signList.getList()!=null)) {
                    adapter.setData(signList.getList());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Reached after success and failure alike, so the controller always learns that
                // this load has ended.
                helper.loadFinish();
            }
        });
    }
}
