/*
 * Lets the user pick managers from a paged, searchable server list and returns the picks to the
 * caller as a JSON string. The picker settings arrive as a serialized ComponentPersonSelect extra;
 * without it only an error toast is shown and no view is wired up. Search, search-cancel,
 * pull-to-refresh, load-more and the first load all go through doSearch, which shares page,
 * hasMore and searchKey and either replaces or appends adapter rows. The OK button, or confirming
 * the back dialog while the adapter reports isOperation(), ends in selectManagerReturn.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.util.FormatUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentPersonSelect;
import com.alnerio.apps.qualitydev.component.parser.model.bean.SelectedPerson;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.SearchView;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.adapter.SelectManagerListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.organization.SelectManager;
import com.alnerio.apps.qualitydev.quality.activity.model.organization.SelectManagerList;
import com.alnerio.apps.qualitydev.quality.activity.model.organization.manager.OrganizerManager;
import com.alnerio.apps.qualitydev.quality.activity.utils.OnCheckChangedListener;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.ArrayList;
import java.util.List;

public class SelectManagerActivity extends BaseActivity {
	private TextView tvEmpty;
	private TextView hasSelect;
	private SwipeRefreshLayout swipe;
	private ListView listView;
	private SelectManagerListAdapter adapter;
	private Button btnOk;
	private String searchKey = "";
	private boolean hasMore = true;//是否还有更多数据标志
	/**
	 * Last page requested; doSearch sets it to 1 on refresh and raises it by one for each
	 * load-more.
	 */
	private int page = 1;
	private ComponentPersonSelect selectConfig;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_manager);
		selectConfig = (ComponentPersonSelect) getIntent().getSerializableExtra("select_person_config");
		if (selectConfig==null){
			ToastUtils.show("系统参数错误！");
		}else {
			LoggerChannels.AppLogger.log("选择配置 %s", JSON.toJSONString(selectConfig));
			initView();
		}
	}

	@Override
	public void onBackPressed() {
		// adapter stays null when the config extra was missing, so back then simply leaves. In the
		// dialog, OK returns the current selection, while cancel leaves without setting a result
		// here.
		if (adapter == null || !adapter.isOperation()){
			super.onBackPressed();
		}else {
			DialogHelper.showButtonDialog(this, null,
					"确定保存修改？",
					Gravity.CENTER,
					new Btn(R.string.ok, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							selectManagerReturn();
						}
					}),
					new Btn(R.string.cancel, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SelectManagerActivity.super.onBackPressed();
						}
					}));
		}

	}

	private void initView(){
		setTitle(selectConfig.getTitle());
		tvEmpty = (TextView) findViewById(R.id.tv_empty);
		hasSelect = (TextView) findViewById(R.id.has_select);
		swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
		listView = (ListView) findViewById(R.id.list_view);
		btnOk = (Button) findViewById(R.id.btn_ok);
		SearchView sv = (SearchView) findViewById(R.id.search_view);
		sv.setOnSearchListener(new SearchView.OnSearchListener() {
			@Override
			public void search(String key) {
				searchKey = key;
				doSearch(key,true);
			}
		});
		sv.setOnSearchCancelListener(new SearchView.OnSearchCancelListener() {
			@Override
			public void cancel() {
				// Cancelling clears the stored key so later refreshes and load-mores search
				// without it.
				searchKey = "";
				page = 1;
				doSearch(searchKey,true);
			}
		});
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectManagerReturn();
			}
		});
		helper = new RefreshLoadController(this, listView, swipe) {
			@Override
			public void refresh() {
				doSearch(searchKey,true);
			}

			@Override
			public void loadMore() {
				doSearch(searchKey,false);
			}
		};

		// With a max of 1 there is no selection counter and the adapter gets no change listener;
		// otherwise the counter starts at 0 and each check change rewrites it with the count the
		// adapter passes.
		if (selectConfig.getMax()==1){
			hasSelect.setVisibility(View.GONE);
			adapter = new SelectManagerListAdapter(this,selectConfig,null);
		}else {
			hasSelect.setVisibility(View.VISIBLE);
			setSelectText(selectConfig.getTitle(),0);
			adapter = new SelectManagerListAdapter(this,selectConfig, new OnCheckChangedListener<SelectManager>() {
				@Override
				public void onCheckChanged(SelectManager item, int count, boolean isChecked) {
					if (hasSelect.getVisibility()==View.VISIBLE){
						setSelectText(selectConfig.getTitle(),count);
					}
				}
			});
		}

		listView.setAdapter(adapter);

		// The first load runs as a refresh with an empty key.
		doSearch("",true);
	}

	private RefreshLoadController helper;
	/**
	 * A refresh asks for page 1 and replaces the rows; otherwise it asks for the next page and
	 * appends, but only while hasMore is true, so a load-more after the last page sends nothing. A
	 * null key is sent as an empty string.
	 */
	public void doSearch(String key, final boolean refresh){

		if (hasMore || refresh){
			page = refresh ? 1 : page + 1;
			if (!refresh)
				showLoading();
			key= key==null?"":key;
			// Captured so onFinish can tell whether a later request has moved page since this one
			// started.
			final int requestedPage = page;
			OrganizerManager.searchSelectManager(selectConfig.getOrgId(), key, "" + page, new HttpCallBack(new TypeReference<SelectManagerList>(){}) {
				private boolean loaded;
				@Override
				public void onResponse(HttpResponse httpResponse) {
					SelectManagerList result = (SelectManagerList) httpResponse.getData();
					if (result != null){
						if (refresh){
							adapter.setData(result.getList());
							adapter.reset();
							// After the adapter is reset, the counter is shown as 0 again.
							setSelectText(selectConfig.getTitle(),0);
							tvEmpty.setText(result.getEmptyHintText());
						}else {
							adapter.addData(result.getList());
						}
						//设置已选人
						adapter.setHadSelectPersion();
						// hasMore changes only when data came back, so a failed request keeps the
						// old value.
						hasMore = result.isHaveMore();
						loaded = true;
					}
				}

				@Override
				public void onFinish() {
					dismissLoading();
					helper.loadFinish();
					// A load-more that brought no data gives its page back so it is asked again.
					if (!refresh && !loaded && page == requestedPage){
						// Example: page was 2, a load-more asks for page 3 and fails, so page goes
						// back to 2; if a refresh ran in between, page is 1 and stays 1.
						page = requestedPage - 1;
					}
					// The empty text is decided from the adapter count after every request,
					// whether it succeeded or not.
					tvEmpty.setVisibility(adapter.getCount()==0 ? View.VISIBLE : View.GONE);
				}
			});
		}
	}


	/**
	 * Example: a count of 3 gives the title, then 已选择, then 3 inside a coloured font tag, then 人,
	 * turned into styled text by HtmlUtils.
	 */
	public void setSelectText(String title,int count){
		hasSelect.setText(HtmlUtils.toSpanned(FormatUtils.format("%s已选择 <font color=\"#40c1ac\">%d</font>人",title,count)));
	}

	/**
	 * 选人完成后返回选人数据
	 * */
	private void selectManagerReturn(){
		// Each picked SelectManager is copied into a SelectedPerson with only its user id, avatar
		// and name; with nothing picked the extra holds an empty JSON array.
		List<SelectManager> selectedManagers = adapter.getSelectedPerson();
		List<SelectedPerson> personList = new ArrayList<>();
		for (SelectManager sm : selectedManagers){
			SelectedPerson sp = new SelectedPerson();
			sp.setPersonId(sm.getUserId());
			sp.setAvatar(sm.getAvatar());
			sp.setName(sm.getName());
			personList.add(sp);
		}
		LoggerChannels.AppLogger.log("选择数据:%s",JSON.toJSONString(personList));
		Intent intent = new Intent();
		intent.putExtra("select_manager", JSON.toJSONString(personList));
		// The caller reads the list from the select_manager extra of the RESULT_OK intent.
		setResult(RESULT_OK,intent);
		finish();
	}
}
