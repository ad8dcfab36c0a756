/*
 * Shows one evaluation. Ids and a type come from the launching intent, and the type is flipped
 * into the target type the request needs. A three-column photo grid is set up, and the detail is
 * fetched while a loading dialog shows. The response fills the rating, avatar, badge, name,
 * comment, date and photos, shows an empty state when the body is missing, or toasts the server
 * message. On destroy the request is cancelled before views are unbound.
 */
package com.alnerio.apps.qualitydev.quality.mine.activity.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.model.FileEntry;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.component.widget.RatingBar;
import com.alnerio.apps.qualitydev.quality.activity.adapter.EvidencePhotoAdapter;
import com.alnerio.apps.qualitydev.quality.common.util.StartUtils;
import com.alnerio.apps.qualitydev.quality.mine.activity.http.MineActivityHttpRequest;
import com.alnerio.apps.qualitydev.quality.mine.activity.model.advice21.Advice21Request;
import com.alnerio.apps.qualitydev.quality.mine.activity.model.advice21.Advice21Response;
import com.alnerio.apps.qualitydev.utils.other.InterfaceHelper;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public class ActivityEvaluateActivity extends BaseActivity {

	@Bind(R.id.rb_rate_myself)
	RatingBar rb_rate_myself;
	@Bind(R.id.civ_comment_user_logo)
	CircleImageView civ_comment_user_logo;
	@Bind(R.id.iv_auth_level)
	ImageView iv_auth_level;
	@Bind(R.id.tv_comment_user_name)
	TextView tv_comment_user_name;
	@Bind(R.id.tv_comment_text)
	TextView tv_comment_text;
	@Bind(R.id.tv_comment_date)
	TextView tv_comment_date;
	@Bind(R.id.rv_photos)
	RecyclerView rv_photos;
	@Bind(R.id.ll_container)
	LinearLayout ll_container;
	@Bind(R.id.tv_empty_text)
	TextView tv_empty_text;

	/**
	 * After initArguments this is always "1" or "2" and is sent as the request's target type.
	 */
	private String type;
	private String activityId;
	private String userId;
	private EvidencePhotoAdapter mPhotoAdapter;
	private String tribeId;
	/**
	 * Filled in the same loop and order as the adapter data, so an adapter position is also an
	 * index into this list.
	 */
	private ArrayList<String> urlList = new ArrayList<>();
	private Subscription mSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_evaluate);
		ButterKnife.bind(this);
		initArguments();
		initHead();
		initView();
	}

	private void initArguments() {
		type = getIntent().getStringExtra("type");
		activityId = getIntent().getStringExtra("activityId");
		userId = getIntent().getStringExtra("userId");
		// The incoming type is inverted: an extra of "2" becomes "1", and any value that toInt
		// does not turn into 2, such as "1", becomes "2".
		if (StringUtils.toInt(type) == 2) {
			type = "1";
		} else {
			type = "2";
		}
	}

	private void initHead() {
		setTitle("评价详情");
	}

	private void initView() {
		rv_photos.setLayoutManager(new GridLayoutManager(this, 3));
		// Cell width is a third of the screen width to match the three grid columns, and integer
		// division drops the remainder; for example, 1081 px gives 360.
		int width = ScreenUtils.getScreenWidth((Context) this) / 3;
		mPhotoAdapter = new EvidencePhotoAdapter(this, false, width);
		mPhotoAdapter.setmOnClickListener(new EvidencePhotoAdapter.OnPhotoClickListener() {
			@Override
			public void onClick(FileEntry evidencePhoto, int position) {
				StartUtils.toViewImage(ActivityEvaluateActivity.this, urlList, position, true, 0);
			}
		});
		rv_photos.setAdapter(mPhotoAdapter);

		Advice21Request request = new Advice21Request();
		request.setUserid(userId);
		request.setTargettype(type);
		request.setRefid(activityId);

		LoadingDialogs.show(this, "");
		mSubscription = MineActivityHttpRequest.getEvaluateDetail(request)
		  .doOnTerminate(new Action0() {
			  @Override
			  public void call() {
				  LoadingDialogs.dismiss();
			  }
		  })
		  .subscribe(new Action1<Advice21Response>() {
			  @Override
			  public void call(Advice21Response response) {
				  // Comparing from the literal sends a null result code to the toast branch
				  // instead of throwing.
				  if ("0".equals(response.getResultCode())) {
					  Advice21Response.Body body = response.getBody();
					  if (body != null) {
						  ll_container.setVisibility(View.VISIBLE);
						  tv_empty_text.setVisibility(View.GONE);
						  List<Advice21Response.Attachment> list = ListUtils.emptyIfNull(body.getAttachment_list());
						  List<FileEntry> datas = new ArrayList<>();
						  // Cleared before refilling so a repeated response does not leave old
						  // urls out of step with the new adapter data.
						  urlList.clear();
						  for (Advice21Response.Attachment attachment : list) {
							  FileEntry file = new FileEntry();
							  file.setLabel(attachment.getUrl());
							  file.setStatus(100);
							  datas.add(file);
							  urlList.add(attachment.getUrl());
						  }
						  rb_rate_myself.setStar(StringUtils.toInt(body.getScore()));
						  Glide.with(ActivityEvaluateActivity.this)
						   .load(body.getLogopath())
						   .animate(R.anim.popup_fade_enter)
						   .placeholder(R.drawable.ic_default_head)
						   .error(R.drawable.ic_default_head)
						   .into(civ_comment_user_logo);
						  // type is "1" only when the launch extra was 2, and then the badge is
						  // hidden; for any other launch type it is shown.
						  if (type == null || !"1".equals(type)) {
							  iv_auth_level.setVisibility(View.VISIBLE);
							  iv_auth_level.setImageResource(InterfaceHelper.getTribeIcon(body.getAuthlevel()));
						  } else {
							  iv_auth_level.setVisibility(View.GONE);
						  }
						  tv_comment_user_name.setText(body.getUsername());
						  tv_comment_text.setText(body.getComment());
						  tv_comment_date.setText(DateUtil.formatDate(body.getCreatedate()));
						  mPhotoAdapter.setData(datas);
					  } else {
						  ll_container.setVisibility(View.GONE);
						  tv_empty_text.setVisibility(View.VISIBLE);
					  }
				  } else {
					  ToastUtils.show(response.getResultMessage());
				  }
			  }
		  });
	}

	@Override
	protected void onDestroy() {
		// Unsubscribing before unbind stops a late response from writing to view fields that
		// unbind is about to null.
		if (mSubscription != null) {
			mSubscription.unsubscribe();
		}
		ButterKnife.unbind(this);
		super.onDestroy();
	}
}
