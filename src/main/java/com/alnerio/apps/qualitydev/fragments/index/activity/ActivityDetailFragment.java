/*
 * Shows one campus activity's detail screen. onCreateView binds views, reads the activity id from
 * the arguments, then starts a combined request for sign-up list, detail and content, plus a
 * separate comment-list request. bindActivityData renders activityBody and joinList into the
 * header, tribe card, image pager with dots, awards, sign-up avatars and footer. The footer
 * button's label and enabled state (updateActionButton) and what a tap opens (submit) both branch
 * on the same status and joinstatus strings. onActivityResult rewrites joinstatus when a sign-up
 * screen returns OK and refreshes that button. Clicks inside the comment list come back through
 * onClick, which picks the screen to open from the view id and the comment stored in the view's
 * tags.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import rx.Observable;
import rx.Subscription;

import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.hwangjr.rxbus.RxBus;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapters.comment.ActivityListModel;
import com.alnerio.apps.qualitydev.adapters.comment.CommentAdapter;
import com.alnerio.apps.qualitydev.activitys.ActivityNavigator;
import com.alnerio.apps.qualitydev.activitys.campus.activity.ActivityCommentActivity;
import com.alnerio.apps.qualitydev.activitys.campus.activity.CommentDetailActivity;
import com.alnerio.apps.qualitydev.activitys.campus.activity.SignUpActivity;
import com.alnerio.apps.qualitydev.activitys.campus.activity.SignUpListActivity;
import com.alnerio.apps.qualitydev.activitys.discover.ReplyCommentActivity;
import com.alnerio.apps.qualitydev.activitys.mine.activity.SignUpDetailActivity;
import com.alnerio.apps.qualitydev.constants.Density;
import com.alnerio.apps.qualitydev.constants.JoinRuleMap;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity11.Activity11Response;
import com.alnerio.apps.qualitydev.http.entity.advice.advice16.Advice16Response;
import com.alnerio.apps.qualitydev.http.entity.common.Image;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.dialog.SharePopup;
import com.alnerio.apps.qualitydev.utils.security.AttachmentFileFilter;
import com.alnerio.apps.qualitydev.utils.security.AttachmentLoader;
import com.alnerio.apps.qualitydev.utils.security.AuthLevelIcons;
import com.alnerio.apps.qualitydev.utils.security.ChoiceFlagUtil;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.utils.other.ResourceUtils;
import com.alnerio.apps.qualitydev.utils.security.StorageUtils;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.FlowLabelHelper;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.views.FlowLayout;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * <p>活动详情
 */

public class ActivityDetailFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Assigned by ButterKnife.bind in onCreateView and set back to null by ButterKnife.unbind, so
	 * none of these may be touched before binding or after unbinding.
	 */
	@Bind(R.id.tv_comment_count) TextView tvCommentCount;
	@Bind(R.id.scroll_comment) ObservableRecyclerView scrollComment;
	@Bind(R.id.nsv_container) NestedScrollView nsv_container;
	@Bind(R.id.civ_tribe_logo) CircleImageView civ_tribe_logo;
	@Bind(R.id.iv_auth_level) ImageView iv_auth_level;
	@Bind(R.id.tv_tribe_name) TextView tv_tribe_name;
	@Bind(R.id.tv_tribe_member_fan) TextView tv_tribe_member_fan;
	@Bind(R.id.cb_tribe_subscribe) CheckBox cb_tribe_subscribe;
	@Bind(R.id.vp_activity_images) ViewPager vp_activity_images;
	@Bind(R.id.ll_indicator_container) LinearLayout ll_indicator_container;
	@Bind(R.id.tv_activity_status) TextView tv_activity_status;
	@Bind(R.id.tv_sign_up_limit) TextView tv_sign_up_limit;
	@Bind(R.id.ll_sign_up_persons) LinearLayout ll_sign_up_persons;
	@Bind(R.id.tv_sign_up_count) TextView tv_sign_up_count;
	@Bind(R.id.tv_auth_state) TextView tv_auth_state;
	@Bind(R.id.tv_activity_name) TextView tv_activity_name;
	@Bind(R.id.tv_promotion) TextView tv_promotion;
	@Bind(R.id.tv_subscribe_count) TextView tv_subscribe_count;
	@Bind(R.id.flow_labels) FlowLayout flow_labels;
	@Bind(R.id.tv_begin_time) TextView tv_begin_time;
	@Bind(R.id.tv_end_time) TextView tv_end_time;
	@Bind(R.id.tv_activity_address) TextView tv_activity_address;
	@Bind(R.id.tv_sign_up_deadline) TextView tv_sign_up_deadline;
	@Bind(R.id.tv_sign_up_range) TextView tv_sign_up_range;
	@Bind(R.id.tv_sign_up_way) TextView tv_sign_up_way;
	@Bind(R.id.ll_award_setting) LinearLayout ll_award_setting;
	@Bind(R.id.ll_comment_container) LinearLayout llCommentContainer;
	@Bind(R.id.cb_footer_focus) CheckBox cb_footer_focus;
	@Bind(R.id.tv_action) TextView tv_action;
	@Bind(R.id.ibtn_back_to_top) ImageButton ibtn_back_to_top;

	private View rootView;
	Activity activity;

	/**
	 * Stays null when no arguments were supplied; every request, intent extra and the SharePopup
	 * receive it unchanged.
	 */
	String activityId;

	/**
	 * bindActivityData checks this for null, but updateActionButton, submit, openSignUp and
	 * onActivityResult read it directly, so those need it set first.
	 */
	Activity04Response.Body activityBody;
	String activityContent;
	List<Activity11Response.Join> joinList;

	private static final String ATTACHMENT_DIR = "attachment";
	/**
	 * Keyed by attachment id and rebuilt from scratch on each downloadAttachments call; when two
	 * attachments share an id, the later one stays in the map.
	 */
	private HashMap<String,Activity04Response.Attachment> attachmentMap;

	/**
	 * Each holds the single chain listening to one checkbox; bindTribe and bindFocusButton release
	 * the old one before storing a new one, and M releases both.
	 */
	private Subscription tribeSubscription;
	private Subscription focusSubscription;

	/**
	 * Order matters here. Views are bound before anything touches them, and activity is set before
	 * loadData, whose LoadingDialogs.show uses it. readArguments runs before the SharePopup is
	 * built, because the popup and every request need activityId. The RxBus registration is undone
	 * in M.
	 */
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
		rootView = inflater.inflate(R.layout.fragment_activity_detail, container, false);
		ButterKnife.bind(this, rootView);
		activity = getActivity();
		RxBus.get().register(this);
		readArguments();
		shareHelper = new SharePopup(getActivity(), SharePopup.ShareType.activity, activityId);
		this.setupScrollListener();
		loadData();
		setupComments();
		return rootView;
	}

	private void setupScrollListener(){
		nsv_container.setOnScrollChangeListener(new ScrollChangeListener(this));
	}

	/**
	 * The "activityid" key is the same extra name this fragment puts on the intents it starts for
	 * the sign-up screens.
	 */
	private void readArguments(){
		Bundle bundle = getArguments();
		if (bundle != null){
			activityId = bundle.getString("activityid");
		}
	}

	/**
	 * Called from onCreateView and again from K when the gap check passes. The three request
	 * observables and a DetailResponseCombiner built on this fragment go to Observable.a, and a
	 * DetailSubscriber on this fragment receives the result.
	 */
	private void loadData(){
		LoadingDialogs.show(activity, null);
		Observable signUpListOb = HttpRequest.getSignUpList(
				"0",
				activityId,
				null
		);
		Observable activityDetailOb = HttpRequest.getActivityDetail(
				UserInfo.getUser().getUser().getId(),
				activityId
		);
		Observable activityContentOb = HttpRequest.getActivityContent(activityId);
		Observable.a(signUpListOb, activityDetailOb, activityContentOb, new DetailResponseCombiner(this)).b(new DetailSubscriber(this));
	}

	CommentAdapter commentAdapter;
	List<ActivityListModel.ListItem> commentList = new ArrayList<>();
	/**
	 * Starts at 0, so the first K call sees a gap far above 6000 ms and reloads.
	 */
	private long lastResumeTime = 0;

	/**
	 * Runs on creation and again with each reload from K. Each run sets a fresh layout manager,
	 * issues a new comment request whose CommentListCallback gets this fragment, and installs a
	 * new CommentAdapter. Adapter clicks route to onClick.
	 */
	private void setupComments(){
		scrollComment.setLayoutManager(new LinearLayoutManager(activity));
		scrollComment.setHasFixedSize(true);
		// 加载评论列表
		HttpRequest.getCommentList(
				"0",
				"0",
				"activity",
				activityId,
				"5"
		).g(new CommentListCallback(this));
		commentAdapter = new CommentAdapter(q());
		scrollComment.setAdapter(commentAdapter);
		commentAdapter.setOnClickListener(this);
	}

	/**
	 * With activityBody null, only the sign-up avatars are rebuilt; bindSignUpPersons makes its
	 * own null check before reading the join count.
	 */
	final void bindActivityData(){
		if (activityBody != null){
			bindBasicInfo();
			bindTribe();
			bindImages();
		}
		bindSignUpPersons();
	}

	private void bindBasicInfo(){
		String authFlag = activityBody.getAuthflag();
		tv_auth_state.setVisibility(ChoiceFlagUtil.isFlagOn(authFlag) ? View.VISIBLE : View.GONE);
		tv_activity_name.setText(activityBody.getName());
		tv_promotion.setText(activityBody.getPromotioncopy());
		// ChoiceFlagUtil.toInt turns the count string into an int. Any value above 0 shows the
		// formatted follower count; 0 or below shows the fixed no-followers text.
		int focusCount = ChoiceFlagUtil.toInt(activityBody.getFocuscount());
		tv_subscribe_count.setText(focusCount > 0 ? String.format(
				Locale.CHINA,
				"%d人已关注",
				focusCount
		) : "暂无人关注");
		FlowLabelHelper.bindLabels(activity, flow_labels, activityBody.getLabel_list());
		tv_begin_time.setText(DateUtil.format(activityBody.getStartdate(), DateUtil.FORMAT_DATE_TIME));
		tv_end_time.setText(DateUtil.format(activityBody.getEnddate(), DateUtil.FORMAT_DATE_TIME));
		tv_sign_up_deadline.setText(DateUtil.format(activityBody.getJoinenddate(), DateUtil.FORMAT_MONTH_DAY_TIME));
		String activityAddr = activityBody.getAddress();
		tv_activity_address.setText(activityAddr);
		tv_sign_up_range.setText(buildSignUpRange());
		// The join way string is a key into JoinRuleMap.joinWayMap; a key with no entry yields
		// null, passed straight to setText.
		tv_sign_up_way.setText(JoinRuleMap.joinWayMap.get(activityBody.getJoinway()));
		int count = ChoiceFlagUtil.toInt(activityBody.getJoinmaxnum());
		if (count != 0){
			// The span must cover exactly the digits, which start after the two-character prefix.
			// For count 150, numLength is 3, the text has the digits at positions 2 to 4, and both
			// spans use the range 2 to 5 (end exclusive), enlarging and colouring only "150".
			int numLength = String.valueOf(count).length();
			SpannableString span = new SpannableString(String.format(Locale.CHINA, "限额%d人", count));
			span.setSpan(new RelativeSizeSpan(1.2f), 2, numLength + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new ForegroundColorSpan(
					ResourceUtils.getColor(activity, R.color.green)), 2, numLength + 2,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			);
			tv_sign_up_limit.setText(span);
		} else {
			tv_sign_up_limit.setText("不限");
		}
		int commentCount = ChoiceFlagUtil.toInt(activityBody.getCommentcount());
		// Example: a count of 0 shows the plain label, 1200 shows "1200+", and 42 shows the raw
		// string from getCommentcount. Only counts above 999 get the plus suffix, and the number
		// itself is kept.
		if (commentCount < 1){
			tvCommentCount.setText("评论");
		} else if (commentCount > 999){
			tvCommentCount.setText(String.format(Locale.CHINA, "%d+", commentCount));
		} else {
			tvCommentCount.setText(activityBody.getCommentcount());
		}
		// bindFocusButton ends by calling updateActionButton, so every basic-info bind also
		// refreshes the footer button.
		bindAwards();
		bindFocusButton();
	}

	private void bindFocusButton(){
		boolean isFocus = ChoiceFlagUtil.isFlagOn(activityBody.getFocusflag());
		cb_footer_focus.setChecked(isFocus);
		setFocusText(isFocus);
		// Re-binding happens on every reload, so the previous chain is released before a new one
		// is stored; otherwise one checkbox would end up with several listeners.
		SubscriptionUtils.unsubscribe(focusSubscription);
		// The chain starts from the footer checkbox and takes a 500 ms argument. FocusCheckedFunc,
		// FocusRequestFunc and FocusResultSubscriber each receive this fragment.
		focusSubscription = com.a.a.b.a_2.e(cb_footer_focus)
				.d(500L, TimeUnit.MILLISECONDS)
				.a(c.a.b.a_2.a())
				.j(new FocusCheckedFunc(this))
				.l(new FocusRequestFunc(this))
				.b(new FocusResultSubscriber(this));
		this.updateActionButton();
	}


	/**
	 * Starts disabled, and only the branches that call setEnabled(true) turn it back on. It also
	 * rewrites the status label from JoinRuleMap.StatusTextMap.
	 */
	public void updateActionButton(){
		tv_action.setEnabled(false);
		String status = activityBody.getStatus();
		String joinstatus = activityBody.getJoinstatus();
		tv_activity_status.setText(JoinRuleMap.StatusTextMap.get(status));
		// Example: status "3" with empty joinstatus gives an enabled sign-now button. Status "5"
		// with joinstatus "1" gives an enabled view-sign-up button. Status "5" with joinstatus "3"
		// stays disabled and shows the status text. Any other status stays disabled with the
		// status text. submit follows the same branches, so both must change together.
		switch (status){
			case "3":
				if (TextUtils.isEmpty(joinstatus) || "3".equals(joinstatus)){
					tv_action.setEnabled(true);
					tv_action.setText(R.string.sign_now);
				} else {
					tv_action.setEnabled(true);
					tv_action.setText(R.string.view_sign_up);
				}
				break;
			case "4":
			case "5":
			case "6":
				if (TextUtils.isEmpty(joinstatus) || "3".equals(joinstatus)){
					tv_action.setText(JoinRuleMap.StatusTextMap.get(status));
				} else {
					tv_action.setEnabled(true);
					tv_action.setText(R.string.view_sign_up);
				}
				break;
			default:
				tv_action.setText(JoinRuleMap.StatusTextMap.get(status));
				break;
		}
	}

	/**
	 * Keeps the checkbox label in step with its checked state.
	 */
	private void setFocusText(boolean flag){
		cb_footer_focus.setText(flag ? "已关注" : "+关注");
	}

	/**
	 * REQUEST_CODE_SIGN_UP_DETAIL makes onActivityResult read the returned joinstatus extra.
	 */
	private void openSignUpDetail(){
		Intent intent = new Intent(activity, SignUpDetailActivity.class);
		intent.putExtra("activityid", activityId);
		startActivityForResult(intent, REQUEST_CODE_SIGN_UP_DETAIL);
	}

	/**
	 * Adds the activity's jointip to the extras; result code REQUEST_CODE_SIGN_UP is handled in
	 * onActivityResult.
	 */
	private void openSignUp(){
		Intent intent = new Intent(activity, SignUpActivity.class);
		intent.putExtra("activityid", activityId);
		intent.putExtra("jointip", activityBody.getJointip());
		startActivityForResult(intent, REQUEST_CODE_SIGN_UP);
	}

	/**
	 * Prepares each attachment's local name, path and status under the app's external "attachment"
	 * directory. It returns early with a toast when StorageUtils reports no SD card. It also
	 * returns silently when getExternalFilesDir gives null, which Android does when shared storage
	 * is unavailable.
	 */
	private void downloadAttachments(List<Activity04Response.Attachment> attachmentList){
		if (!StorageUtils.isSdCardMounted()){
			ToastUtils.show(activity, "请挂载SD卡后再试");
			return;
		}
		File destDir = activity.getExternalFilesDir(ATTACHMENT_DIR);
		if (destDir == null){
			return;
		}
		if (!destDir.exists()){
			destDir.mkdirs();
		}
		attachmentMap = new HashMap<>();
		for (Activity04Response.Attachment attachment : attachmentList){
			attachmentMap.put(attachment.getId(), attachment);
			String attachmentName = this.buildAttachmentName(attachment);
			// An attachment without a name gets a placeholder of the current millis, an underscore
			// and its id, such as "1700000000000_42", with status "0".
			if (attachmentName == null){
				attachment.setStatus("0");
				String namePlaceHolder = System.currentTimeMillis() + "_" + attachment.getId();
				attachment.setLocalName(namePlaceHolder);
				attachment.setLocalPath(new File(destDir, namePlaceHolder).getAbsolutePath());
				continue;
			}
			// The first file listFiles returns for the filter is used, with status "2". A null
			// result, which listFiles gives on an I/O error, counts as not found, and the expected
			// path is filled in with status "0".
			File[] found = destDir.listFiles(new AttachmentFileFilter(attachmentName));
			attachment.setLocalName(attachmentName);
			if (found == null || found.length == 0){
				attachment.setStatus("0");
				attachment.setLocalPath(new File(destDir, attachmentName).getAbsolutePath());
			} else {
				attachment.setStatus("2");
				attachment.setLocalPath(found[0].getAbsolutePath());
			}
		}
	}

	/**
	 * Builds the name from the id plus the text after the last dot. For id "42": "report.pdf"
	 * gives "42.pdf", while "README", "notes." and ".bashrc" all give "42." because the dot is
	 * missing, last or first. A null or empty name returns null.
	 */
	private String buildAttachmentName(Activity04Response.Attachment attachment){
		String name = attachment.getName();
		if (TextUtils.isEmpty(name)){
			return null;
		}
		int index = name.lastIndexOf(".");
		String suffix = index > 0 && index != name.length() - 1 ? name.substring(index + 1) : "";
		return attachment.getId() + "." + suffix;
	}

	private void bindAwards(){
		List<Activity04Response.Achievement> awards = activityBody.getAchievement_list();
		ll_award_setting.removeAllViews();
		TextView tv;
		if (awards == null || awards.size() == 0){
			tv = new TextView(activity);
			tv.setTextSize(14);
			tv.setTextColor(ResourceUtils.getColor(activity, R.color.text_light));
			tv.setText("未设置奖项");
			// -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
			ll_award_setting.addView(tv, -2, -2);
			return;
		}
		Activity04Response.Achievement achievement;
		for (int i = 0, len = awards.size(); i < len; i++){
			achievement = awards.get(i);
			tv = new TextView(activity);
			tv.setTextSize(14);
			tv.setTextColor(ResourceUtils.getColor(activity, R.color.text_dark));
			// Each award row reads item, count and reward; the count goes through
			// ChoiceFlagUtil.toInt before %d formatting.
			tv.setText(String.format(
					Locale.CHINA,
					"%s %d名 %s",
					achievement.getItem(),
					ChoiceFlagUtil.toInt(achievement.getNum()),
					achievement.getReward()
			));
			ll_award_setting.addView(tv, -2, -2);
		}
	}

	@Nullable
	private String buildSignUpRange(){
		String range = null;
		switch (activityBody.getJoinrange()){
			case "1":
				range = activityBody.getTribename();
				break;
			case "2":
				range = String.format(Locale.CHINA, "%s %s", activityBody.getSchoolname(), activityBody.getCollegename());
				break;
			case "3":
				range = activityBody.getSchoolname();
				break;
			case "4":
				range = "不限";
				break;
			default:
				break;
		}
		return range;
	}

	/**
	 * Clears the row first, so repeated binds never stack avatars. An empty or null joinList shows
	 * a placeholder and hides the count.
	 */
	private void bindSignUpPersons(){
		ll_sign_up_persons.removeAllViews();
		if (joinList == null || joinList.size() <= 0){
			tv_sign_up_count.setVisibility(View.GONE);
			TextView tv = new TextView(activity);
			tv.setTextSize(14);
			tv.setTextColor(ResourceUtils.getColor(activity, R.color.text_light));
			tv.setText("暂无同学报名");
			ll_sign_up_persons.addView(tv);
			return;
		}
		CircleImageView civ_head;
		int len = joinList.size();
		for (int i = 0; i < len; i++){
			civ_head = new CircleImageView(activity);
			Glide.with(this)
					.load(joinList.get(i).getUserlogopath())
					.c(R.anim.popup_fade_enter)
					.d(R.mipmap.ic_defult_head)
					.j(R.mipmap.ic_defult_head)
					.into(civ_head);
			// The cast applies to Density.scale before the multiply, so a scale of 2.0 gives 60 px
			// squares and 1.5 gives 30 px.
			ll_sign_up_persons.addView(civ_head, (int) Density.scale * 30, (int) Density.scale * 30);
		}
		// The count label appears only with 10 or more avatars and a loaded activityBody, and it
		// shows the server's join number rather than the list size.
		if (len < 10 || activityBody == null){
			tv_sign_up_count.setVisibility(View.GONE);
		} else {
			tv_sign_up_count.setText(String.valueOf(ChoiceFlagUtil.toInt(activityBody.getJoinnum())));
			tv_sign_up_count.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rebuilds the pager and one gray dot per image, then calls onPageChange(0) so the first dot
	 * is marked. With no images, the pager is empty and no dots are added.
	 */
	private void bindImages(){
		if (imageList != null){
			imageList.clear();
		}
		imageList = activityBody.getImage_list();
		// ListUtils.emptyIfNull guards ImageBannerAdapter, whose constructor iterates the list.
		imageList = ListUtils.emptyIfNull(imageList);
		vp_activity_images.setAdapter(new ImageBannerAdapter(imageList, activity));
		tv_activity_status.setText(JoinRuleMap.StatusTextMap.get(activityBody.getStatus()));
		int len = imageList.size();
		ll_indicator_container.removeAllViews();
		ImageView iv_indicator;
		for (int i = 0; i < len; i++){
			iv_indicator = new ImageView(activity);
			iv_indicator.setImageResource(R.drawable.ic_gray_dot);
			ll_indicator_container.addView(iv_indicator, (int) Density.scale * 5, (int) Density.scale * 5);
		}
		this.onPageChange(0);
	}

	/**
	 * Relies on one dot per page: dot i is green only when i equals position. An index past the
	 * dot count leaves every dot gray.
	 */
	@OnPageChange(R.id.vp_activity_images)
	void onPageChange(int position){
		int count = ll_indicator_container.getChildCount();
		for (int i = 0; i < count; i++){
			((ImageView) ll_indicator_container.getChildAt(i)).setImageResource(
					position == i ? R.drawable.ic_green_dot : R.drawable.ic_gray_dot);
		}
	}

	private void bindTribe(){
		Glide.with(this)
				.load(activityBody.getTribelogopath())
				.c(R.anim.popup_fade_enter)
				.d(R.mipmap.ic_default_tribe)
				.j(R.mipmap.ic_default_tribe)
				.into(civ_tribe_logo);
		iv_auth_level.setImageResource(AuthLevelIcons.getIcon(activityBody.getTribeauthlevel()));
		tv_tribe_name.setText(activityBody.getTribename());
		tv_tribe_member_fan.setText(activityBody.getTribedescription());
		cb_tribe_subscribe.setChecked(ChoiceFlagUtil.isFlagOn(activityBody.getTribefocusflag()));
		SubscriptionUtils.unsubscribe(tribeSubscription);
		tribeSubscription = com.a.a.b.a_2.e(cb_tribe_subscribe)
				.d(500L, TimeUnit.MILLISECONDS)
				.a(c.a.b.a_2.a())
				.j(new TribeCheckedFunc(this))
				.l(new TribeRequestFunc(this))
				.b(new TribeResultSubscriber(this));
	}

	/**
	 * Pages over the image list given at construction; getCount reads that list, so it has to stay
	 * in step with what the adapter shows.
	 */
	static class ImageBannerAdapter extends PagerAdapter{

		private List<Image> images;
		private LayoutInflater inflater;
		Activity activity;
		/**
		 * Filled in the constructor with one URL per image, in the same order as images.
		 */
		ArrayList<String> imageUrls = new ArrayList<>();

		public ImageBannerAdapter(List<Image> images, Activity activity){
			this.images = images;
			this.activity = activity;
			this.inflater = LayoutInflater.from(this.activity);
			for (Image image : images){
				imageUrls.add(image.getUrl());
			}
		}

		@Override
		public int getCount(){
			return this.images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object){
			// instantiateItem returns the inflated layout itself as the page key, so identity
			// comparison is enough here and destroyItem can cast the key back to a View.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position){
			View imageLayout = inflater.inflate(R.layout.list_item_banner, container, false);
			ImageView iv_image = (ImageView) imageLayout.findViewById(R.id.iv_image);
			final Image image = this.images.get(position);
			Glide.with(activity)
					.load(image.getUrl())
					.c(R.anim.popup_fade_enter)
					.d(R.drawable.ic_default)
					.j(R.drawable.ic_default)
					.into(iv_image);
			// The listener gets the adapter and the tapped page's index.
			iv_image.setOnClickListener(new BannerImageClickListener(this, position));
			container.addView(imageLayout);
			return imageLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object){
			container.removeView((View) object);
		}
	}

	/**
	 * Passed to startActivityForResult by openSignUp and openSignUpDetail, and matched in
	 * onActivityResult to know which screen returned.
	 */
	public static final int REQUEST_CODE_SIGN_UP = 0x01;

	public static final int REQUEST_CODE_SIGN_UP_DETAIL = 0x02;

	private SharePopup shareHelper;

	@OnClick(R.id.tv_action)
	public void submit(View v){
		String status = activityBody.getStatus();
		String joinstatus = activityBody.getJoinstatus();
		switch (status){
			case "4":
			case "5":
			case "6":
				if (TextUtils.isEmpty(joinstatus) || "3".equals(joinstatus)){
					break;
				}
				this.openSignUpDetail();
				break;
			case "3":
				if (TextUtils.isEmpty(joinstatus) || "3".equals(joinstatus)){
					this.openSignUp();
				} else {
					this.openSignUpDetail();
				}
				break;
			default:
				break;
		}
	}

	@OnClick(R.id.fl_comment)
	public void comment(View view){
		Intent intent = new Intent(getActivity(), ActivityCommentActivity.class);
		intent.putExtra("type", "activity");
		intent.putExtra("refid", activityId);
		getActivity().startActivity(intent);
	}

	@OnClick(R.id.fl_share)
	public void share(View view){
		this.shareHelper.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		switch (requestCode){
			case REQUEST_CODE_SIGN_UP:
				if (resultCode == Activity.RESULT_OK){
					activityBody.setJoinstatus("1");
					this.updateActionButton();
				}
				break;
			case REQUEST_CODE_SIGN_UP_DETAIL:
				if (resultCode == Activity.RESULT_OK && data != null){
					String joinstatus = data.getStringExtra("joinstatus");
					activityBody.setJoinstatus(joinstatus);
					this.updateActionButton();
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@OnClick({R.id.ibtn_back_to_top, R.id.ll_sign_up_condition, R.id.ll_list_item})
	public void jump(View view){
		Intent intent;
		switch (view.getId()){
			case R.id.ibtn_back_to_top:
				nsv_container.b(0, 0);
				break;
			case R.id.ll_sign_up_condition: // 查看报名列表
				intent = new Intent(activity, SignUpListActivity.class);
				intent.putExtra("activityid", activityId);
				startActivity(intent);
				break;
			case R.id.ll_list_item: // 跳转到圈子
				if (activityBody != null){
					ActivityNavigator.openTribe(activity, activityBody.getTribeid());
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void K(){
		super.K();
		long resumeTime = System.currentTimeMillis();
		if (System.currentTimeMillis() - lastResumeTime > 6000){
			this.loadData();
			this.setupComments();
		}
		lastResumeTime = resumeTime;
	}

	@Override
	public void M(){
		super.M();
		SubscriptionUtils.unsubscribe(tribeSubscription);
		SubscriptionUtils.unsubscribe(focusSubscription);
		RxBus.get().unregister(this);
		ButterKnife.unbind(this);
		if (attachmentLoader != null){
			attachmentLoader.cancel();
		}
	}

	@Override
	public void j(){
		super.j();
		ButterKnife.unbind(this);
	}


	private List<Image> imageList;

	private AttachmentLoader attachmentLoader;

	@Override
	public void onClick(View v){
		Intent intent = null;
		Advice16Response.Comment comment;
		Advice16Response.RefComent refcomment;
		switch (v.getId()){
			case R.id.tv_comment_text: // 点击回复文本
				comment = (Advice16Response.Comment) v.getTag(R.id.item_tag_key);
				refcomment = (Advice16Response.RefComent) v.getTag(R.id.item_tag_key2);
				intent = new Intent(getActivity(), ReplyCommentActivity.class);
				intent.putExtra("name", refcomment.getSendusername());
				intent.putExtra("type", "comment");
				intent.putExtra("refid", refcomment.getId());
				intent.putExtra("roottype", "activity");
				intent.putExtra("rootid", comment.getId());
				break;
			case R.id.ll_content: // 点击评论内容
				comment = (Advice16Response.Comment) v.getTag(R.id.item_tag_key);
				if (Integer.parseInt(comment.getRefcount()) > 0){
					intent = new Intent(getActivity(), CommentDetailActivity.class);
					intent.putExtra("roottype", "comment");
					intent.putExtra("roleflag", "0");
					Bundle bundle = new Bundle();
					bundle.putSerializable("comment", comment);
					intent.putExtras(bundle);
				} else {
					intent = new Intent(getActivity(), ReplyCommentActivity.class);
					intent.putExtra("name", comment.getSendusername());
					intent.putExtra("type", "comment");
					intent.putExtra("refid", comment.getId());
					intent.putExtra("roottype", "comment");
					intent.putExtra("rootid", comment.getId());
				}
				break;
			case R.id.tv_all_reply_comment_text: // 点击"查看全部回复"
				comment = (Advice16Response.Comment) v.getTag(R.id.item_tag_key);
				intent = new Intent(getActivity(), CommentDetailActivity.class);
				intent.putExtra("roottype", "comment");
				intent.putExtra("roleflag", "0");
				Bundle bundle = new Bundle();
				bundle.putSerializable("comment", comment);
				intent.putExtras(bundle);
				break;
			case R.id.tv_bottom_another_text: // 点击"更多评论"
				intent = new Intent(getActivity(), ActivityCommentActivity.class);
				intent.putExtra("type", "activity");
				intent.putExtra("refid", activityId);
				break;
		}
		if (intent != null){
			getActivity().startActivity(intent);
		}
	}
}
