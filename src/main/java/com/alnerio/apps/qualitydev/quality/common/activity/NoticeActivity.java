/*
 * Shows the detail screen for one notice, using the id passed in the intent's "id" extra. onCreate
 * starts the request before initView runs. The response callback writes the time and title into
 * the text views and renders the HTML body in the WebView, so it depends on initView having
 * assigned those fields.
 */
package com.alnerio.apps.qualitydev.quality.common.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.quality.common.model.UrgentNotice;
import com.alnerio.apps.qualitydev.quality.common.model.manager.CommonManager;

/**
 * @Description：公告模块
 */

public class NoticeActivity extends BaseActivity{


	private TextView date;
	private TextView title;
	private TextView content;
	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		setDividerVisible(View.VISIBLE);
		setTitle("公告详情");
		String noticeId = getIntent().getStringExtra("id");
		loadData(noticeId);

		initView();
	}

	private void initView() {

		date = (TextView) findViewById(R.id.tv_notice_detail_date);
		title = (TextView) findViewById(R.id.tv_notice_detail_title);
		content = (TextView) findViewById(R.id.tv_notice_detail_content);
		webView = (WebView) findViewById(R.id.web_view);
		// JavaScript is turned on for the HTML body the server returns.
		webView.getSettings().setJavaScriptEnabled(true);
	}

	/**
	 * 加载后台数据
	 */
	private void loadData(String id){
		// The loading indicator shown here is dismissed in onFinish.
		showLoading();
		CommonManager.urgentNoticeDetail(id, new HttpCallBack<UrgentNotice>(new TypeReference<UrgentNotice>() {}) {
			@Override
			public void onResponse(HttpResponse<UrgentNotice> data) {
				UrgentNotice result = data.getData();
				date.setText(HtmlUtils.toSpanned(result.getTime()));
				title.setText(HtmlUtils.toSpanned(result.getTitle()));
				// A null base URL with the text/html type and UTF-8 encoding renders the content
				// string as a standalone page.
				webView.loadDataWithBaseURL(null, result.getContent(), "text/html", "UTF-8", null);
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}
		});
	}
}
