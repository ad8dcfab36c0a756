/*
 * Lists the comments on one root item in a paged, pull-to-refresh list and posts new comments or
 * replies to it. onCreate must read the intent first, because initView throws without a root type
 * and id, and it builds the page loader before the first refresh. The reply target kept in refid,
 * rootid2, type and flags is shared state: tapping a comment points it at that comment, and
 * scrolling or opening the full-reply screen points it back at the root. replyComment sends with
 * whatever the target holds at that moment. An ActionLock lets only one send run at a time.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.component.widget.recyclerview.ABaseLinearLayoutManager;
import com.alnerio.apps.qualitydev.component.widget.recyclerview.RecyclerScrollListener;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.advice.advice16.Advice16Response;
import com.alnerio.apps.qualitydev.quality.common.template.Template;
import com.alnerio.apps.qualitydev.quality.discover.comment.http.CommentHttpRequest;
import com.alnerio.apps.qualitydev.quality.discover.comment.model.advice13.Advice13Response;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.other.ActionLock;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;

public class ActivityCommentActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;
    @Bind(R.id.et_reply_comment)
    EditText etReplyComment;
    @Bind(R.id.cb_anonymity)
    CheckBox cb_anonymity;//匿名评论
    @Bind(R.id.ll_anonymity_comment)
    LinearLayout ll_anonymity_comment;//是否显示匿名

    /**
     * Rebuilt by initView after every successful send, so each send ends with a fresh loader
     * followed by a refresh.
     */
    private RefreshPageLoader<Advice16Response> loadListHelper;
    /**
     * roottype and rootid name the item whose comments are listed and keep their values after
     * initArguments; content is the input text captured at the start of each click.
     */
    private String roottype, rootid, content;
    private ActivityCommentActivity mThis;
    /**
     * Holds only the comments from the most recently handled page, not the whole list.
     */
    private List<Advice16Response.Comment> comments;
    /**
     * refid is the id being answered and rootid2 the top-level comment it belongs to, and both
     * start as rootid; type is passed twice to setReplyComment, as its first and third arguments.
     */
    private String refid, type, rootid2, roottype2;//发送评论的类型
    private String userId;
    /**
     * Read from the "needanony" extra, defaulting to true; false hides the anonymity row but keeps
     * its space.
     */
    private boolean needanony = true;
    /*防重复提交*/
    private ActionLock lock = new ActionLock();
    /**
     * True while sending to the root item and false after a comment was tapped; a successful send
     * while it is false replaces refid with the id returned for the new comment.
     */
    private boolean flags = true;
    /**
     * Both subscriptions are dropped in onDestroy; loadSubcription is reassigned each time
     * initView runs.
     */
    private Subscription loadSubcription;
    private Subscription replySubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initArguments fills the fields the later steps read, and initView
        // creates loadListHelper before refresh uses it. initScroll casts the list's layout
        // manager to ABaseLinearLayoutManager without a check.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_comment);
        mThis = this;
        ButterKnife.bind(this);
        initArguments();

        initAnonymity();

        initHead();
        initView();
        loadListHelper.refresh();
        initScroll();
    }

    private void initAnonymity() {
        // INVISIBLE, unlike GONE, keeps the row's space in the layout.
        if (needanony){
            ll_anonymity_comment.setVisibility(View.VISIBLE);
        }else {
            ll_anonymity_comment.setVisibility(View.INVISIBLE);
        }

    }

    private void initScroll() {
        ABaseLinearLayoutManager manager = (ABaseLinearLayoutManager) scroll.getLayoutManager();
        //滑动事件
        manager.getScrollHelper().addScrollListener(scroll, new RecyclerScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any scroll movement, even a small one, discards the typed text and points the
                // next send back at the root item, undoing a reply target chosen by tapping a
                // comment.
                etReplyComment.setText(null);
                etReplyComment.setHint("说点什么吧");
                refid = rootid;
                rootid2 = rootid;
                type = roottype;
                flags = true;
            }
        });

    }

    private void initHead() {
        // A missing type extra has already become "activity" in initArguments, so only another
        // type value, or a missing intent, gets the third title.
        if (roottype != null && ("activity".equals(roottype))) {
            setTitle("活动评论");
        } else if (roottype != null && ("dreamcard".equals(roottype))) {
            setTitle("梦想卡评论");
        } else {
            setTitle("花絮评论");
        }
    }

    private void initArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            // Extras read are "type" (default "activity"), "id", "needanony" (default true) and
            // "userId", which falls back to UserInfo.getUser().getId().
            roottype = intent.getStringExtra("type");
            if (roottype==null){
                roottype = "activity";
            }
            rootid = intent.getStringExtra("id");
            needanony = intent.getBooleanExtra("needanony",true);
            userId = intent.getStringExtra("userId");
        if (userId == null) {
            userId = UserInfo.getUser().getId();
        }
        refid = rootid;//评论的内容id
        rootid2 = rootid;//评论/回复的rootid
        type = roottype;
    }
}
    private void initView() {
        // Both root values are required; with no intent or no "id" extra this throws before any
        // request is made.
        if (roottype == null || rootid == null){
            throw new IllegalStateException("intent should pass some arguments");
        }
        // A new loader is made on every call, including the call after each successful send.
        loadListHelper = new RefreshPageLoader<>(mThis, scroll, swipe, progress);
        loadListHelper.setClickListener(this);

         loadSubcription=loadListHelper.setPageSource(new Func1<Integer, Observable<Advice16Response>>() {
            @Override
            public Observable<Advice16Response> call(Integer integer) {
                // The page number is sent as a decimal string, for example page 2 as "2", with "0"
                // as the fixed third argument.
                return HttpRequest.getCommentList(userId, String.valueOf(integer), "0", roottype, rootid);
            }
        }).setResponseHandler(new Func3<Integer, Advice16Response, List<Template.UITemplate>, Integer>() {
            @Override
            public Integer call(Integer page, Advice16Response advice16Response, List<Template.UITemplate> uiTemplates) {
                // Returns null when the result code is not "0"; otherwise it appends this page's
                // templates to uiTemplates and returns the number of comments on the page.
                Integer ret = null;
                if ("0".equals(advice16Response.getResultCode())) {
                    comments = advice16Response.getBody().getComment_list();
                    // A missing list counts as empty, so a first page without comment_list still
                    // shows the empty-state template.
                    comments = ListUtils.emptyIfNull(comments);
                    // Only the first page gets a header row: the empty-state message sized to the
                    // list height when there are no comments, otherwise a normal-margin spacer.
                    // For example, page 0 with 3 comments adds 1 spacer plus 3 comment and 3
                    // divider templates, 7 in all, and returns 3.
                    if (page == 0){
                        if (comments.size() < 1) {
                            uiTemplates.add(new Template.EmptyLoadTemplate("你是第一个,快抢沙发吧!", 0, scroll.getHeight()));
                        } else {
                            uiTemplates.add(new Template.EmptyTemplate(getDimen(R.dimen.margin_normal)));
                        }
                    }
                    for (Advice16Response.Comment comment : comments) {
                        uiTemplates.add(new Template.ActivityCommentTemplate(comment));
                        uiTemplates.add(new Template.EmptyTemplate(getDimen(R.dimen.divider)));
                    }
                    ret = comments.size();
                }
                return ret;
            }
        }).load();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the list load and any pending send so responses arriving later no longer
        // reach this activity.
        SubscriptionUtils.unsubscribe(loadSubcription);
        SubscriptionUtils.unsubscribe(replySubscription);
    }
    @OnClick({R.id.toolbar_back, R.id.tv_send_comment})
    public void click(View view) {
        // content is read on every click, the back button included, before the switch.
        content = etReplyComment.getText().toString();
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_send_comment:
                // Sending needs a non-empty root type and id; replyComment then checks the text
                // itself.
                if (!TextUtils.isEmpty(roottype) && !TextUtils.isEmpty(rootid)) {
                    replyComment();
                }
                break;
        }
    }

    //点击事件
    @Override
    public void onClick(View view) {
        // Set on every item click, so later sends use "comment" as the type until a scroll or the
        // more-replies link resets it.
        type = "comment";
        switch (view.getId()){
            // A tap on a nested reply: item_tag_key holds the top-level comment and item_tag_key2
            // holds the reply, so refid becomes the reply's id and rootid2 the top-level comment's
            // id.
            case R.id.tv_comment_text:
                InputMethodManager m = (InputMethodManager) mThis.getSystemService(Context.INPUT_METHOD_SERVICE);
                m.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
                etReplyComment.setFocusableInTouchMode(true);
                Advice16Response.Comment refComent = (Advice16Response.Comment) view.getTag(R.id.item_tag_key);
                Advice16Response.RefComent nestedReply = (Advice16Response.RefComent) view.getTag(R.id.item_tag_key2);
                refid = nestedReply.getId();
                rootid2 = refComent.getId();
                etReplyComment.setHint("回复:"+nestedReply.getSendusername());
                flags = false;
                break;
            // A tap on a top-level comment sets both refid and rootid2 to that comment's id.
            case R.id.ll_content:
                InputMethodManager n = (InputMethodManager) mThis.getSystemService(Context.INPUT_METHOD_SERVICE);
                n.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
                Advice16Response.Comment clickedComment = (Advice16Response.Comment) view.getTag(R.id.item_tag_key);
                refid = clickedComment.getId();
                rootid2 = clickedComment.getId();
                etReplyComment.setHint("回复:" + clickedComment.getSendusername());
                flags = false;
                break;
            case R.id.tv_all_reply_comment_text:
                Advice16Response.Comment commentData = (Advice16Response.Comment) view.getTag(R.id.item_tag_key);
                Intent intent = new Intent(mThis, CommentDetailActivity.class);//点击查看更多回复
                // type is always "comment" at this point, because it is set at the top of onClick,
                // so the detail screen receives "comment" as its roottype.
                intent.putExtra("roottype", type);
                intent.putExtra("roleflag", "0");
                intent.putExtra("needanony", true); //可匿名
                Bundle data = new Bundle();
                data.putSerializable("comment", commentData);
                intent.putExtras(data);
                startActivity(intent);
                // After the detail screen opens, the reply target goes back to the root, as it
                // does after a scroll.
                etReplyComment.setHint("说点什么吧");
                refid = rootid;
                rootid2 = rootid;
                type = roottype;
                flags = true;
                break;
        }
    }
    private void replyComment(){
            // anony is "1" when the checkbox is ticked and "0" otherwise.
            String anony = "0";
            if(cb_anonymity.isChecked()){
                anony = "1";
            }
            // The keyboard is hidden before the empty-text check, so it closes even when nothing
            // is sent.
            InputMethodManager imm = (InputMethodManager) mThis.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etReplyComment.getWindowToken(), 0); //隐藏键盘

        if (StringUtils.isNotEmpty(content)) {
            // If a send is still running, tryLock fails and this tap does nothing, with no
            // message.
            if (lock.tryLock()){
                // postJson turns a failed request into an empty completion, so the lock is also
                // released on completion.
                replySubscription = CommentHttpRequest.setReplyComment(type, refid, type, rootid2, content,anony).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        lock.unlock();
                    }
                }).subscribe(new Action1<Advice13Response>() {
                    @Override
                    public void call(Advice13Response advice13Response) {
                        try{
                            if ("0".equals(advice13Response.getResultCode())) {

                                // In reply mode the next send answers the comment just created,
                                // because refid takes its returned id while rootid2 keeps its
                                // value.
                                if (!flags){
                                    refid = advice13Response.getBody().getCommentid();
                                }
                                // initView builds a new loader and refresh then reloads the list
                                // so the new comment appears; the anonymity box is unticked for
                                // the next send.
                                initView();
                                loadListHelper.refresh();
                                cb_anonymity.setChecked(false);
                                ToastUtils.show("回复评论成功");
                            } else {
                                ToastUtils.show(advice13Response.getResultMessage());
                            }
                            // The hint and text are reset after any response, but refid, rootid2
                            // and type keep their values.
                            etReplyComment.setHint("说点什么吧");
                            etReplyComment.setText("");
                        } finally {
                            // Releases the lock even if handling the response throws.
                            lock.unlock();
                        }
                    }
                });
               }
        } else {
            ToastUtils.show("回复内容不能为空");
        }
    }
}
