/*
 * Lists the sign-in entries of one activity, whose id comes from the intent extra "id". The data
 * is fetched through SignInManager on every resume and on pull-to-refresh. Each response fills the
 * adapter and the description text, and the create-sign panel shows only when the list comes back
 * empty.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

public class GroupSignInListActivity extends BaseActivity {


	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.create_sign_hint)
	TextView createSignHint;
	@Bind(R.id.rlv_create_sign)
	RelativeLayout rlvCreateSign;
	@Bind(R.id.bt_create_sign)
	Button btCreateSign;
	@Bind(R.id.swipeLayout)
	SwipeRefreshLayout swipeLayout;

	private SignListAdapter signListAdapter;
	private SignList signList;
	private String activityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_list);
		ButterKnife.bind(this);
		activityId = getIntent().getStringExtra("id");
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on each resume, with the loading overlay, updates the list after the user
		// returns from SignSettingActivity.
		getSignList(true);
	}

	private void initView() {
		setTitle(R.string.activity_sign_list);
		signListAdapter = new SignListAdapter(this);
		// Kept hidden until a response shows the list is empty, so the panel does not flash during
		// the first load.
		rlvCreateSign.setVisibility(View.GONE);
		listView.setAdapter(signListAdapter);
		new RefreshLoadController(GroupSignInListActivity.this, listView, swipeLayout) {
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

	/**
	 * pro is true for resume loads, which show the loading overlay; pull-to-refresh passes false
	 * because the swipe layout already shows its own spinner.
	 */
	public void getSignList(boolean pro) {
		if (pro) {
			showLoading();
		}
		SignInManager.getSignCardManageList(activityId, new HttpCallBack(
				new TypeReference<SignList>() {
				}) {
			@Override
			public void onResponse(HttpResponse httpResponse) {
				signList = (SignList) httpResponse.getData();
				// A null payload leaves the previous list, hint and panel state untouched.
				if (signList != null) {
					createSignHint.setText(signList.getDesc());
					signListAdapter.setList(signList.getList());
					rlvCreateSign.setVisibility(signListAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
				}
			}

			@Override
			public void onFinish() {
				// Both indicators are cleared here, so the request ends its spinner whether a pull
				// or a resume started it.
				if (swipeLayout.isRefreshing()) {
					swipeLayout.setRefreshing(false);
				}
				dismissLoading();
			}
		});
	}

}
