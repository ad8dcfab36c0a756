/*
 * Lists the user's comments as a paged recycler with pull-to-refresh, driven by RefreshPageLoader.
 * initView gives the loader a page source, which fetches a page by number, and a response handler,
 * which turns each page into UI templates. onCreate then calls refresh. Clicks arrive in onClick,
 * which reads the message stored in the clicked view's tag. It then opens a detail screen chosen
 * by the message's refroottype, or the sender's home page. The load subscription is cancelled in
 * onDestroy, and a RESULT_OK result for request code 1 reloads the list.
 */
package com.alnerio.apps.qualitydev.quality.discover.comment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityCommentActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.TitbitDetailActivity;
import com.alnerio.apps.qualitydev.quality.common.template.Template;
import com.alnerio.apps.qualitydev.quality.common.util.StartUtils;
import com.alnerio.apps.qualitydev.quality.discover.comment.http.CommentHttpRequest;
import com.alnerio.apps.qualitydev.quality.discover.comment.model.advice18.Advice18Response;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TribeDetailActivity;
import com.alnerio.apps.qualitydev.utils.other.NumberParser;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func3;

public class CommentActivity extends BaseActivity implements View.OnClickListener {
	
	@Bind(R.id.scroll)
	ObservableRecyclerView scroll;
	@Bind(R.id.swipe)
	SwipeRefreshLayout swipe;
	@Bind(R.id.progress)
	ProgressImage progress;

	/**
	 * Holds only the messages of the most recent page; each response overwrites it.
	 */
	private List<Advice18Response.Message> messages;
	
	/**
	 * Request code whose RESULT_OK result triggers a full reload in onActivityResult.
	 */
	public static final int REQUEST_CODE_DREAM_COMMENT = 1;

	private RefreshPageLoader<Advice18Response> loadListHelper;
	private Subscription loadSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discover_evaluate);
		ButterKnife.bind(this);
		initHead();
		initView();
		// Must follow initView, which is where loadListHelper is created.
		loadListHelper.refresh();
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initHead() {
		setTitle("评论");
	}
	
	/**
	 * 初始化试图
	 */
	private void initView() {
		loadListHelper = new RefreshPageLoader<Advice18Response>(this, scroll, swipe, progress);
		// Hands this activity to the loader as the click listener, so item clicks end up in
		// onClick below.
		loadListHelper.setClickListener(this);
		loadSubscription = loadListHelper.setPageSource(
				new Func1<Integer, Observable<Advice18Response>>() {
					@Override
					public Observable<Advice18Response> call(Integer pageNum) {
						// The page number is sent as a decimal string; for example, page 2 becomes
						// "2".
						return CommentHttpRequest.getCommentList(String.valueOf(pageNum));
					}
				}).setResponseHandler(
				new Func3<Integer, Advice18Response, List<Template.UITemplate>, Integer>() {
					@Override
					public Integer call(Integer pageNum, Advice18Response rsp, List<Template.UITemplate> items) {
						// Stays null when resultCode is not "0", and in that case no templates are
						// added for the page.
						Integer result = null;
						if ("0".equals(rsp.getResultCode())) {
							messages = rsp.getBody().getMessage_list();
							// Turns a missing list into an empty one so the size check and the
							// loop below can run.
							messages = ListUtils.emptyIfNull(messages);
							
							// The empty placeholder appears only for the first page (pageNum 0)
							// and takes the recycler's current height; an empty later page adds
							// nothing.
							if (pageNum == 0 && messages.size() < 1) {
								items.add(new Template.EmptyLoadTemplate(
										"这里还没有评论,快去行动吧!", 0, scroll.getHeight()));
							}
							
							for (Advice18Response.Message message : messages) {
								// "tribe" messages use Evaluate2Template and all other root types
								// use Evaluate1Template. Each message is followed by a spacer of
								// margin_normal height.
								if (message.getRefroottype().equals("tribe")) {
									items.add(new Template.Evaluate2Template(message));
								} else {
									items.add(new Template.Evaluate1Template(message));
								}
								items.add(new Template.EmptyTemplate(getDimen(R.dimen.margin_normal)));
							}
							// Returns the message count, not the template count. For example, 10
							// messages add 20 templates but return 10.
							result = messages.size();
						}
						return result;
					}
				}).load();
	}
		
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a page load still in flight so its handler does not run against a destroyed
		// screen.
		SubscriptionUtils.unsubscribe(loadSubscription);
	}
	
	@Override
	public void onClick(View view) {
		// The message comes from the view tag under item_tag_key; transfer does nothing when it is
		// null.
		Advice18Response.Message message = (Advice18Response.Message) view.getTag(R.id.item_tag_key);
		switch (view.getId()) {
		case R.id.ll_dis_evaluate_item: {
			// A click on the whole item opens the detail screen with tab index 3, while a click on
			// the reference container uses 0. Only the "tribe" branch of transfer passes the index
			// on.
			transfer(message, 3);
			break;
		}
		// 头像
		case R.id.civ_dis_evaluate_avatar:
		case R.id.civ_dis_evaluate_head: {
			// The home page opens only when the anonymous flag parses as false, so anonymous
			// senders cannot be opened.
			if (!NumberParser.toBoolean(message.getSenduseranonflag())) {
				StartUtils.toHomePage(getActivity(), message.getSenduserid(), 0);
			}
			break;
		}
		case R.id.ll_ref_container: {
			transfer(message, 0);
			break;
		}
		}
	}

	/**
	 * 跳转
	 * @param message
	 * @param tabIndex
	 */
	private void transfer(final Advice18Response.Message message, int tabIndex) {
		if (message != null) {
			// A null root type becomes "" because switching on a null String throws a
			// NullPointerException; the default branch then does nothing.
			switch (message.getRefroottype() == null ? "" : message.getRefroottype()) {
			case "tribe": {
				Intent intent = new Intent(this, TribeDetailActivity.class);
				intent.putExtra("id", message.getRefrootid());
				intent.putExtra("tabIndex", tabIndex);
				startActivity(intent);
				break;
			}
			case "activity": {
				// Comments on an activity open the activity comment screen with type "activity"
				// and anonymity enabled.
				Intent intent = new Intent(this, ActivityCommentActivity.class);
				intent.putExtra("id", message.getRefrootid());
				intent.putExtra("type", "activity");
				intent.putExtra("needanony", true);
				startActivity(intent);
			break;
			}
			case "snapshot": {
				Intent intent = new Intent(this, TitbitDetailActivity.class);
				// Snapshots pass the root id under "titbitid" instead of "id".
				intent.putExtra("titbitid", message.getRefrootid());
				startActivity(intent);
				break;
			}
			default:
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Reloads from the first page only when the returning screen reports RESULT_OK; other
			// request codes go to the base class.
			case REQUEST_CODE_DREAM_COMMENT:
				if (resultCode == RESULT_OK) {
					loadListHelper.refresh();
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}
}
