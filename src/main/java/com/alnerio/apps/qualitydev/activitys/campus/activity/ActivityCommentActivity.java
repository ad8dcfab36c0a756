/*
 * Shows a paged list of comments on an activity or titbit and lets the user post a top-level
 * comment or a reply to one. onCreate reads type and id from the intent, sets the title, then
 * builds a LoadListHelper that pulls pages through ListRequestSource and ListResponseCallback and
 * keeps the resulting subscription until onDestroy. The reply target is shared state: type, refid
 * and rootid2 start from the intent values, item clicks in onClick overwrite them, and
 * replyComment sends them with the typed text. Each send is guarded by lock.tryLock(), so a send
 * is skipped while the lock is held.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.advice.advice16.Advice16Response;
import com.alnerio.apps.qualitydev.utils.other.ActionLock;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.LoadListHelper;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.views.recycler.ScrollLayoutManager;

import java.util.List;

public class ActivityCommentActivity extends BaseActivity implements View.OnClickListener {
    ActivityCommentActivity mThis;
    /**
     * Checked with tryLock before every reply request; when it fails the send is simply not made,
     * not queued.
     */
    ActionLock lock = new ActionLock();
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Snapshot of the reply box text, taken at the start of every click() call, including the back
     * button.
     */
    private String content;
    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;
    LoadListHelper<Advice16Response> loadListHelper;
    List<Advice16Response.Comment> comments;
    /**
     * Subscription returned by subscribe() in initView; it is released in onDestroy.
     */
    private c.bk loadSubcription;
    /**
     * Raw "type" extra; it picks the title and must be non-empty for a send to happen.
     */
    String roottype;
    private String roottype2;
    /**
     * Raw "refid" extra; only checked for being non-empty, while the request itself sends rootid2.
     */
    String rootid;
    /**
     * Id of the comment being replied to; it starts as the id from the intent and is replaced when
     * a comment is tapped.
     */
    String refid;
    @Bind(R.id.et_reply_comment)
    EditText etReplyComment;
    /**
     * Type sent with the reply; it starts equal to roottype and becomes "comment" once a reply
     * target is picked.
     */
    String type;
    /**
     * Set to false by each handled item click in onClick.
     */
    boolean flags = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: bind must run before initHead and initView, which use the bound views,
        // and initArguemnts must run before both because they read roottype and rootid; load()
        // needs the helper that initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_comment);
        mThis = this;
        ButterKnife.bind(this);
        initArguemnts();
        initHead();
        initView();
        loadListHelper.load();
        initScroll();
    }

    private void initScroll() {
        ((ScrollLayoutManager) scroll.getLayoutManager()).getScrollHelper().attach(scroll, new CommentScrollListener(this));
    }

    private void initHead() {
        //类型为activity时,title为活动评论,否则为花絮评论
        if (roottype != null && "activity".equals(roottype)) {
            toolbarTitle.setText("活动评论");
        }else {
            toolbarTitle.setText("花絮评论");
        }

    }

    private void initArguemnts() {
        // Example: extras type="activity", refid="42" give roottype=type="activity" and
        // rootid=refid=rootid2="42".
        Intent intent = getIntent();
        if (intent != null) {
            roottype = intent.getStringExtra("type");
            rootid = intent.getStringExtra("refid");
            refid = rootid;
            rootid2 = rootid;
            type = roottype;
        }
    }

    /**
     * 初始化view
     */
    final void initView() {
        // Precondition: both extras must be present, otherwise the screen fails in onCreate.
        if (roottype == null || rootid == null) throw new IllegalStateException("intent should pass some arguments");
        loadListHelper = new LoadListHelper<>(mThis, scroll, swipe, progress);
        // Item clicks in the list are routed to this activity's onClick, which picks the reply
        // target.
        loadListHelper.setOnClickListener(this);
        loadSubcription = loadListHelper.setRequestSource(new ListRequestSource(this))
                .setResponseCallback(new ListResponseCallback(this)).subscribe();
    }

    /**
     * Root comment id sent with a reply; it starts as the intent id and is set to the top-level
     * comment's id when a comment is tapped.
     */
    String rootid2;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the list-loading subscription taken in initView.
        SubscriptionUtils.unsubscribe(loadSubcription);
    }

    @OnClick({R.id.toolbar_back, R.id.tv_send_comment})
    public void click(View v) {
        content = etReplyComment.getText().toString();
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_send_comment:
                // With an empty roottype or rootid the send button does nothing, with no message.
                if (!TextUtils.isEmpty(roottype)&&!TextUtils.isEmpty(rootid)) {
                    replyComment();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // An item click that picks a reply target switches the reply type to "comment", and it
        // stays that way for later sends.
        String previousType = type;
        // Set before the switch, so even an unmatched id leaves type as "comment".
        type="comment";
        switch (v.getId()){
            //回复评论(包括二级评论)
            case R.id.ll_content:
                InputMethodManager i = (InputMethodManager) mThis.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput hides the keyboard if it is already showing, so tapping twice
                // closes it.
                i.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
                Advice16Response.Comment comment = (Advice16Response.Comment) v.getTag(R.id.item_tag_key);
                //一级评论回复:refid和rootid都为该评论的id
                refid=comment.getId();
                rootid2 = comment.getId();
                etReplyComment.setHint("回复:" + comment.getSendusername());
                flags=false;
                break;
            case R.id.tv_comment_text:
                InputMethodManager input = (InputMethodManager) mThis.getSystemService(Context.INPUT_METHOD_SERVICE);
                input.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
                etReplyComment.setFocusableInTouchMode(true);
                Advice16Response.Comment comment2 = (Advice16Response.Comment) v.getTag(R.id.item_tag_key);
                // Both tags must be set on this view; a missing RefComent tag makes refComent null
                // and getId() below throws.
                Advice16Response.RefComent refComent = (Advice16Response.RefComent) v.getTag(R.id.item_tag_key2);
                //二级评论回复:refid为二级评论的id,rootid为所属一级评论的id
                refid=refComent.getId();
                rootid2 = comment2.getId();
                etReplyComment.setHint("回复:" +refComent.getSendusername());
                flags=false;
                break;
            case R.id.tv_all_reply_comment_text:
                Advice16Response.Comment comment1 = (Advice16Response.Comment) v.getTag(R.id.item_tag_key);
                Intent intent = new Intent(mThis, CommentDetailActivity.class);
                // type was already set to "comment" above, so the detail screen always receives
                // "comment" here.
                intent.putExtra("roottype",type);
                intent.putExtra("roleflag","0");
                Bundle bundle = new Bundle();
                bundle.putSerializable("comment", comment1);
                intent.putExtras(bundle);
                startActivity(intent);
                // Restored so that opening the detail screen does not change the type used by
                // later sends.
                type = previousType;
                flags = false;
                break;
        }
    }


    /**
     * 回复评论
     */
    private void replyComment() {
        // The keyboard is hidden first, whatever the outcome of the send.
        InputMethodManager imm = (InputMethodManager) mThis.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etReplyComment.getWindowToken(),0);
        if (StringUtils.isNotEmpty(content)) {
            if (lock.tryLock()) {
                // Argument order is type, refid, type, rootid2, content. Example: after tapping
                // second-level reply X under top comment Y, the request is ("comment", X,
                // "comment", Y, text); the result goes to ReplyCallback.
                HttpRequest.setReplyComment(type, refid, type, rootid2, content).g(new ReplyCallback(this));
            }
        } else {
            // Empty text never reaches the lock or the network; only a toast is shown.
            ToastUtils.show(mThis, "回复内容不能为空");
        }
    }
}
