/*
 * Shows a paged to-do list with pull-to-refresh and load-more. onResume resets to page 1, starts a
 * fetch and builds the RefreshLoadController, whose refresh and loadMore callbacks set currentPage
 * before calling getTodoList again. Each response sets haveMore and hands its items to
 * initAdapter, which replaces the adapter data on page 1 and appends on later pages. The adapter
 * counts successful actions in handleCount, and that count is handed back to the caller when the
 * user presses back.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.todolist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.quality.activity.adapter.TodoListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.todolist.Schedule;
import com.alnerio.apps.qualitydev.quality.activity.model.todolist.TodoListList;
import com.alnerio.apps.qualitydev.quality.activity.model.todolist.manager.TodoListManager;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.List;

public class TodoListActivity extends BaseActivity {
	private SwipeRefreshLayout swipeLayout;
	private ListView listView;
	/**
	 * Pages start at 1, and page 1 is the only value that makes initAdapter replace the list
	 * rather than append to it.
	 */
	private int currentPage = 1;
	/**
	 * Taken from the last response that had a payload; while it is false, loadMore asks for
	 * nothing.
	 */
	private boolean haveMore;
	private RefreshLoadController helper;
	private List<Schedule> scheduleList;
	private TextView tvEmptyText;
	/**
	 * Counts the adapter's onSuccess calls for the life of this screen and is returned as
	 * "readNub" on back.
	 */
	private int handleCount = 0;
	private TodoListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_todo_list);
		setTitle("待办事项");
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Resetting here makes every return to the screen reload from the first page and replace
		// what the adapter held.
		currentPage = 1;
		getTodoList();
		// A new controller is built on each resume, and onFinish reports to whichever one is
		// current.
		initRefresh();
	}
	private void initView() {
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
		listView = (ListView) findViewById(R.id.listView);
		tvEmptyText = (TextView) findViewById(R.id.tv_empty_text);
	}
	/**
	 * Fetches page currentPage. An empty first page hides the list and shows the hint text sent with the
	 * response. A null payload leaves the screen as it was.
	 */
	public void getTodoList(){
		showLoading();
		TodoListManager.getTodoList(currentPage, new HttpCallBack(new TypeReference<TodoListList>() {}) {
			// Stays false unless a non-null payload arrived, so onFinish can tell a load-more that
			// brought nothing.
			private boolean loaded;

			@Override
			public void onResponse(HttpResponse response) {
				TodoListList todoList = (TodoListList) response.getData();
				if (todoList != null) {
					haveMore = todoList.isHaveMove();
					loaded = true;
					scheduleList = todoList.getList();
					// The list is never null after this, so the size check below is always valid.
					scheduleList = ListUtils.emptyIfNull(scheduleList);
					if(scheduleList.size()==0 && currentPage==1){
						swipeLayout.setVisibility(View.GONE);
						tvEmptyText.setVisibility(View.VISIBLE);
						tvEmptyText.setText(todoList.getEmptyHintText());
					}else{
						swipeLayout.setVisibility(View.VISIBLE);
						tvEmptyText.setVisibility(View.GONE);
						initAdapter();
					}
				}
			}

			@Override
			public void onFinish() {
				// A load-more that brought no data gives its page back so it is asked again.
				if (!loaded && currentPage > 1) {
					currentPage--;
				}
				helper.loadFinish();
				dismissLoading();
			}
		});
	}
	private void initAdapter(){
		// The adapter is created once and reused, so later pages are appended to the same rows.
		if (adapter == null) {
			adapter = new TodoListAdapter(this){
				@Override
				public void onSuccess(Object object) {
					handleCount++;
				}
			};
			listView.setAdapter(adapter);
		}
		// On a refresh (page 1), setData swaps in the new items. On page 3, addData appends them
		// below pages 1 and 2.
		if (currentPage == 1) {
			adapter.setData(scheduleList);
		} else {
			adapter.addData(scheduleList);
		}
		
	}
	private void initRefresh(){
		//添加上拉下滑功能
		helper = new RefreshLoadController(this, listView, swipeLayout) {
			@Override
			public void refresh() {
				currentPage=1;
				getTodoList();
			}

			@Override
			public void loadMore() {
				if (haveMore) {
					// The page is bumped before the request. If that request brings no payload,
					// onFinish steps it back.
					currentPage++;
					getTodoList();
				}
			}
		};
	}
	@Override
	public void onBackPressed() {
		Bundle bundle = new Bundle();
		// The handled count goes back to the caller under "readNub" with RESULT_OK. finish() is
		// called directly rather than the default back handling.
		bundle.putInt("readNub", handleCount);
		setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
		finish();
	}
	
}
