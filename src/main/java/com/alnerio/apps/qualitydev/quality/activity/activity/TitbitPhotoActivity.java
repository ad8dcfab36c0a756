/*
 * Shows one snapshot's photos in a pager, with a page counter, description, like toggle and
 * comment count, loaded by an id taken from the intent. onCreate binds views, reads the id, wires
 * the like stream and then requests the detail. fillData pushes the returned body into the views
 * and runs again when the detail screen returns updated data. Likes go through a debounced click
 * stream that sends the toggled state and, on success, updates the flag and count in titbitData,
 * which all handlers share. Saving downloads the current page's image on an io thread and copies
 * it into the public pictures directory.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.download.FileUtils;
import com.alnerio.apps.qualitydev.common.image.adapter.ImagePagerAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpRequest;
import com.alnerio.apps.qualitydev.quality.activity.model.activity35.Activity35Response;
import com.alnerio.apps.qualitydev.utils.other.DeviceUtils;
import com.alnerio.apps.qualitydev.utils.other.NumberParser;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 展示随手拍
 */
public class TitbitPhotoActivity extends BaseActivity {
	@Bind(R.id.tv_index)
	TextView                  tv_index;
	@Bind(R.id.cb_footer_focus)
	CheckBox                  cb_footer_focus;
	@Bind(R.id.tv_comment)
	TextView                  tv_comment;
	@Bind(R.id.vp_photos)
	ViewPager                 vp_photos;
	private String            titbitId;// 随手拍ID
	private TitbitPhotoActivity mThis;
	private NumberFormat      indexFormat;
	@Bind(R.id.tv_description)
	TextView                  tv_description;
	/**
	 * Null until the detail request succeeds; the like filter, pageChange, fillData and store
	 * check it before use, and onActivityResult can replace it.
	 */
	private Activity35Response.Body titbitData;
	private Subscription      focusSubscription;
	private Subscription      detailSubscription;
	@Bind(R.id.pi_loading)
	ProgressImage             pi_loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_titbit_photo);
		mThis = this;
		// Views must be bound before initViews subscribes to cb_footer_focus, and titbitId must be
		// set before initData requests it.
		ButterKnife.bind(this);
		unpackIntent();
		initViews();
		initData();
	}


	/**
	 * debounce emits a click only after 500 ms without another one, and on a background scheduler
	 * by default, so observeOn moves back to the main thread before the checkbox is read.
	 */
	private void initViews() {
		// 点赞
		focusSubscription = com.jakewharton.rxbinding.view.RxView.clickEvents(cb_footer_focus)
				.debounce(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.filter(new Func1<com.jakewharton.rxbinding.view.ViewClickEvent, Boolean>() {
					@Override
					public Boolean call(com.jakewharton.rxbinding.view.ViewClickEvent aVoid) {
						// A click passes only once data is loaded and the checkbox now differs
						// from the stored flag; tapping twice inside the window returns it to the
						// stored state and sends nothing.
						return titbitData != null && cb_footer_focus.isChecked() != NumberParser.toBoolean(titbitData.getLikeflag());
					}
				})
				.flatMap(new Func1<com.jakewharton.rxbinding.view.ViewClickEvent, Observable<BaseResponse>>() {
					@Override
					public Observable<BaseResponse> call(com.jakewharton.rxbinding.view.ViewClickEvent aVoid) {
						cb_footer_focus.setEnabled(false);
						// The third argument is the requested new state, the negation of the
						// stored flag rather than the checkbox value.
						return HttpRequest.setLike("snapshot", titbitId, !NumberParser.toBoolean(titbitData.getLikeflag()))
								.doOnCompleted(new Action0() {
									@Override
									public void call() {
										// postJson turns a failure into an empty completion; the
										// checkbox goes back to the stored flag.
										cb_footer_focus.setChecked(NumberParser.toBoolean(titbitData.getLikeflag()));
										cb_footer_focus.setEnabled(true);
									}
								});
					}
				})
				.subscribe(new Subscriber<BaseResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						cb_footer_focus.setChecked(NumberParser.toBoolean(titbitData.getLikeflag()));
						cb_footer_focus.setEnabled(true);
					}

					@Override
					public void onNext(BaseResponse baseResponse) {
						// Read before afterLike changes the flag, so this is the state the request
						// toggled from.
						boolean oldStatus = NumberParser.toBoolean(titbitData.getLikeflag());
						if ("0".equals(baseResponse.getResultCode())) {
							afterLike(oldStatus);
						} else {
							// Any result code other than "0" leaves the stored data as it was and
							// puts the checkbox back to match it.
							cb_footer_focus.setChecked(oldStatus);
						}
						cb_footer_focus.setEnabled(true);
					}
				});
	}


	/**
	 * Example: oldStatus true with likecount "5" stores flag "0" and count "4" and shows 4 on the
	 * checkbox; oldStatus false with "5" stores "1" and "6".
	 */
	private void afterLike(boolean oldStatus) {
		titbitData.setLikeflag(oldStatus ? "0" : "1");
		int likecount = NumberParser.toInt(titbitData.getLikecount());
		if (oldStatus) {
			//之前是已赞,点击以后，就是取消赞，那么点赞人数减一
			likecount--;
		} else {
			likecount++;
		}
		String likecountstr = String.valueOf(likecount);
		titbitData.setLikecount(likecountstr);
		cb_footer_focus.setText(likecountstr);
	}


	private void unpackIntent() {
		titbitId = getIntent().getStringExtra("titbitid");
		// A data string, when present, overrides the extra: its id query parameter becomes
		// titbitId, so a query of id=42 gives "42", and a URI without id leaves it null.
		if (getIntent().getDataString() != null) {
			Uri uri = Uri.parse(getIntent().getDataString());
			titbitId = uri.getQueryParameter("id");
		}
	}

	private void initData() {
		detailSubscription = ActivityHttpRequest.getTitbitDetail(titbitId)
				.subscribe(new Action1<Activity35Response>() {
					@Override
					public void call(Activity35Response response) {
						// Result code "0" marks success, and only then is the body stored and
						// shown; otherwise a toast shows the server message and the loading image
						// stays visible.
						if ("0".equals(response.getResultCode())) {
							titbitData = response.getBody();
							fillData();//填充数据
						} else {
							ToastUtils.show("花絮详情获取失败:" + response.getResultMessage());
						}
					}
				});
	}

	@OnPageChange(R.id.vp_photos)
	void pageChange(int position) {
		if (titbitData != null) {
			// The format is built once and reused. "00" pads to two digits without truncating, so
			// position 0 of 12 shows 01/12. The total comes from attachmentsize, not the
			// attachment list length.
			if (indexFormat == null) {
				indexFormat = new DecimalFormat("00");
			}
			tv_index.setText(String.format("%s/%s",
					indexFormat.format(position + 1),
					indexFormat.format(NumberParser.toInt(titbitData.getAttachmentsize()))
			));
		}
	}

	private void fillData() {
		/** 1.填充当前展示的第几张,以及总共几张 */
		if (titbitData != null) {
			// Sets the counter for the first page at once, before the pager has its adapter.
			pageChange(0);
			initPager();
		/** 2.填充描述内容 */
			tv_description.setText(titbitData.getContent());
		/** 3.填充点赞 */
			cb_footer_focus.setText(String.valueOf(NumberParser.toInt(titbitData.getLikecount())));
			cb_footer_focus.setChecked(NumberParser.toBoolean(titbitData.getLikeflag()));
		/** 4.填充评论 */
			tv_comment.setText(String.valueOf(NumberParser.toInt(titbitData.getCommentcount())));
		/** 5.加载完毕,隐藏提示框 */
			pi_loading.setVisibility(View.GONE);
		}
	}


	@OnClick (R.id.toolbar_back)
	void back() {
		finish();
	}


	@OnClick (R.id.tv_store)
	void store() {
		if (titbitData != null) {
			// The pager index is used as an index into the attachment list, which initPager turns
			// into pages in the same order; the check below returns early when the index is past
			// its end.
			int currentPosition = vp_photos.getCurrentItem();
			List<Activity35Response.Attachment> attachments = ListUtils.emptyIfNull(titbitData.getAttachment_list());
			if (currentPosition >= attachments.size()) {
				return;
			}
			Activity35Response.Attachment attachmentObj = attachments.get(currentPosition);
			String attachmentUrl = attachmentObj.getUrl();
			//图片地址用 glide 下载文件，复制到图片目录保存，将保存的文件返回
			Observable.just(attachmentUrl)
					.observeOn(Schedulers.io())
					.map(new Func1<String, File>() {
						@Override
						public File call(String attachmentUrl) {
							File resultImage;
							try {
								// future.get blocks until Glide has the file, which is why this
								// map runs on the io scheduler.
								FutureTarget<File> future = Glide.with(mThis)
										.load(attachmentUrl)
										.downloadOnly(-1, -1);
								File source = future.get();
								/** 复制到图片目录 */
								String quality_path = Environment.getExternalStoragePublicDirectory(
										Environment.DIRECTORY_PICTURES).getAbsolutePath()
										+ File.separator + DeviceUtils.getAppDirName();
								FileUtils.createDir(quality_path);
								// Files are named by the current milliseconds; if createNewFile
								// finds the name taken, it returns false and the save reports an
								// error.
								resultImage = new File(quality_path,
										System.currentTimeMillis() + ".jpg");
								if (resultImage.createNewFile()) {
									FileUtils.copyFile(source, resultImage);
								} else {
									resultImage = null;
								}
							} catch (Exception e) {
								e.printStackTrace();
								// Any failure in download, directory creation or copy becomes a
								// null result, which the subscriber below shows as the error
								// toast.
								resultImage = null;
							}
							return resultImage;
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<File>() {
						@Override
						public void call(File bitmap) {
							if (bitmap != null) {
								ToastUtils.show("图片已下载,地址:" + bitmap.getAbsolutePath());
							} else {
								ToastUtils.show("图片下载出错");
							}
						}
					}, new Action1<java.lang.Throwable>() {
						@Override
						public void call(Throwable throwable) {
							ToastUtils.show("图片下载出错");
						}
					});
		}
	}

	/**
	 * 填充数据
	 */
	private void initPager() {
		// Builds the url list in attachment order, so page i shows attachment i, the same one
		// store saves for that page.
		List<String> urlList = new ArrayList<>();
		List<Activity35Response.Attachment> list = ListUtils.emptyIfNull(titbitData.getAttachment_list());
		int size = list.size();
		for (int i = 0; i < size; i++) {
			urlList.add(list.get(i).getUrl());
		}
		ImagePagerAdapter imageAdapter = new ImagePagerAdapter(urlList, this, 0);
		vp_photos.setAdapter(imageAdapter);
	}

	@OnClick (R.id.tv_description)
	void viewDetail() {
		Intent intent = new Intent(this, TitbitDetailActivity.class);
		intent.putExtra("titbitid", titbitId);
		intent.putExtra("titbitData", titbitData);
		// Both detail launches pass the same extras and differ only in request code, which
		// onActivityResult uses to tell them apart.
		startActivityForResult(intent, REQUEST_CODE_VIEW_DETAIL);
	}

	@OnClick (R.id.tv_comment)
	void comment(View v) {
		Intent intent = new Intent(this, TitbitDetailActivity.class);
		intent.putExtra("titbitid", titbitId);
		intent.putExtra("titbitData", titbitData);
		startActivityForResult(intent, REQUEST_CODE_COMENT_DETAIL);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops like and detail callbacks from touching views after the activity is destroyed.
		SubscriptionUtils.unsubscribe(focusSubscription);
		SubscriptionUtils.unsubscribe(detailSubscription);
	}

	public static final int REQUEST_CODE_VIEW_DETAIL = 0x01;
	public static final int REQUEST_CODE_COMENT_DETAIL = 0x02;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With RESULT_OK, either detail screen returns its updated titbitData, which replaces the
		// local copy and reruns fillData, rebuilding the pager, counter and counts.
		switch (requestCode) {
			case REQUEST_CODE_VIEW_DETAIL:
				if (resultCode == RESULT_OK) {
					titbitData = data.getParcelableExtra("titbitData");
					fillData();
				}
				break;
			case REQUEST_CODE_COMENT_DETAIL:
				if (resultCode == RESULT_OK) {
					titbitData = data.getParcelableExtra("titbitData");
					fillData();
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}
}
