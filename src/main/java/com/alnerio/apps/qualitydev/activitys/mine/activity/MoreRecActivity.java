/*
 * Lists recommended activities in a pull-to-refresh list and offers a button that leads to the
 * main screen. initView wraps the recycler view and swipe layout in a ListLoadHelper, then feeds
 * its load events through a filter, an 800 ms throttle and a page request into
 * RecActivityPageAction. It then starts loading and attaches a CommentAdapter over mTemplates.
 * onDestroy cancels that chain.
 */
package com.alnerio.apps.qualitydev.activitys.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscription;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;
import com.alnerio.apps.qualitydev.utils.ui.ListLoadHelper;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MoreRecActivity extends BaseActivity implements View.OnClickListener {

	private MoreRecActivity mThis;

	@Bind(R.id.toolbar_back)
	ImageButton toolbarBack;

	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;

	@Bind(R.id.scroll)
	ObservableRecyclerView scroll;
	@Bind(R.id.swipe)
	SwipeRefreshLayout swipe;
	@Bind(R.id.progress)
	ProgressImage progress;
	@Bind(R.id.btn_recoment_complete)
	Button btnRecomentComplete;

	CommentAdapter mAdapter;
	List<ActivityListModel.ListItem> mTemplates=new ArrayList<>();
	boolean hasNext=true;
	int subjectCount=0;

	private ListLoadHelper loadListHelper;
	private Subscription loadSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_rec_activity);

		mThis = this;
		ButterKnife.bind(mThis);
		initHead();
		initView();

	}

	private void initHead() {
		toolbarTitle.setText("推荐活动");
		toolbarBack.setOnClickListener(new HeadBackListener(mThis));

	}

	private void initView() {
		loadListHelper = new ListLoadHelper(mThis, scroll, swipe);
		// The filter runs before the throttle, so rejected events never open a throttle window.
		// throttleFirst then passes the first event and drops any others within 800 ms: events at
		// 0, 300 and 900 ms let through only 0 and 900.
		loadSubscription = loadListHelper.loadObservable().filter(new RecActivityPageFilter(mThis)).throttleFirst(800L,
				TimeUnit.MILLISECONDS).flatMap(new RecActivityPageRequest(mThis)).subscribe(new RecActivityPageAction(mThis));
		loadListHelper.startLoad();
		mAdapter = new CommentAdapter(mThis);
		mAdapter.setData(mTemplates);
		scroll.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(this);

	}

	@Override
	public void onClick(View v) {

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the load chain keeps page results from reaching this activity after it is
		// destroyed.
		SubscriptionUtils.unsubscribe(loadSubscription);
	}

	@OnClick(R.id.btn_recoment_complete)
	public void skip(View view){
		// No finish call follows, so this screen stays on the back stack beneath the main screen.
		Intent i = new Intent(mThis, MainActivity.class);
		startActivity(i);
	}
}
