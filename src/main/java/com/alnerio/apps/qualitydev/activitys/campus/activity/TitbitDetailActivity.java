/*
 * Shows one titbit (author, logo, text, activity name, date, photos, like and comment counts) with
 * a short comment list and a comment box. onCreate binds the views, reads the id and optional
 * ready-made data from the Intent, fills the page from that data, and fetches the detail from the
 * server only when none came in. titbitData is shared state: posting a comment or toggling like
 * updates its counts in place, and finishWithResult hands it back to the caller. The click method
 * handles the bound buttons by view id, while onClick handles taps inside comment rows and opens
 * the matching reply or comment screen.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.campus.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.campus.CommentAdapter;
import com.alnerio.apps.qualitydev.activitys.ActivityNavigator;
import com.alnerio.apps.qualitydev.activitys.discover.ReplyCommentActivity;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.config.Density;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity33.Activity33Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity35.Activity35Response;
import com.alnerio.apps.qualitydev.http.entity.advice.advice16.Advice16Response;
import com.alnerio.apps.qualitydev.utils.common.AttachmentLoader;
import com.alnerio.apps.qualitydev.utils.common.ChoiceFlagUtil;
import com.alnerio.apps.qualitydev.utils.common.DateUtil;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.dialog.SharePopup;
import com.alnerio.apps.qualitydev.utils.ui.ScreenUtil;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TitbitDetailActivity extends BaseActivity
    implements View.OnClickListener {

  @Bind(R.id.civ_logo)
  CircleImageView civ_logo;

  @Bind(R.id.tv_name)
  TextView tv_name;

  @Bind(R.id.tv_content)
  TextView tv_content;

  @Bind(R.id.tv_activity_name)
  TextView tv_activity_name;

  @Bind(R.id.tv_date)
  TextView tv_date;

  @Bind(R.id.ll_photos)
  LinearLayout ll_photos;

  @Bind(R.id.ll_comment_container)
  LinearLayout ll_comment_container;

  @Bind(R.id.cb_footer_focus)
  CheckBox cb_footer_focus;

  @Bind(R.id.toolbar_title)
  TextView toolbar_title;

  @Bind(R.id.tv_comment)
  TextView tv_comment;

  @Bind(R.id.ll_func_btns)
  LinearLayout ll_func_btns;

  @Bind(R.id.et_comment)
  EditText et_comment;

  @Bind(R.id.tv_send)
  TextView tv_send;

  @Bind(R.id.scroll_comment)
  ObservableRecyclerView scrollComment;

  @Bind(R.id.sv_scroll)
  NestedScrollView sv_scroll;

  CommentAdapter mAdapter;
  List<ActivityListModel.ListItem> mTemplates = new ArrayList<>();



  /**
   * Holds the like-button stream built in fillIntentData so that onDestroy can unsubscribe it.
   */
  private Subscription focusSubscription;



  /**
   * Read from the "titbitid" extra and used for the detail fetch, comment list, like, share and
   * reply requests.
   */
  String titbitId;
  /**
   * Comes from the "titbitData" extra or, failing that, from the server response; the same key is
   * used when returning it in finishWithResult.
   */
  Activity35Response.Body titbitData;
  private AttachmentLoader viewUtil;

  SharePopup sharePop;

  TitbitDetailActivity mThis;

  /**
   * 列表更新时间
   */
  private long lastUpdate = 0;


  //==================================================================================

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_titbit_detail);

    mThis = this;
    // Binding must follow setContentView, because the views are looked up in the layout it
    // inflates.
    ButterKnife.bind(this);

    // unpackIntent must run before fillIntentData and initData, since both check the titbitData it
    // sets.
    initHeader();
    unpackIntent();
    fillIntentData();
    initViews();
    initData();

  }



  //==================================================================================
  // 初始化页面
  //==================================================================================

  private void initViews() {
    // 重写通知父组件不要拦截触屏事件
    sv_scroll.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Each touch asks the scroll view's parent not to intercept the gesture; returning false
        // still lets the NestedScrollView handle the event itself.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
      }
    });
  }

  private void initHeader() {
    toolbar_title.setText(R.string.titbit_detail);
  }

  @OnClick(R.id.toolbar_back)
  void back() {

    // Leaving through finishWithResult returns the updated titbitData to the caller rather than
    // just closing.
    finishWithResult();
  }

  //==================================================================================
  // 获取数据和初始化
  //==================================================================================

  private void initData() {
    // The detail is fetched only when the Intent supplied no data; the comment list is requested
    // in either case.
    if (titbitData == null) {
      initTitbitData();
    }
    initCommentData();
  }

  private void initTitbitData() {

    // The dialog shown here is dismissed in both the error and the response callbacks below.
    LoadingDialogs.show(mThis, "花絮详情加载中");

    // 获取花絮详情
    HttpRequest.getTitbitDetail(titbitId)
        .c(new Action1<Throwable>() {
          @Override
          public void call(Throwable e) {
            LoadingDialogs.dismiss();
            ToastUtils.show(mThis, getString(R.string.loading_error) + e.getMessage());
          }
        })
        .g(new Action1<Activity35Response>() {
          @Override
          public void call(Activity35Response activity35Response) {
            LoadingDialogs.dismiss();
            // A state code of "0" counts as success; any other code shows the generic loading
            // error. A null body leaves the page unfilled.
            if (activity35Response.getStateCode().equals("0")) {
              titbitData = activity35Response.getBody();
              if (titbitData != null) {
                fillIntentData();
              }

            } else {
              ToastUtils.show(mThis, R.string.loading_error);
            }
          }
        });
  }

  final void initCommentData() {

    // Runs on every call, including the repeat calls from onResume.
    scrollComment.setLayoutManager(new LinearLayoutManager(mThis));
    scrollComment.setHasFixedSize(true);

    // Asks for the comments of this titbit under the type "snapshot"; the arguments "0", null and
    // "5" are passed unchanged. The response body list becomes the adapter's data.
    HttpRequest.getCommentList("0", null, "snapshot", titbitId, "5")
        .g(new Action1<Advice16Response>() {
          @Override
          public void call(Advice16Response comment) {
            mAdapter.setData((ArrayList) comment.getBody());
          }
        });

    mAdapter = new CommentAdapter(mThis);
    scrollComment.setAdapter(mAdapter);
    // Row clicks reported by the adapter go to this activity's onClick below.
    mAdapter.setOnClickListener(this);
  }

  //==================================================================================

  private void unpackIntent() {
    titbitId = getIntent().getStringExtra("titbitid");
    titbitData = getIntent().getParcelableExtra("titbitData");
  }

  final void fillIntentData() {
    // Does nothing when no data is present, so the call from onCreate has no effect until the
    // server fetch sets titbitData and calls this again.
    if (titbitData != null) {

      Glide.with(this)
          .load(titbitData.getLogopath())
          .d(R.mipmap.ic_default)
          .into(civ_logo);

      tv_name.setText(titbitData.getUsername());
      tv_content.setText(titbitData.getContent());
      tv_activity_name.setText(titbitData.getActivityname());

      String dateStr = DateUtil.formatDate(titbitData.getCreatedate());
      tv_date.setText(dateStr);

      tv_comment.setText(String.valueOf(ChoiceFlagUtil.parseInt(titbitData.getCommentcount())));

      // One list is shared by every photo's tag and filled as the loop runs, so by the time a
      // photo is tapped it holds all the URLs.
      ArrayList<String> moments = new ArrayList<>();

      List<Activity35Response.Attachment> photos = titbitData.getAttachment_list();
      // Example: a 1080 px wide screen with a density scale of 3 gives maxWidth = 1080 - 60 = 1020
      // and maxHeight = 4 * 1020 / 3 = 1360, so no photo is taller than 4:3 of its width.
      float maxWidth = ScreenUtil.getScreenWidth(this) - 20 * Density.scale;
      int maxHeight = (int) (4 * maxWidth / 3);

      if (photos != null && photos.size() != 0) {
        ll_photos.setVisibility(View.VISIBLE);
        for (int i=0, z=photos.size(); i<z; i++) {
          Activity35Response.Attachment photo = photos.get(i);

          ImageView iv = new ImageView(this);
          iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
          iv.setMaxHeight(maxHeight);
          iv.setBackgroundResource(R.drawable.bg_image_border_2px);
          iv.setOnClickListener(mOnImageClickListener);
          // The list and position stored here are read by mOnImageClickListener to open the
          // picture viewer at the tapped photo.
          iv.setTag(R.id.item_tag_key, moments);
          iv.setTag(R.id.item_tag_key2, i);

          Glide.with(this)
              .load(photo.getUrl())
              .into(iv);

          ll_photos.addView(iv, (int) maxWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

          // 因为在启动阅览图片页的时候 使用index来指定当前选定图片 所以集合保持和原数据一致 不过滤空图片
          moments.add(photo.getUrl());
        }
      } else {
        ll_photos.setVisibility(View.GONE);
      }

      cb_footer_focus.setText(String.valueOf(ChoiceFlagUtil.parseInt(titbitData.getLikecount())));
      // The checked state comes from likeflag and the label from likecount, parsed through
      // ChoiceFlagUtil.
      cb_footer_focus.setChecked(ChoiceFlagUtil.isChecked(titbitData.getLikeflag()));

      // 为喜欢按钮绑定事件
      focusSubscription = com.a.a.b.a_2.e(cb_footer_focus)
          .d(500L, TimeUnit.MILLISECONDS)
          .a(AndroidSchedulers.mainThread()) // 在主线程中处理事件
          .j(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
              return true;
            }
          })
          .l(new Func1<Boolean, Observable<Activity33Response>>() {
            @Override
            public Observable<Activity33Response> call(Boolean checked) {
              return HttpRequest.changeLikeState('0', titbitId);
            }
          })
          .b(new BaseLikeCallback<Activity33Response>(TitbitDetailActivity.this) {
            @Override
            protected void afterAction(boolean action) {
              super.afterAction(action);
              afterLike(action);
            }
          });
    }
  }

  //==================================================================================
  // 按钮处理
  //==================================================================================

  @OnTextChanged(R.id.et_comment)
  void textChange(CharSequence text) {
    // Any text shows the send button; clearing the box brings back the function buttons.
    toggleSendButton(text.length() != 0);
  }

  private void toggleSendButton(boolean showSend) {
    // The send button and the function buttons are never visible together.
    tv_send.setVisibility(showSend ? View.VISIBLE : View.GONE);
    ll_func_btns.setVisibility(!showSend ? View.VISIBLE : View.GONE);
  }

  @OnClick({
      R.id.tv_send, R.id.fl_comment, R.id.fl_share,
      R.id.et_comment, R.id.tv_activity_name
  })
  void click(View view) {
    switch (view.getId()) {
      case R.id.tv_send:
        sendMessage();
        break;
      case R.id.et_comment:
        // Tapping the box shows the send button even while it is empty; sendMessage then rejects
        // an empty message.
        toggleSendButton(true);
        break;
      case R.id.fl_comment:
        // Passes 0 and the comment container's top offset within its parent as the scroll target.
        sv_scroll.b(0, ll_comment_container.getTop());
        break;
      case R.id.fl_share:
        // The share popup is created on first use and reused after that.
        if (sharePop == null) {
          sharePop = new SharePopup(mThis, SharePopup.ShareType.titbit, titbitId);
        }
        sharePop.show();
        break;

      case R.id.tv_activity_name:
        ActivityNavigator.openActivityDetail(this, titbitData.getActivityid());
        break;
    }
  }

  // 点击图片，显示图片列表

  private View.OnClickListener mOnImageClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      Intent intent = new Intent(TitbitDetailActivity.this, ShowPictureActivity.class);
      intent.putExtra("imgData", (ArrayList) v.getTag(R.id.item_tag_key));
      intent.putExtra("index", (int) v.getTag(R.id.item_tag_key2));
      startActivity(intent);
    }
  };

  /**
   * Shows a prompt instead of sending when the box is empty; otherwise posts the comment with both
   * the target and the root set to this titbit under "snapshot".
   */
  private void sendMessage() {
    String message = et_comment.getText().toString();

    if (StringUtils.isEmpty(message)) {
      ToastUtils.show(mThis, "说点什么再发送吧");
    } else {
      // 显示加载动画
      LoadingDialogs.show(mThis, "评论发表中");
      HttpRequest.setReplyComment("snapshot", titbitId, "snapshot", titbitId, message)
          .c(new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
              LoadingDialogs.dismiss();
              ToastUtils.show(mThis, getString(R.string.submit_error) + e.getMessage());
            }
          })
          .g(new Action1<Activity35Response>() {
            @Override
            public void call(Activity35Response titbit35Response) {
              LoadingDialogs.dismiss();
              // A state code of "0" counts as success and triggers afterComment; any other code
              // shows the submit error.
              if (titbit35Response.getStateCode().equals("0")) {

                afterComment();

              } else {
                ToastUtils.show(mThis, R.string.submit_error);
              }
            }
          });
    }
  }

  final void afterComment() {
    // Clearing the text also runs textChange with empty text, which hides the send button again.
    et_comment.setText(null);
    // Increments the stored count string, e.g. "12" becomes "13", and shows the new value.
    int commentCount = ChoiceFlagUtil.parseInt(titbitData.getCommentcount()) + 1;
    titbitData.setCommentcount(String.valueOf(commentCount));
    tv_comment.setText(String.valueOf(commentCount));
  }

  final void afterLike(boolean isLiked) {
    // When isLiked is true the flag becomes "0" and the count drops by one, e.g. "7" becomes "6";
    // when false the flag becomes "1" and the count rises by one.
    titbitData.setLikeflag(isLiked ? "0" : "1");

    int likeCount = ChoiceFlagUtil.parseInt(titbitData.getLikecount());

    if (isLiked) {
      likeCount -= 1;
    } else {
      likeCount += 1;
    }

    String countStr = String.valueOf(likeCount);
    titbitData.setLikecount(countStr);
    cb_footer_focus.setText(countStr);
  }

  //==================================================================================

  @Override
  public void onBackPressed() {
    finishWithResult();
  }

  private void finishWithResult() {
    Intent data = new Intent();
    // Both the toolbar back button and the system back key return RESULT_OK with the current
    // titbitData, including any like or comment count changes.
    data.putExtra("titbitData", titbitData);
    this.setResult(RESULT_OK, data);
    finish();
  }

  //==================================================================================
  // 生命周期

  @Override
  public void onResume() {
    super.onResume();
    long now = System.currentTimeMillis();
    // Reloads the comments only when more than 5000 ms have passed since the last resume;
    // lastUpdate starts at 0, so the first resume always reloads, while a resume 3 seconds after
    // the previous one does not.
    if (System.currentTimeMillis() - lastUpdate > 5000) {
      initCommentData();
    }
    lastUpdate = now;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Stops the like-button stream so its callbacks cannot reach this activity after it is
    // destroyed.
    SubscriptionUtils.unsubscribe(focusSubscription);

    if (viewUtil != null) {
      viewUtil.release();
    }
  }

  @Override
  public void onClick(View view) {
    // Stays null for any view id not listed below, in which case nothing is started.
    Intent intent = null;
    switch (view.getId()) {
      // 为回复的回复点击跳转按钮
      case R.id.tv_comment_text:
        // Comment rows tag the comment under item_tag_key and the reply being answered under
        // item_tag_key2; the reply screen gets that reply's id as refid, while rootid stays the
        // top-level comment's id.
        Advice16Response.Comment comment =
            (Advice16Response.Comment) view.getTag(R.id.item_tag_key);
        final Advice16Response.RefComent refComment =
            (Advice16Response.RefComent) view.getTag(R.id.item_tag_key2);

        // 以回复的回复点击跳转到回复回复界面
        intent = new Intent(mThis, ReplyCommentActivity.class);
        intent.putExtra("name", refComment.getSendusername());
        intent.putExtra("type", "comment");
        intent.putExtra("refid", refComment.getId());
        intent.putExtra("roottype", "comment");
        intent.putExtra("rootid", comment.getId());
        break;

      // 属于评论内容的跳转查看评论详情界面
      case R.id.ll_content:
        comment = (Advice16Response.Comment) view.getTag(R.id.item_tag_key);
        // A comment that has replies opens the comment detail screen; one with none opens the
        // reply form with refid and rootid both set to the comment's id.
        if (Integer.parseInt(comment.getRefcount()) > 0) {
          // 跳转到回复详情
          intent = new Intent(mThis, CommentDetailActivity.class);
          intent.putExtra("roottype", "comment");
          intent.putExtra("roleflag", "0");
          Bundle commentBundle = new Bundle();
          commentBundle.putSerializable("comment", comment);
          intent.putExtras(commentBundle);

        } else {
          // 跳转到评论回复
          intent = new Intent(mThis, ReplyCommentActivity.class);
          intent.putExtra("name", comment.getSendusername());
          intent.putExtra("type", "comment");
          intent.putExtra("refid", comment.getId());
          intent.putExtra("roottype", "comment");
          intent.putExtra("rootid", comment.getId());
        }

        break;

      // 属于查看所有回复的处理
      case R.id.tv_all_reply_comment_text:
        comment = (Advice16Response.Comment) view.getTag(R.id.item_tag_key);

        // 跳转到评论详情
        intent = new Intent(mThis, CommentDetailActivity.class);
        intent.putExtra("roottype", "comment");
        intent.putExtra("roleflag", "0");
        Bundle commentBundle = new Bundle();
        commentBundle.putSerializable("comment", comment);
        intent.putExtras(commentBundle);
        break;

      // 为底部跳转到查看更多评论按钮
      case R.id.tv_bottom_another_text:

        // The bottom link opens the full comment list for this titbit.
        intent = new Intent(mThis, ActivityCommentActivity.class);
        intent.putExtra("type", "snapshot");
        intent.putExtra("refid", titbitId);

        break;

    }

    if (intent != null) {
      startActivity(intent);
    }
  }

}
