/*
 * Shows one comment taken from the Intent extras at the top of the screen and a paged list of its
 * replies below, and lets the user post a reply. onCreate reads the comment, fills the header
 * views, builds a ListLoader that runs the refresh and load-more requests, and starts loading.
 * rootid stays the top comment's id, while refid names the comment the next reply answers and
 * changes as the user taps comments. Sending reads the EditText and posts through HttpRequest,
 * gated by an ActionLock.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.advice.advice16.Advice16Response;
import com.alnerio.apps.qualitydev.http.entity.advice.advice17.Advice17Response;
import com.alnerio.apps.qualitydev.utils.security.ChoiceFlagUtil;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.utils.other.ActionLock;
import com.alnerio.apps.qualitydev.utils.security.RoleTypeUtil;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.ui.ListLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.views.layoutmanager.ScrollLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 所有评论详情.
 */
public class CommentDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used as the Context for system services, Glide and toasts; it is set in onCreate before any
     * use.
     */
    CommentDetailActivity mThis;

    @Bind(R.id.civ_activity_comment_logo)
    CircleImageView civ_head;
    @Bind(R.id.tv_activity_comment_stu_name)
    TextView tv_name;
    @Bind(R.id.tv_stu_school)
    TextView tv_school;
    @Bind(R.id.tv_activity_comment_time)
    TextView tv_time;
    @Bind(R.id.cb_comment_like)
    CheckBox cb_like;
    @Bind(R.id.tv_activity_comment_content)
    TextView tv_content;

    @Bind(R.id.tv_list_header_title)
    TextView tv_head_title;
    @Bind(R.id.tv_right_title)
    TextView tv_right_title;
    @Bind(R.id.ll_comment_item)
    LinearLayout ll_comment_item;

    /**
     * The top comment, read from the "comment" extra; every header view and the reply hint are
     * filled from it, and its id seeds both rootid and refid.
     */
    Advice16Response.Comment comment;
    List<Advice17Response.Comment> comments;

    private c.bk commentLikeSubscription;
    private boolean likeflag = false;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Sent with each reply as the thread's root id; nothing after initArgument changes it.
     */
    String rootid;
    String roleflag;
    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;

    ListLoader<Advice17Response> loadListHelper;
    /**
     * Gate for replyComment: a reply request starts only when tryLock succeeds.
     */
    ActionLock lock = new ActionLock();

    private c.bk loadSubcription;


    @Bind(R.id.et_reply_comment)
    EditText etReplyComment;

    //回复数据
    private String refid;
    /**
     * Reply text, captured from etReplyComment when the send button is clicked and read by
     * replyComment.
     */
    private String content;

    /**
     * Order matters: views must be bound before any init step touches them, initArgument must set
     * comment before initCommentHead reads it, and initView must create loadListHelper before
     * startLoad is called on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        mThis = this;
        ButterKnife.bind(this);

        initArgument();
        inithHead();
        initCommentHead();
        initHeadTitle();
        initView();
        loadListHelper.startLoad();
        initScroll();
    }

    /**
     * 参数初始化
     */
    private void initArgument() {
        roleflag = getIntent().getStringExtra("roleflag");
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is set here; with extras but no "comment" entry, the activity
        // fails at once with IllegalStateException.
        if (bundle != null) {
            comment = (Advice16Response.Comment) bundle.getSerializable("comment");
            if (comment == null) {
                throw new IllegalStateException("comment object is null");
            }
            // Both ids start at the top comment, so a reply sent before any other tap answers the
            // top comment itself.
            rootid = comment.getId();
            refid = comment.getId();
        }
    }

    /**
     * 标题初始化
     */
    private void inithHead() {
        toolbarTitle.setText("所有评论");
    }

    /**
     * 评论主体初始化
     */
    private void initCommentHead() {
        //头像
        com.bumptech.glide.Glide.a(mThis)
                .a(comment.getSendlogopath())
                .d(R.mipmap.ic_default)
                .c(R.anim.popup_fade_enter)
                .a(civ_head);

        // Worked case: roletype "0" shows the bare user name; any other non-empty value, say "2",
        // shows "name(role)" with the role name from RoleTypeUtil; a null or empty roletype also
        // shows the bare name.
        if (!TextUtils.isEmpty(comment.getSendroletype())) {
            if ("0".equals(comment.getSendroletype())) {
                tv_name.setText(comment.getSendusername());
            } else {
                String roleType = RoleTypeUtil.getRoleName(comment.getSendroletype());
                tv_name.setText(String.format(Locale.CHINA, "%s(%s)", comment.getSendusername(), roleType));
            }
        } else {
            tv_name.setText(comment.getSendusername());
        }
        tv_school.setText(comment.getSendschoolname());
        //时间
        tv_time.setText(DateUtil.formatTime(comment.getCreatedate()));
        //点赞
        cb_like.setChecked(ChoiceFlagUtil.isChecked(comment.getLikeflag()));
        cb_like.setText(comment.getLikenum());
        //评论内容
        if (comment.getRef_list() == null || comment.getRef_list().size() <= 0) {
            ll_comment_item.setVisibility(View.GONE);
        }
        // This first hint has no colon after 回复, unlike the hints set by later taps.
        etReplyComment.setHint("回复" + comment.getSendusername());
        tv_content.setText(comment.getContent());
        // The like listener is attached only after cb_like has its initial checked state and
        // count.
        likeOrNot();
    }

    /**
     * 小头部初始化
     */
    private void initHeadTitle() {
        tv_head_title.setText("对他的评论");
        tv_right_title.setVisibility(View.GONE);
    }

    /**
     * 滚动条同步滚动
     */
    private void initScroll() {
        ((ScrollLayoutManager) scroll.getLayoutManager()).getScrollHelper()
                .attach(scroll, new CommentDetailScrollListener(this));

    }


    private void initView() {
        // The loader is given the list, the swipe layout and the progress image to drive; taps on
        // list items come back to onClick below.
        loadListHelper = new ListLoader<Advice17Response>(this, scroll, swipe, progress);
        loadListHelper.setOnItemClickListener(this);
        // Refresh and load-more requests are objects built on this activity; the value returned by
        // subscribe is kept in loadSubcription.
        loadSubcription = loadListHelper.onRefresh(new CommentDetailRefreshRequest(this))
                .onLoadMore(new CommentDetailLoadMoreRequest(this))
                .subscribe();
    }

    @OnClick({R.id.toolbar_back, R.id.tv_send_comment, R.id.ll_content})
    public void click(View view) {
        // Only the three ids bound to click reach this switch; any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            // This resets the hint and refid back to the top comment.
            case R.id.ll_content://点击评论,再次显示虚拟键盘并回复
                //虚拟键盘显示
                InputMethodManager imm = (InputMethodManager) mThis.getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard, so a tap while the keyboard is already
                // showing hides it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                etReplyComment.setHint("回复:" + comment.getSendusername());
                refid = comment.getId();
                break;
            case R.id.tv_send_comment://再次评论

                // The text is read at send time, so a reply typed after tapping a list item goes
                // out with that item's refid.
                content = etReplyComment.getText().toString();
                replyComment();
                break;
        }
    }

    /**
     * Registered with loadListHelper as the item click listener. Each row view must carry its
     * Advice17Response.Comment under item_tag_key; that comment becomes the reply target for the
     * next send, while rootid stays on the top comment.
     */
    @Override
    public void onClick(View view) {
        //虚拟键盘显示
        InputMethodManager imm = (InputMethodManager) mThis.getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        Advice17Response.Comment refComment = (Advice17Response.Comment) view.getTag(R.id.item_tag_key);
        etReplyComment.setHint("回复:" + refComment.getSendusername());
        //对谁回复
        refid = refComment.getId();
    }

    /**
     * 回复评论
     */
    private void replyComment() {
        //虚拟键盘隐藏
        InputMethodManager imm = (InputMethodManager) mThis.getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the content check, so an empty send also closes it.
        imm.hideSoftInputFromWindow(etReplyComment.getWindowToken(), 0);

        if (StringUtils.isNotEmpty(content)) {
            // While the lock is held, a send tap posts nothing and shows no message.
            if (lock.tryLock()) {
                // Sends refid, rootid and content with two fixed "comment" strings, passing a
                // ReplyCommentSubscriber built on this activity.
                HttpRequest
                        .setReplyComment("comment", refid, "comment", rootid, content)
                        .g(new ReplyCommentSubscriber(this));
            }
        } else {
            ToastUtils.show(mThis, "回复内容不能为空");
        }
    }

    /**
     * Builds a chain from cb_like through CommentLikeParamsFunc, CommentLikeRequestFunc and
     * CommentLikeSubscriber, each built on this activity, and keeps the result in
     * commentLikeSubscription; a second call replaces that reference.
     */
    public void likeOrNot() {    //监听点赞开关
        commentLikeSubscription = com.a.a.b.a_2.e(cb_like)
                .d(500L, TimeUnit.MILLISECONDS)
                .a(c.a.b.a_2.a())
                .j(new CommentLikeParamsFunc(this))
                .l(new CommentLikeRequestFunc(this))
                .b(new CommentLikeSubscriber(this));
    }

}
