/*
 * Lists notices page by page, with pull-to-refresh and load-more driven by RefreshLoadController.
 * Pages are requested through loadData. A response for page 1 replaces the adapter's items, later
 * pages are appended, and the empty hint shows only when the adapter holds nothing. hasMore and
 * currentPage change only from a response, and onFinish ends the controller's loading state.
 */
package com.alnerio.apps.qualitydev.quality.common.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.quality.common.adapter.SimpleUrgentNoticeAdapter;
import com.alnerio.apps.qualitydev.quality.common.model.UrgentNotice;
import com.alnerio.apps.qualitydev.quality.common.model.manager.CommonManager;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

public class NoticeListActivity extends BaseActivity {

	private SwipeRefreshLayout swipeLayout;
	private ListView list;
	private TextView tvNoticeEmpty;


	private SimpleUrgentNoticeAdapter adapter;
	private RefreshLoadController helper;

	/**
	 * Both fields are shared by loadData's callback and the controller's overrides; hasMore stays
	 * false, blocking load-more, until a response reports more pages.
	 */
	private boolean hasMore = false;
	private int currentPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_message);
		setTitle("公告");
		initView();

		loadData(1);
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
		list = (ListView) findViewById(R.id.lv_notice_list);
		tvNoticeEmpty = (TextView) findViewById(R.id.tv_empty_notice);
		adapter = new SimpleUrgentNoticeAdapter(this);
		list.setAdapter(adapter);
		
		initRefresh();
	}
	
	/**
	 * 加载后台数据
	 */
	private void loadData(final int page){
		CommonManager.urgentNoticeList(page,new HttpCallBack<PageList<UrgentNotice>>(new TypeReference<PageList<UrgentNotice>>() {}) {
			@Override
			public void onResponse(HttpResponse<PageList<UrgentNotice>> response) {
				PageList<UrgentNotice> data = response.getData();
				tvNoticeEmpty.setText(HtmlUtils.toSpanned(data.getEmptyHintText()));
				// With currentPage 2 and hasMore true, load-more requests page 3; when it arrives
				// its items are appended and currentPage becomes 3.
				if (page == 1) {
					adapter.setData(data.getList());
				} else {
					adapter.addData(data.getList());
				}
				tvNoticeEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
				hasMore = data.isHaveMore();
				currentPage = page;
			}

			@Override
			public void onFinish() {
				dismissLoading();
				helper.loadFinish();
			}
		});
		
	}

	private void initRefresh() {
		helper = new RefreshLoadController(this, list, swipeLayout) {

			@Override
			public void refresh() {
				// currentPage is reset before the response arrives; if page 1 never arrives, it
				// stays 1 while the adapter keeps its old items.
				currentPage = 1;
				loadData(currentPage);
			}

			@Override
			public void loadMore() {
				// A request is only sent when hasMore is true, and currentPage advances when the
				// page arrives. Otherwise loading more does nothing.
				if (hasMore) {
					loadData(currentPage + 1);
				}
			}

		};
	}
	
}
