/*
 * Shows the sign-in cards of one activity in a pull-to-refresh list and lets the user open the
 * screen that creates a new one. The activity id arrives in the "id" extra. It is passed both to
 * the list request and, as "activityId", to SignSettingActivity. getSignList is the single loading
 * path: onResume calls it with a loading overlay and pull-to-refresh calls it without one. Its
 * response fills the hint text, the adapter and the empty view.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.quality.activity.adapter.SignListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.Manager.SignInManager;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.SignList;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

public class SignCardListActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.create_sign_hint)
    TextView createSignHint;
    @Bind(R.id.bt_create_sign)
    Button btCreateSign;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    private SignListAdapter signListAdapter;
    private String activityId;
    private RefreshLoadController helper;
    private SignList signList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_list);
        ButterKnife.bind(this);
        // activityId is null if the extra is missing, and it is forwarded unchanged to the request
        // and to the create screen.
        activityId = getIntent().getStringExtra("id");
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again each time the screen returns to the foreground, for example
        // after coming back from SignSettingActivity.
        getSignList(true);
    }

    private void initView() {
        setTitle(R.string.activity_sign_list);
        signListAdapter = new SignListAdapter(this);
        // The empty view starts hidden; getSignList decides its visibility once data arrives.
        llEmpty.setVisibility(View.GONE);
        listView.setAdapter(signListAdapter);
        // Pull-to-refresh calls getSignList(false), so no loading overlay appears. loadMore is
        // empty, so the whole list comes from a single request.
        helper = new RefreshLoadController(this, listView, swipeLayout) {
            @Override
            public void refresh() {
                getSignList(false);
            }

            @Override
            public void loadMore() {

            }
        };
    }

    @OnClick(R.id.bt_create_sign)
    public void onClick() {
        Intent intent = new Intent(this, SignSettingActivity.class);
        intent.putExtra("activityId", activityId);
        startActivity(intent);
    }

    public void getSignList(boolean show) {
        if (show) {
            showLoading();
        }
        SignInManager.getSignCardManageList(activityId, new HttpCallBack(new TypeReference<SignList>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                signList = (SignList) response.getData();
                // A null payload leaves the hint, the list and the empty view as they were.
                if (signList != null) {
                    createSignHint.setText(signList.getDesc());
                    signListAdapter.setList(signList.getList());
                    // The empty view shows only when the adapter ends up with zero rows, for
                    // example when the server returns an empty list.
                    llEmpty.setVisibility(signListAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // Both the swipe refresh state and the loading overlay are ended here, whichever
                // of the two started the request.
                helper.loadFinish();
                dismissLoading();
            }
        });
    }
}
