/*
 * Shows a paged list of charge members for the id passed in the launching intent, with
 * pull-to-refresh and load-more. onCreate binds views, reads the id, sets the header, attaches an
 * adapter and requests page 1, then builds the refresh controller. Each response records whether
 * more pages exist and either replaces or appends the adapter's rows. It then shows an empty-state
 * text, using the server message or a default string. currentPage and haveMore are shared between
 * the request callback and the controller.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ChargerMemberAdapter;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpManager;
import com.alnerio.apps.qualitydev.quality.activity.model.chargemember.ChargeMember;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.List;

public class ActivityChargeActivity extends BaseActivity {
	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.swipe)
	SwipeRefreshLayout swipe;
	@Bind(R.id.tv_empty_text)
	TextView tvEmptyText;
	private String activityId; // 活动id
	private boolean haveMore;
	/**
	 * This is a 1-based page index. refresh resets it to 1, and loadMore advances it only while
	 * haveMore is true.
	 */
	private int currentPage = 1;
	private List<ChargeMember> members;
	private ChargerMemberAdapter adapter;
	private RefreshLoadController helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_charge_member);
		ButterKnife.bind(this);
		upIntent();
		initHead();
		initView();
		initData(1);
		initRefresh();
	}

	private void upIntent() {
		activityId = getIntent().getStringExtra("id");
	}

	private void initHead() {
		setDividerVisible(View.VISIBLE);
		setTitle("负责人员");
	}

	private void initView() {
		members = ListUtils.emptyIfNull(members);
		adapter = new ChargerMemberAdapter(this);
		adapter.setData(members);
		listView.setAdapter(adapter);
	}

	private void initData(final int page) {
		showLoading();
		ActivityHttpManager.getChargerMember(activityId, String.valueOf(page), new HttpCallBack<PageList<ChargeMember>>(new TypeReference<PageList<ChargeMember>>(){}) {
			@Override
			public void onResponse(HttpResponse<PageList<ChargeMember>> response) {
				PageList<ChargeMember> pageList = response.getData();
				haveMore = pageList.isHaveMore();
				members = pageList.getList();
				// Page 1 replaces the rows so a refresh drops stale data, while later pages
				// append. For example, refreshing after loading page 3 leaves only page 1's rows.
				if (page == 1) {
					adapter.setData(members);
				} else {
					adapter.addData(members);
				}

				// Tests the adapter's whole data set, not just this page, so an empty later page
				// keeps the list visible.
				if(adapter.getData().isEmpty()){
					tvEmptyText.setVisibility(View.VISIBLE);
					if(response.getMsg() != null){
						tvEmptyText.setText(response.getMsg());
					}else{
						tvEmptyText.setText(getString(R.string.empty_chare_member));
					}
				}else{
					tvEmptyText.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFinish() {
				dismissLoading();
				// Needs helper to exist already, which means initRefresh must have run before any
				// request finishes.
				helper.loadFinish();
			}
		});
	}

	private void initRefresh() {
		if (haveMore) {
			currentPage += 1;
		}
		helper = new RefreshLoadController(getActivity(), listView, swipe) {
			@Override
			public void refresh() {
				currentPage= 1;
				initData(currentPage);
			}

			@Override
			public void loadMore() {
				// Without more pages, the counter stays put and no request is sent.
				if (haveMore) {
					currentPage += 1;
					initData(currentPage);
				}
			}
		};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulls the bound view fields through the view binder's unbind.
		ButterKnife.unbind(this);
	}
}
