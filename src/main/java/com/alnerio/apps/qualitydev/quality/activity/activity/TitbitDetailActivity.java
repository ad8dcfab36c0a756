/*
 * Shows one titbit's detail screen with its author, text, photos, like count and comments, and
 * lets the user like it, comment, share, report it or open related screens. The titbit comes from
 * the starting Intent, or from a detail request when none was passed; fillIntentData paints
 * whichever arrives. initCommentData loads comments into a template-driven RecyclerView whose row
 * clicks come back through onClick. Request subscriptions are kept in fields so onDestroy can end
 * them. Like and comment results update titbitData in place, and finishWithResult hands that
 * object back to the caller.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewClickEvent;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.advice.advice16.Advice16Response;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpRequest;
import com.alnerio.apps.qualitydev.quality.activity.model.activity35.Activity35Response;
import com.alnerio.apps.qualitydev.quality.activity.utils.ICondition;
import com.alnerio.apps.qualitydev.quality.common.template.Template;
import com.alnerio.apps.qualitydev.quality.common.template.TemplateRecyclerAdapter;
import com.alnerio.apps.qualitydev.quality.common.util.StartUtils;
import com.alnerio.apps.qualitydev.quality.discover.comment.activity.ReplyCommentActivity;
import com.alnerio.apps.qualitydev.quality.discover.comment.http.CommentHttpRequest;
import com.alnerio.apps.qualitydev.quality.discover.comment.model.advice13.Advice13Response;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.quality.report.activity.ReportActivity;
import com.alnerio.apps.qualitydev.utils.other.NumberParser;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.other.ViewUtil;
import com.alnerio.apps.qualitydev.utils.pop.PopupMenu;
import com.alnerio.apps.qualitydev.utils.pop.SharePop;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class TitbitDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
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

    /**
     * Lets anonymous listeners and callbacks pass the activity as a Context without qualifying
     * this.
     */
    private TitbitDetailActivity mThis;

    /**
     * Single source for the header, like and comment counts. Null until the Intent or the detail
     * request supplies it; afterLike and afterComment change it, and it is returned to the caller
     * on finish.
     */
    private Activity35Response.Body titbitData;
    private String titbitId;
    /**
     * Cleared and refilled on each comment load, then handed to the adapter.
     */
    private List<Template.UITemplate> mTemplates = new ArrayList<>();
    private TemplateRecyclerAdapter mAdapter;
    private Subscription focusSubscription;
    private Subscription detailSubscription;
    private Subscription commentSubscription;
    private Subscription sendSubscription;
    SharePop sharePop;
    private ViewUtil viewUtil;
    /**
     * Time of the previous onResume in milliseconds; starting at 0 makes the first resume always
     * reload comments.
     */
    private long lastUpdate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titbit_detail);
        mThis = this;
        // Must follow setContentView, since it looks up views in the inflated layout, and precede
        // the calls below, which use the fields.
        ButterKnife.bind(this);
        initHeader();
        // unpackIntent runs before fillIntentData so a titbit passed by the caller shows at once;
        // with none, fillIntentData does nothing and initData fetches it.
        unpackIntent();
        fillIntentData();
        initViews();
        initData();
    }

    private void initViews() {
        sv_scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only drag moves hide the keyboard; re-running textChange on the current text
                // brings back the function buttons when a tap showed send but the box is still
                // empty.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    textChange(et_comment.getText());
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls.
                return false;
            }
        });
    }

    private void initHeader() {
        toolbar_title.setText(R.string.titbit_detail);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finishWithResult();
    }

    private void initData() {
        // A titbit from the Intent skips the detail request; comments are fetched either way.
        if (titbitData == null) {
            initTitbitData();
        }

        initCommentData();
    }

    private void initTitbitData() {
        showLoading();
        // doOnTerminate dismisses the loading dialog on both completion and error.
        detailSubscription = ActivityHttpRequest.getTitbitDetail(titbitId).doOnTerminate(new Action0() {
            @Override
            public void call() {
                dismissLoading();
            }
        }).subscribe(new Action1<Activity35Response>() {
            @Override
            public void call(Activity35Response activity35Response) {
                // "0" is the success code checked by each response handler here; on success the
                // fresh body replaces titbitData and the views are painted from it.
                if ("0".equals(activity35Response.getResultCode())) {
                    titbitData = activity35Response.getBody();
                    fillIntentData();
                } else {
                    ToastUtils.show("花絮详情获取失败:" + activity35Response.getResultMessage());
                }
            }
        });
    }

    private void initCommentData() {
        // Layout manager and adapter are set again on each call, which comes from onCreate,
        // onResume and after a comment is sent.
        scrollComment.setLayoutManager(new LinearLayoutManager(mThis));
        scrollComment.setHasFixedSize(true);
        // Ending any earlier comment request keeps an older response from overwriting the list.
        SubscriptionUtils.unsubscribe(commentSubscription);
        commentSubscription = HttpRequest.getCommentList(UserInfo.getUser().getId(), "0", null, "snapshot", titbitId, "5")
                .subscribe(new Action1<Advice16Response>() {
                    @Override
                    public void call(Advice16Response response) {
                        if ("0".equals(response.getResultCode())) {
                            List<Advice16Response.Comment> comments = ListUtils.emptyIfNull(response.getBody().getComment_list());
                            mTemplates.clear();
                            // With no comments a single placeholder fills the list's current
                            // height; otherwise each comment is followed by a divider spacer and a
                            // "view more" footer ends the list, so 3 comments give 7 templates.
                            if (comments.size() < 1) {
                                mTemplates.add(new Template.EmptyLoadTemplate("你是第一个，快抢沙发吧！", 0, scrollComment.getHeight()));
                            } else {
                                for (Advice16Response.Comment comment : comments) {
                                    mTemplates.add(new Template.CommentListTemplate(comment, "snapshot"));
                                    mTemplates.add(new Template.EmptyTemplate(getDimen(R.dimen.divider)));
                                }
                                mTemplates.add(new Template.BottomAnotherTextTemplate("查看更多"));
                            }
                            mAdapter.setTemplates(mTemplates);
                        } else {
                            ToastUtils.show("获取评论列表失败:" + response.getResultMessage());
                        }
                    }
                });
        // setOnclick(this) routes clicks inside the comment rows to onClick.
        mAdapter = new TemplateRecyclerAdapter(mThis);
        scrollComment.setAdapter(mAdapter);
        mAdapter.setOnclick(this);
    }

    private void unpackIntent() {
        // titbitId is used by every request; titbitData may be absent from the Intent.
        titbitId = getIntent().getStringExtra("titbitid");
        titbitData = getIntent().getParcelableExtra("titbitData");
    }

    private void fillIntentData() {
        if (titbitData != null) {
            Glide.with(this).load(titbitData.getLogopath()).placeholder(R.mipmap.ic_default).into(civ_logo);
            tv_name.setText(titbitData.getUsername());
            tv_content.setText(titbitData.getContent());
            tv_activity_name.setText(titbitData.getActivityname());
            tv_date.setText(DateUtil.formatDate(titbitData.getCreatedate()));
            // Counts arrive as strings and go through NumberParser.toInt before display.
            tv_comment.setText(String.valueOf(NumberParser.toInt(titbitData.getCommentcount())));
            // One list is shared by every image's tag and filled as the loop runs, so by the time
            // any image is clicked it holds all attachment URLs in order.
            List<String> urls = new ArrayList<>();
            List<Activity35Response.Attachment> attachments = titbitData.getAttachment_list();
            // Each image is the screen width less margin_big, with height capped at 4:3; a 1080 px
            // screen and 60 px margin give 1020 px wide and at most 1360 px tall.
            float imgWidth = ScreenUtils.getScreenWidth(this) - getDimen(R.dimen.margin_big);
            int imgHeight = (int) (imgWidth * 4f / 3f);
            // Hidden when there are no attachments, so no empty gap shows.
            if (attachments == null || attachments.size() == 0) {
                ll_photos.setVisibility(View.GONE);
            } else {
                ll_photos.setVisibility(View.VISIBLE);
                for (int i = 0, len = attachments.size(); i < len; i++) {
                    Activity35Response.Attachment attachment = attachments.get(i);
                    ImageView iv = new ImageView(this);
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iv.setMaxHeight(imgHeight);
                    iv.setBackgroundResource(R.drawable.bg_image_border_2px);
                    iv.setOnClickListener(mOnImageClickListener);
                    iv.setTag(R.id.item_tag_key, urls);
                    // The second tag is the image's position, used as the start index in the image
                    // viewer.
                    iv.setTag(R.id.item_tag_key2, i);
                    Glide.with(this).load(attachment.getUrl()).into(iv);
                    // Width is fixed to imgWidth and height wraps the loaded image, up to the max
                    // height set above.
                    ll_photos.addView(iv, (int) (imgWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
                    urls.add(attachment.getUrl());
                }
            }
            cb_footer_focus.setText(String.valueOf(NumberParser.toInt(titbitData.getLikecount())));
            cb_footer_focus.setChecked(NumberParser.toBoolean(titbitData.getLikeflag()));
            // Debounced like toggle; only sends a request when the checked state differs from the saved flag
            focusSubscription = RxView.clickEvents(cb_footer_focus).debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).filter(new Func1<ViewClickEvent, Boolean>() {
                        @Override
                        public Boolean call(ViewClickEvent click) {
                            // Compares the box after Android has toggled it with the saved flag;
                            // two quick clicks inside the debounce window return the box to the
                            // saved state and send nothing.
                            return cb_footer_focus.isChecked() != NumberParser.toBoolean(titbitData.getLikeflag());
                        }
                    }).flatMap(new Func1<ViewClickEvent, Observable<BaseResponse>>() {
                        @Override
                        public Observable<BaseResponse> call(ViewClickEvent click) {
                            // Disabled until the request answers, so no second toggle can start
                            // meanwhile. The request's completion enables it again; postJson turns a
                            // failure into an empty completion.
                            cb_footer_focus.setEnabled(false);
                            // The request always asks for the opposite of the saved flag, however
                            // many clicks came before.
                            return HttpRequest.setLike("snapshot",
                                    titbitId, !NumberParser.toBoolean(titbitData.getLikeflag()))
                                    .doOnCompleted(new Action0() {
                                        @Override
                                        public void call() {
                                            // By this point onNext has already run afterLike on
                                            // success, so resetting to the saved flag keeps the
                                            // new state on success and reverts it on a rejected
                                            // request.
                                            cb_footer_focus.setChecked(NumberParser.toBoolean(titbitData.getLikeflag()));
                                            cb_footer_focus.setEnabled(true);
                                        }
                                    });
                        }
                    }).subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error resets the box to the saved flag and re-enables it.
                            cb_footer_focus.setChecked(NumberParser.toBoolean(titbitData.getLikeflag()));
                            cb_footer_focus.setEnabled(true);
                        }

                        @Override
                        public void onNext(BaseResponse response) {
                            // Read before afterLike changes the flag, so this is the state from
                            // before the request.
                            boolean likeflag = NumberParser.toBoolean(titbitData.getLikeflag());
                            if ("0".equals(response.getResultCode())) {
                                afterLike(likeflag);
                            } else {
                                cb_footer_focus.setChecked(likeflag);
                            }
                            cb_footer_focus.setEnabled(true);
                        }
                    });
        }
    }

    @OnTextChanged(R.id.et_comment)
    void textChange(CharSequence s) {
        // Non-empty text shows the send button in place of the function buttons; empty text swaps
        // them back.
        toggleSendButton(s.length() != 0);
    }

    private void toggleSendButton(boolean switchSend) {
        // The two views always have opposite visibility.
        tv_send.setVisibility(switchSend ? View.VISIBLE : View.GONE);
        ll_func_btns.setVisibility(switchSend ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.fl_share, R.id.fl_comment, R.id.civ_logo, R.id.tv_activity_name, R.id.et_comment, R.id.tv_send})
    void click(android.view.View v) {
        switch (v.getId()) {
            case R.id.fl_share:
                // The share popup is created on first use and reused after that.
                if (sharePop == null) {
                    sharePop = new SharePop(mThis, SharePop.Type.titbit, titbitId);
                }
                sharePop.show();
                break;
            case R.id.fl_comment:
                // Scrolls until the top of the comment section reaches the top of the scroll view.
                sv_scroll.smoothScrollTo(0, ll_comment_container.getTop());
                break;
            case R.id.civ_logo:
                // The profile and activity links need titbitData, so they do nothing while it is
                // still loading.
                if (titbitData != null) {
                    StartUtils.toHomePage(mThis, titbitData.getUserid(), 0);
                }
                break;
            case R.id.tv_activity_name:
                if (titbitData != null) {
                    StartUtils.toActivityDetail(this, titbitData.getActivityid());
                }
                break;
            case R.id.et_comment:
                // A tap on the box shows send before any typing; sendMessage rejects empty text.
                toggleSendButton(true);
                break;
            case R.id.tv_send:
                sendMessage();
                break;
        }
    }

    private void sendMessage() {
        String text = et_comment.getText().toString();
        // Empty text only shows a prompt and sends nothing.
        if (StringUtils.isEmpty(text)) {
            ToastUtils.show("说点什么再发送吧");
        } else {
            LoadingDialogs.show(mThis, "评论发表中");
            // The comment is posted with this titbit as both its target and its root, both of type
            // "snapshot".
            sendSubscription = CommentHttpRequest.setReplyComment("snapshot", titbitId, "snapshot",
                    titbitId, text, "0").doOnTerminate(new Action0() {
                @Override
                public void call() {
                    LoadingDialogs.dismiss();
                }
            }).subscribe(new Action1<Advice13Response>() {
                @Override
                public void call(Advice13Response response) {
                    if ("0".equals(response.getResultCode())) {
                        ToastUtils.show("评论成功");
                        // On success the comment list is reloaded, and afterComment clears the box
                        // and raises the count.
                        initCommentData();
                        afterComment();
                    } else {
                        ToastUtils.show("评论失败:" + response.getResultMessage());
                    }
                }
            });
        }
    }

    private void afterComment() {
        // Clearing the box fires textChange with empty text, which swaps the send button back out.
        et_comment.setText(null);
        if (titbitData == null) {
            return;
        }
        // The count is raised locally instead of refetched; "12" becomes "13" in both titbitData
        // and tv_comment.
        int count = NumberParser.toInt(titbitData.getCommentcount()) + 1;
        titbitData.setCommentcount(String.valueOf(count));
        tv_comment.setText(String.valueOf(count));
    }

    /**
     * likeFlag is the state before the request; the stored flag becomes the string for the other
     * state, and the count moves one step the other way, so liked with 8 likes becomes unliked
     * with 7.
     */
    private void afterLike(boolean likeFlag) {
        titbitData.setLikeflag(likeFlag ? "0" : "1");
        int count = NumberParser.toInt(titbitData.getLikecount());
        if (likeFlag) {
            count--;
        } else {
            count++;
        }
        String liketext = String.valueOf(count);
        titbitData.setLikecount(liketext);
        cb_footer_focus.setText(liketext);
    }

    @Override
    public void onBackPressed() {
        // The back key and the toolbar back button share one exit path.
        finishWithResult();
    }

    /**
     * Returns titbitData so the caller can show the updated like and comment counts; it is null if
     * neither the Intent nor the detail request supplied it.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("titbitData", titbitData);
        setResult(RESULT_OK, data);
        finish();
    }

    private View.OnClickListener mOnImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the shared URL list and the index set as tags in fillIntentData; the cast
            // holds because that list was built as an ArrayList.
            ArrayList<String> urls = (ArrayList<String>) v.getTag(R.id.item_tag_key);
            int index = (int) v.getTag(R.id.item_tag_key2);
            StartUtils.toViewImage(mThis, urls, index, true, 0);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        long currentTimeMillis = System.currentTimeMillis();
        // Reload comments only if more than 5 seconds passed since the last resume
        if (System.currentTimeMillis() - lastUpdate > 5000) {
            initCommentData();
        }
        // Stored on every resume, so resumes that come less than 5 seconds apart keep putting the
        // reload off.
        lastUpdate = currentTimeMillis;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the like-click and request subscriptions so request callbacks stop reaching the
        // views after destroy.
        SubscriptionUtils.unsubscribe(focusSubscription);
        SubscriptionUtils.unsubscribe(detailSubscription);
        SubscriptionUtils.unsubscribe(commentSubscription);
        SubscriptionUtils.unsubscribe(sendSubscription);
        if (viewUtil != null) {
            viewUtil.destroy();
        }
    }

    @Override
    public void onClick(android.view.View v) {
        // Stays null for ids not handled below, and then nothing is started.
        Intent intent = null;
        switch (v.getId()) {
            // A comment with replies, a refcount above 0, opens its full thread; one without opens
            // a reply screen where the comment is both the reference and the root.
            case R.id.ll_content: //回复评论详情
                Advice16Response.Comment comment = (Advice16Response.Comment) v.getTag(R.id.item_tag_key);
                if (Integer.parseInt(comment.getRefcount()) > 0) {
                    intent = new Intent(mThis, CommentDetailActivity.class);
                    intent.putExtra("roottype", "comment");
                    intent.putExtra("roleflag", "0");
                    intent.putExtra("needanony", false);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("comment", comment);
                    intent.putExtras(bundle);
                } else {
                    intent = new Intent(mThis, ReplyCommentActivity.class);
                    intent.putExtra("name", comment.getSendusername());
                    intent.putExtra("type", "comment");
                    intent.putExtra("refid", comment.getId());
                    intent.putExtra("roottype", "comment");
                    intent.putExtra("rootid", comment.getId());
                    intent.putExtra("needanony", false);
                }
                break;
            // A reply to a reply targets that reply's id and author but keeps the parent comment
            // as root.
            case R.id.tv_comment_text: //回复回复
                Advice16Response.Comment commentReply = (Advice16Response.Comment) v.getTag(R.id.item_tag_key);
                Advice16Response.RefComent refComent = (Advice16Response.RefComent) v.getTag(R.id.item_tag_key2);
                intent = new Intent(mThis, ReplyCommentActivity.class);
                intent.putExtra("name", refComent.getSendusername());
                intent.putExtra("type", "comment");
                intent.putExtra("refid", refComent.getId());
                intent.putExtra("roottype", "comment");
                intent.putExtra("rootid", commentReply.getId());
                intent.putExtra("needanony", false);
                break;
            // Opens the thread for the tagged comment with the same extras as the thread branch
            // above.
            case R.id.tv_all_reply_comment_text:
                Advice16Response.Comment commentDetail = (Advice16Response.Comment) v.getTag(R.id.item_tag_key);
                intent = new Intent(mThis, CommentDetailActivity.class);
                intent.putExtra("roottype", "comment");
                intent.putExtra("roleflag", "0");
                intent.putExtra("needanony", false);
                Bundle bundle = new Bundle();
                bundle.putSerializable("comment", commentDetail);
                intent.putExtras(bundle);
                break;
            // The "view more" footer opens the full comment list for this titbit.
            case R.id.tv_bottom_another_text:
                intent = new Intent(mThis, ActivityCommentActivity.class);
                intent.putExtra("type", "snapshot");
                intent.putExtra("id", titbitId);
                intent.putExtra("needanony", false);
                break;
            default:
                break;
        }
        if (intent != null) startActivity(intent);
    }

    @OnClick(R.id.ibtn_report)
    void report(View v) {
        // The popup offers a single option keyed "0"; choosing it opens the report screen only
        // once titbitData is loaded.
        List<PopupMenu.PopItem> options = new ArrayList<>();
        options.add(new PopupMenu.PopItem("0", "举报"));
        PopupMenu.show(this, options, v, new PopupMenu.PopupListener() {
            @Override
            public void click(ICondition item) {
                switch (item.getKey()) {
                    case "0":
                        if (titbitData != null) {
                            Intent intent = new Intent(mThis, ReportActivity.class);
                            intent.putExtra("targetuserid", titbitData.getUserid());
                            // The report refers to the titbit by its snapshot id from titbitData,
                            // not by titbitId.
                            intent.putExtra("refid", titbitData.getSnapshotid());
                            intent.putExtra("name", titbitData.getActivityname());
                            intent.putExtra("targettype", "5");
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

}
