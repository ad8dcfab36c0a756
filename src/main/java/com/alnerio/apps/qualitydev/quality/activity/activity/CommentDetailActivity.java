/*
 * Shows one root comment passed in the intent, with a paged list of its replies, and lets the user
 * reply, like the root comment or report it. onCreate binds views, reads the extras, fills the
 * header, builds a RefreshPageLoader that fetches reply pages by rootid and turns them into list
 * templates, and then triggers the first load. refid holds the comment the next reply answers: it
 * starts as the root id and is moved by taps on the root content or on a list item. Replies and
 * likes run as Rx requests. A lock, and disabling the checkbox, stop them from overlapping.
 * onDestroy ends the like stream and the list load.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.component.widget.recyclerview.ABaseLinearLayoutManager;
import com.alnerio.apps.qualitydev.component.widget.recyclerview.RecyclerScrollListener;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.advice.advice16.Advice16Response;
import com.alnerio.apps.qualitydev.http.entity.advice.advice17.Advice17Response;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.common.template.Template;
import com.alnerio.apps.qualitydev.quality.common.util.StartUtils;
import com.alnerio.apps.qualitydev.quality.discover.comment.http.CommentHttpRequest;
import com.alnerio.apps.qualitydev.quality.discover.comment.model.advice13.Advice13Response;
import com.alnerio.apps.qualitydev.quality.report.activity.ReportActivity;
import com.alnerio.apps.qualitydev.utils.other.RoleNameUtils;
import com.alnerio.apps.qualitydev.utils.other.ActionLock;
import com.alnerio.apps.qualitydev.utils.other.NumberParser;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewClickEvent;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * 类功能描述：评论详情界面
 */
public class CommentDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Alias of this activity, used as the Context inside anonymous listeners, where plain this
     * would name the listener.
     */
    private       CommentDetailActivity                        mThis;
    @Bind(R.id.scroll)
    ObservableRecyclerView                                     scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout                                         swipe;
    /**加载进度*/
    @Bind(R.id.progress)
    ProgressImage                                              progress;
    @Bind(R.id.et_reply_comment)
    EditText                                                   etReplyComment;//回复评论的内容
    /**
     * Built in initView. It must exist before onCreate calls refresh and before a successful reply
     * refreshes the list.
     */
    private RefreshPageLoader<Advice17Response>                  loadListHelper;
    /**
     * Overwritten on every page the handler receives, so it holds only the most recently loaded
     * page's comments.
     */
    private List<Advice17Response.Comment>                     comments;
    private String                                             roleflag;
    /**
     * Target of the next reply. Each load, reply and like uses rootid instead, which never changes
     * after initArgument.
     */
    private String                                             refid;//被回复的评论id
    private String                                             rootid;//根评论id
    @Bind(R.id.civ_activity_comment_logo)
    CircleImageView                                            civ_head;//活动评论人头像
    @Bind(R.id.tv_activity_comment_stu_name)
    TextView                                                   tv_name;//活动评论人名称
    @Bind(R.id.tv_stu_school)
    TextView                                                   tv_school;//活动评论人学校
    @Bind(R.id.tv_activity_comment_time)
    TextView                                                   tv_time;//活动评论时间
    @Bind(R.id.cb_comment_like)
    CheckBox                                                   cb_like;//活动评论点赞
    /**
     * Root comment from the intent. After a successful like toggle its likeflag and likenum are
     * updated in place. They are the reference that cb_like is reset to.
     */
    private Advice16Response.Comment                           comment;
    @Bind(R.id.tv_activity_comment_content)
    TextView tv_content;//活动评论内容
    @Bind(R.id.tv_list_header_title)
    TextView tv_head_title;
    @Bind(R.id.ll_comment_item)
    LinearLayout ll_comment_item;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.cb_anonymity)
    CheckBox cb_anonymity;
    @Bind(R.id.ll_anonymity_comment)
    LinearLayout ll_anonymity_comment;
    private boolean likeflag = false;
    /**
     * ActionLock 能保证一个对象在同一时间只能被获取一次，直到使用完毕后释放锁后可以再次重新获取使用
     * 加入ActionLock 是为了阻止回复评论请求在同一时间执行多次
     */
    private ActionLock lock = new ActionLock();
    /**
     * Snapshot of the reply text taken in click just before replyComment reads it.
     */
    private String content;
    /**
     * Read from the intent, default false. It only decides whether the anonymity row is shown.
     */
    private boolean needanony=false;
    /**
     * Kept so onDestroy can unsubscribe the like stream.
     */
    private Subscription commentLikeSubscription;
    private Subscription loadSubcription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        this.mThis = this;
        // Views must be bound before the init methods below, which all write to them.
        ButterKnife.bind(mThis);
        initArgument();
        initAnonymity();
        initHead();
        initCommentHead();
        initHeadTitle();
        // Creates loadListHelper, so it has to run before the refresh on the next line.
        initView();
        loadListHelper.refresh();
        initScroll();
    }

    private void initArgument() {
        // roleflag is passed unchanged into every page request.
        roleflag = getIntent().getStringExtra("roleflag");
        needanony = getIntent().getBooleanExtra("needanony", false);
        Bundle argums = getIntent().getExtras();
        if(argums != null){
            comment = (Advice16Response.Comment) argums.getSerializable("comment");
            // A bundle without a comment stops the activity here, because every later step reads
            // comment.
            if(comment == null){
                throw new IllegalStateException("comment object is null");
            }
            // Both ids start at the root comment, so sending without tapping anything replies to
            // the root.
            rootid = comment.getId();
            refid = comment.getId();

        }
    }

    private void initHead() {
        setTitle("所有评论");
    }

    private void initAnonymity() {
        // GONE rather than INVISIBLE, so the hidden row takes no space.
        if (needanony) {
            ll_anonymity_comment.setVisibility(View.VISIBLE);
        }else {
            ll_anonymity_comment.setVisibility(View.GONE);
        }
    }

    private void initCommentHead() {
        Glide.with(mThis).load(comment.getSendlogopath())
             .placeholder(R.mipmap.ic_default)
             .error(R.mipmap.ic_default)
             .animate(R.anim.popup_fade_enter)
             .into(civ_head);
        //设置姓名
        if (!TextUtils.isEmpty(comment.getSendroletype())) {
            // Role type "0" shows the bare user name. Any other non-empty role type appends the
            // role name in brackets, as "name(role)". An empty role type shows the bare name.
            if ("0".equals(comment.getSendroletype())) {
                tv_name.setText(comment.getSendusername());
            } else {
                String roleName = RoleNameUtils.getRoleName(comment.getSendroletype());
                tv_name.setText(String.format(Locale.CHINA, "%s(%s)", comment.getSendusername(), roleName));
            }
        } else{
            tv_name.setText(comment.getSendusername());
        }
        tv_school.setText(comment.getSendschoolname());
        tv_time.setText(DateUtil.formatTime(comment.getCreatedate()));
        // The checkbox state comes from likeflag and its label from likenum. likeOrNot later
        // compares clicks against the same flag.
        cb_like.setChecked(NumberParser.parseBoolean(comment.getLikeflag()));
        cb_like.setText(comment.getLikenum());
        //评论无回复
        if ((comment.getRef_list()==null)||(comment.getRef_list().isEmpty())) {
            ll_comment_item.setVisibility(View.GONE);
        }
        etReplyComment.setHint("回复" + comment.getSendusername());
        tv_content.setText(comment.getContent());
        ll_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The popup has a single entry, so position 0 is the only choice that starts the
                // report screen.
                List<String> list = Arrays.asList("举报");
                new ListPopWindow(mThis, list, new ListPopWindow.OnItemSelectListener() {
                    @Override
                    public void sendTag(int position) {
                        if (position == 0) {
                            // The extras give ReportActivity the root comment's author, id, author
                            // name and text, plus a fixed target type.
                            Intent intent = new Intent(mThis, ReportActivity.class);
                            intent.putExtra("targetuserid", comment.getSenduserid());
                            intent.putExtra("refid", comment.getId());
                            intent.putExtra("name", comment.getSendusername());
                            intent.putExtra("refname", comment.getContent());
                            intent.putExtra("targettype", "6");
                            startActivity(intent);
                        }
                    }
                }).show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // Starts the like stream only after cb_like has been bound and given its initial state.
        likeOrNot();
    }

    private void initHeadTitle() {
        tv_head_title.setText("对他的评论");
    }


    /**
     * Casts scroll's layout manager to ABaseLinearLayoutManager, so the manager must be that type
     * when onCreate reaches this call.
     */
    private void initScroll() {
        ((ABaseLinearLayoutManager) scroll.getLayoutManager()).getScrollHelper().setScrollListener(scroll, new RecyclerScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any scroll clears the draft and resets the hint. refid is not changed, so a
                // later send still targets the last chosen comment.
                etReplyComment.setText(null);
                etReplyComment.setHint("说点什么吧");
            }
        });
    }

    private void initView() {
        // The loader drives scroll, swipe and progress. Item clicks in the list reach onClick
        // through setClickListener.
        loadListHelper = new RefreshPageLoader<Advice17Response>(this,scroll,swipe,progress);
        loadListHelper.setClickListener(this);
        loadSubcription = loadListHelper.setPageSource(new Func1<Integer, rx.Observable<Advice17Response>>() {
            @Override
            public rx.Observable<Advice17Response> call(Integer integer) {
                // The loader's page number is sent as a string, and rootid selects whose replies
                // are fetched.
                return HttpRequest.getOtherComment(roleflag, "comment", rootid, String.valueOf(integer));
            }
        }).setResponseHandler(new Func3<Integer, Advice17Response, List<Template.UITemplate>, Integer>() {
            @Override
            public Integer call(Integer integer,Advice17Response response,List<Template.UITemplate> uiTemplates) {
                // Only result code "0" adds rows. Each comment becomes a CommentDetailTemplate
                // followed by an EmptyTemplate one divider high, so a page of 3 comments adds 6
                // templates and returns 3.
                if ("0".equals(response.getResultCode())) {
                    Advice17Response.Body body = response.getBody();
                    comments = body.getComment_list();
                    comments = ListUtils.safeList(comments);
                    for (Advice17Response.Comment comment : comments) {
                        uiTemplates.add(new Template.CommentDetailTemplate(comment));
                        uiTemplates.add(new Template.EmptyTemplate(getDimen(R.dimen.divider)));
                    }
                    integer = comments.size();
                }else {
                    // Any other result code adds no rows and returns null instead of a count.
                    integer = null;
                }
                return integer;
            }
        }).load();

    }


    @OnClick({R.id.tv_send_comment,R.id.ll_content,
            R.id.civ_activity_comment_logo,R.id.toolbar_back})
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_send_comment:
                // The text is captured here because replyComment reads the field, not the
                // EditText.
                content = etReplyComment.getText().toString();
                replyComment();
                break;
            case R.id.ll_content:
                // Points the hint and refid back at the root comment.
                InputMethodManager imm = (InputMethodManager) mThis.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                etReplyComment.setHint("回复:" + comment.getSendusername());
                refid = comment.getId();
                break;
            case R.id.civ_activity_comment_logo:
                // Opens the home page of the root comment's author.
                StartUtils.toHomePage(mThis, comment.getSenduserid(), 0);
                break;
            default:
                break;
        }
    }


    /**
     * 列表项点击回调，实现回复某一评论
     */
    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) mThis.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // The list item carries its reply object under item_tag_key. The reply chosen here becomes
        // the target, while rootid keeps the thread.
        Advice17Response.Comment iComment = (Advice17Response.Comment) view.getTag(R.id.item_tag_key);
        etReplyComment.setHint("回复:" + iComment.getSendusername());
        refid = iComment.getId();
    }

    private void replyComment() {
        String anon;
        // The checkbox maps to "1" for anonymous and "0" for named.
        if (cb_anonymity.isChecked()) {
            anon="1";
        }else {
            anon="0";
        }
        InputMethodManager imm = (InputMethodManager) mThis.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before validation, so it closes even when the text is empty.
        imm.hideSoftInputFromWindow(etReplyComment.getWindowToken(), 0);
        if (StringUtils.isNotEmpty(content)) {
            // If a reply is already in flight, tryLock fails and this send is dropped without a
            // message.
            if (lock.tryLock()) {
                // postJson turns a failed request into an empty completion, so the lock is also
                // released on completion.
                CommentHttpRequest.setReplyComment("comment", refid, "comment", rootid, content, anon)
                                  .doOnCompleted(new Action0() {
                                      @Override
                                      public void call() {
                                          lock.unlock();
                                      }
                                  })
                                  .subscribe(new Action1<Advice13Response>() {
                                      @Override
                                      public void call(Advice13Response advice13Response) {
                                          try {
                                              // On success the list is reloaded from the first
                                              // refresh and the anonymity box is cleared. On
                                              // failure the server message is shown.
                                              if ("0".equals(advice13Response.getResultCode())) {
                                                  loadListHelper.refresh();
                                                  cb_anonymity.setChecked(false);
                                                  ToastUtils.show("回复评论成功");
                                              } else {
                                                  ToastUtils.show(advice13Response.getResultMessage());
                                              }
                                              // The draft is cleared whatever the result code, so
                                              // a rejected reply must be retyped.
                                              etReplyComment.setText("");
                                              etReplyComment.setHint("说点什么吧");
                                          }finally {
                                              lock.unlock();
                                          }

                                      }
                                  });
            }
        } else {
            ToastUtils.show("回复内容不能为空");
        }
    }

    public void likeOrNot(){
        // debounce passes only the last click of a burst 500 ms apart. It emits on a background
        // scheduler, so observeOn moves events back to the main thread before cb_like is touched.
        commentLikeSubscription = RxView.clickEvents(cb_like).debounce(500L,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ViewClickEvent,Boolean>() {
                    @Override
                    public Boolean call(ViewClickEvent event) {
                        // Passes a click only if the box now differs from the stored flag. For
                        // example, two quick taps on a not-liked comment leave the box unchecked,
                        // so nothing is sent.
                        return cb_like.isChecked() != NumberParser.parseBoolean(comment.getLikeflag());
                    }
                }).flatMap(new Func1<ViewClickEvent,rx.Observable<BaseResponse>>() {
                    @Override
                    public rx.Observable<BaseResponse> call(ViewClickEvent event) {
                        // Disabled until the request completes, so no second toggle starts while
                        // one is in flight. postJson turns a failure into an empty completion.
                        cb_like.setEnabled(false);
                        // Requests the opposite of the stored flag for the root comment, not the
                        // checkbox state.
                        return HttpRequest.setLike("comment", rootid,
                                !NumberParser.parseBoolean(comment.getLikeflag()))
                                .doOnCompleted(new Action0() {
                                    @Override
                                    public void call() {
                                        // After the response is handled, the box is reset to the
                                        // stored flag, which is already flipped if the request
                                        // succeeded.
                                        cb_like.setChecked(NumberParser.parseBoolean(comment.getLikeflag()));
                                        cb_like.setEnabled(true);
                                    }
                                });
                    }
                }).subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On a stream error the box returns to the stored flag and is enabled
                        // again. After onError the subscription receives no further clicks.
                        boolean falg = NumberParser.parseBoolean(comment.getLikeflag());
                        cb_like.setChecked(falg);
                        cb_like.setEnabled(true);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        boolean flag = NumberParser.parseBoolean(comment.getLikeflag());
                        // Only result code "0" flips the stored flag. The count then moves by one
                        // toward the new state: likenum "3" becomes 4 and is shown as "4" when the
                        // new flag reads as liked.
                        if ("0".equals(baseResponse.getResultCode())) {
                            comment.setLikeflag(flag ? "0" : "1");
                            // likenum must be a decimal integer string, or parseInt throws here.
                            int likenum = Integer.parseInt(comment.getLikenum());
                            if (NumberParser.parseBoolean(comment.getLikeflag())) {
                                likenum++;
                                cb_like.setText(String.valueOf(likenum));
                            } else {
                                likenum--;
                                cb_like.setText(String.valueOf(likenum));
                            }
                            comment.setLikenum(String.valueOf(likenum));
                        } else {
                            // On a rejected request the stored flag is unchanged and the box goes
                            // back to it.
                            cb_like.setChecked(flag);
                        }
                        cb_like.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the like stream and the list load, so their callbacks no longer reach the views after destroy.
        SubscriptionUtils.unsubscribe(commentLikeSubscription);
        // Cancels the list load so that page callbacks no longer write to the destroyed views.
        SubscriptionUtils.unsubscribe(loadSubcription);
    }
}
