/*
 * Shows the signed-in user's feedback entries as a paged, pull-to-refresh list, and lets the user
 * open a new feedback form or an entry's detail. onCreate binds the views, then initView builds a
 * RefreshPageLoader. Its page source calls SettingHttpRequest.getSuggestionList with the loader's
 * start point, and its response handler turns each response into list templates. The loader's
 * click listener is this activity, so row taps arrive in onClick, which reads the Suggestion
 * stored in the view's tag. Coming back from the feedback form with RESULT_OK reloads the list,
 * and onDestroy unbinds the views and cancels the load subscription.
 */
package com.alnerio.apps.qualitydev.quality.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.quality.common.template.Template;
import com.alnerio.apps.qualitydev.quality.setting.http.SettingHttpRequest;
import com.alnerio.apps.qualitydev.quality.setting.model.advice.advice22.Advice22Response;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * 意见反馈
 *
 */
public class SuggestionListActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Lets the anonymous callbacks and intents refer to the activity without a qualified this.
	 */
	private SuggestionListActivity mThis;
	@Bind(R.id.scroll)
	ObservableRecyclerView scroll;
	@Bind(R.id.swipe)
	SwipeRefreshLayout swipe;
	@Bind(R.id.progress)
	ProgressImage progress;

	private RefreshPageLoader<Advice22Response> loadListHelper;
	private Subscription loadSubcription;

	public static final int REQUEST_CODE_FEED_BACK = 0x01;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion_list);
		mThis = this;
		// Must follow setContentView and come before initView, which passes the bound views into
		// the loader.
		ButterKnife.bind(this);
		initHead();
		initView();
		// Starts the first load and relies on initView having created the loader.
		loadListHelper.refresh();
	}

	private void initHead() {
		setTitle(R.string.suggestion_title);
		addText("\u6211\u8981\u53cd\u9988", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toSuggestionIntent();
			}
		});
	}

	private void initView() {
		loadListHelper = new RefreshPageLoader<>(mThis, scroll, swipe, progress);
		loadListHelper.setClickListener(this);

		// The subscription returned by load() is kept so that onDestroy can cancel a request still
		// in flight.
		loadSubcription = loadListHelper.setPageSource(new Func1<Integer, Observable<Advice22Response>>() {
			@Override
			public Observable<Advice22Response> call(Integer integer) {
				// The loader's integer start point is sent as a string, so the first page goes out
				// as "0".
				return SettingHttpRequest.getSuggestionList("1", String.valueOf(integer));
			}
		}).setResponseHandler(new Func3<Integer, Advice22Response, List<Template.UITemplate>, Integer>() {
			@Override
			public Integer call(Integer startPoint, Advice22Response response, List<Template.UITemplate> uiTemplates) {
				List<Advice22Response.Suggestion> list = ListUtils.safeList(response.getBody().getSuggestion_list());
				// Only the first page (start point 0) gets the leading spacer. An empty first page
				// also opens the feedback form and adds an empty-state template as tall as the
				// list.
				if (startPoint == 0) {
					if (list.size() < 1) {
						toSuggestionIntent();
						uiTemplates.add(new Template.EmptyLoadTemplate(getResources().getString(R.string.empty_loading_suggestion),
								0, scroll.getHeight()));
					}
					uiTemplates.add(new Template.EmptyTemplate(getDimen(R.dimen.margin_normal)));
				}
				for (Advice22Response.Suggestion suggestion : list) {
					uiTemplates.add(new Template.SuggestionListTemplate(suggestion));
					// Each entry is followed by a spacer, so a page of 3 suggestions adds 6
					// templates.
					uiTemplates.add(new Template.EmptyTemplate(getDimen(R.dimen.margin_normal)));
				}
				return list.size();
			}
		}).load();
	}

	/**
	 * opens the feedback page; called from the header button and when the first page is empty
	 */
	void toSuggestionIntent() {
		startActivityForResult(new Intent(mThis, SuggestionFeedbackActivity.class), REQUEST_CODE_FEED_BACK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_CODE_FEED_BACK:
				// Only a successful return from the feedback form reloads the list; a cancel
				// leaves it as it is.
				if (RESULT_OK == resultCode)
					loadListHelper.refresh();
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		SubscriptionUtils.unsubscribe(loadSubcription);
	}

	@Override
	public void onClick(View v) {
		// Rows from the loader carry their Suggestion under item_tag_key. Views with any other id
		// leave intent null, so nothing is started.
		Advice22Response.Suggestion suggesion = (Advice22Response.Suggestion) v.getTag(R.id.item_tag_key);
		Intent intent = null;
		switch (v.getId()) {
			case R.id.ll_suggetion_item:
				intent = new Intent(mThis, SuggestionDetailActivity.class);
				intent.putExtra("id", suggesion.getId());
				break;
			case R.id.tv_has_replay:
				intent = new Intent(mThis, SuggestionDetailActivity.class);
				intent.putExtra("id", suggesion.getId());
				break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}
}
