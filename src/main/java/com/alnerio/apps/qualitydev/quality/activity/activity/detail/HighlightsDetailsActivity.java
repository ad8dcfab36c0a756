/*
 * Shows the detail page for one item whose id comes from the "snapshotId" intent extra, and lets
 * the user like it, comment on it, reply to or delete their own comments, and delete the item
 * through the toolbar's more menu. onCreate reads the extras and stops early when the id is empty;
 * otherwise initViews finds the views and starts the first fetch, then initTitleBar sets up the
 * toolbar. getData stores the response in the data field and initData rebuilds every section from
 * it. Each successful like, reply or reply deletion calls getData again, so the whole page is
 * re-rendered and all listeners are reassigned. Scrolling fades the toolbar from transparent to
 * solid as the header image scrolls away.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableScrollView;
import com.alnerio.apps.qualitydev.component.widget.observableView.OnScrollChangedListener;
import com.alnerio.apps.qualitydev.component.widget.topnewgrid.CommentsView;
import com.alnerio.apps.qualitydev.component.widget.topnewgrid.LikesView;
import com.alnerio.apps.qualitydev.quality.activity.activity.http.ConsultMessageHttpManger;
import com.alnerio.apps.qualitydev.quality.activity.activity.http.TriviaHttpManger;
import com.alnerio.apps.qualitydev.quality.activity.activity.trivia.AndroidBug5497Workaround;
import com.alnerio.apps.qualitydev.quality.activity.activity.trivia.LookPictureActivity;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.ReplyBean;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.TrivialDetailBean;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.UserBean;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.pop.PopupMenu;
import com.alnerio.apps.qualitydev.utils.ui.RejectDialog;
import com.alnerio.apps.qualitydev.utils.ui.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情(精彩活动查看)
 */
@SuppressWarnings("ResourceType")
public class HighlightsDetailsActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * Scroll container; its offset drives the toolbar fade in initTitleBar, and any touch on it
     * closes the input bar.
     */
    private ObservableScrollView scroll;
    /**
     * Header image; its height is the scroll distance over which the toolbar goes from transparent
     * to opaque.
     */
    private ImageView ivBg;
    private ImageButton toolbarBack;
    private ImageButton toolbarRightIcon;
    private TextView toolbarTitle;
    private TextView tvTitle;
    /**
     * Latest detail returned by the server; null until the first response with data arrives. It is
     * replaced on each refresh, and the like checkbox changes its thumb state locally before
     * sending the request.
     */
    private TrivialDetailBean data;
    /**
     * Item id from the "snapshotId" extra; the detail, like, reply and delete requests all use it.
     */
    private String id;
    private TextView tvAnswer;
    /**
     * One input field serves both top-level comments and replies to a comment; its hint and the
     * tvAnswer listener change with the current target.
     */
    private EditText etInput;
    /**
     * Input bar. It is shown while composing and hidden by a touch on the scroll view or after a
     * successful send.
     */
    private LinearLayout llEditContent;
    /**
     * Toolbar container; its background alpha follows the scroll offset.
     */
    private RelativeLayout top;
    //是否直接打开回复输入框
    private boolean reply;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlights_details);
        AndroidBug5497Workaround.assistActivity(this);
        initIntent();
        // finish() in initIntent does not end onCreate, so this return keeps initViews and the
        // request from running with an empty id.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        initViews();
        initTitleBar();
    }

    /**
     * Reads the item id and the optional "REPLY" flag, which defaults to false. An empty id shows
     * a toast and closes the activity.
     */
    private void initIntent () {
        id = getIntent().getStringExtra("snapshotId");
        reply = getIntent().getBooleanExtra("REPLY", false);
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showToast("获取花絮详情失败");
            finish();
        }
    }

    /**
     * Finds the views and hides the more button until initData sees menu entries. It also hides
     * three buttons this page does not use. When the REPLY flag is set it opens the input bar with
     * a top-level comment handler, and it ends by starting the first fetch.
     */
    private void initViews () {
        top = (RelativeLayout) findViewById(R.id.top);
        toolbarBack = (ImageButton) findViewById(R.id.iv_toolbar_back);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvAnswer = (TextView) findViewById(R.id.tv_answer);
        etInput = (EditText) findViewById(R.id.et_input);
        llEditContent = (LinearLayout) findViewById(R.id.ll_edit_content);
        toolbarRightIcon = (ImageButton) findViewById(R.id.ibtn_toolbar_right);
        toolbarRightIcon.setVisibility(View.GONE);
        scroll = (ObservableScrollView) findViewById(R.id.scroll);
        ivBg = (ImageView) findViewById(R.id.iv_bg);
        toolbarBack.setOnClickListener(this);
        toolbarRightIcon.setOnClickListener(this);

        TextView btn = (TextView) findViewById(R.id.btn);
        TextView btnMorelikes = (TextView) findViewById(R.id.btn_more_likes);
        TextView tvCheckadd = (TextView) findViewById(R.id.tv_check_add);
        btn.setVisibility(View.GONE);
        btnMorelikes.setVisibility(View.GONE);
        tvCheckadd.setVisibility(View.GONE);
        if (reply) {
            etInput.setHint("说点什么吧");
            llEditContent.setVisibility(View.VISIBLE);
            showKeyBoard();
            tvAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    // This local shadows the reply field. Trimming means input made only of spaces
                    // counts as empty.
                    String reply = etInput.getText().toString().trim();
                    /*请求*/
                    if (TextUtils.isEmpty(reply)) {
                        ToastUtils.showToast("请输入内容");
                    } else {
                        // Empty comment and content ids send a comment on the item itself. Replies
                        // to a comment fill both ids.
                        sendMessage(id, "", reply, "");
                    }
                }
            });
        } else {
            llEditContent.setVisibility(View.GONE);
        }
        getData();
    }

    /*隐藏键盘*/
    protected final void hideKeyBoard () {
        // Uses the decor view's window token, so the keyboard closes no matter which view has
        // focus.
        InputMethodManager inputMethod = (InputMethodManager) HighlightsDetailsActivity.this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethod.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
    /*显示键盘*/

    protected final void showKeyBoard () {
        // toggleSoftInput switches the current keyboard state rather than forcing it open. If the
        // keyboard is already showing, this call closes it.
        InputMethodManager inputMethod = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shows the loading indicator, requests the detail and renders it. dismissLoading is called
     * from both onFinish and onFailure.
     */
    private void getData () {
        showLoading();
        TriviaHttpManger.trivaiaDetail(id, new HttpCallBack<TrivialDetailBean>(new TypeReference<TrivialDetailBean>() {
        }) {
            @Override
            public void onResponse (HttpResponse<TrivialDetailBean> response) {
                // The field is assigned even when the response has no data. Only a non-null result
                // is rendered, so the views keep their earlier content.
                data = response.getData();
                if (data != null) {
                    initData();
                }
            }

            @Override
            public void onFinish () {
                dismissLoading();
            }

            @Override
            public void onFailure (HttpResponse<TrivialDetailBean> response) {
                super.onFailure(response);
                dismissLoading();
            }
        });
    }

    /**
     * Fills every section from data. It runs again after each refresh, so each section clears or
     * resets its views before adding new ones.
     */
    private void initData () {
        // The more button is shown only when the server sends at least one menu entry. topRight
        // depends on this, because it reads data without a null check.
        if (data.getMoreFuncList() != null && data.getMoreFuncList().size() > 0) {
            toolbarRightIcon.setVisibility(View.VISIBLE);
        } else {
            toolbarRightIcon.setVisibility(View.GONE);
        }
        /*背景图*/
        ImageLoader.loadImage(ivBg, data.getImageUrl());
        /*标题*/
        tvTitle.setText(data.getTriviaTitle());
        /*发布人姓名*/
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        tvName.setText(data.getName());
        /*学校*/
        TextView tvSchool = (TextView) findViewById(R.id.tv_school);
        tvSchool.setText(data.getSchool());
        /*内容*/
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(data.getContent());
        /*时间*/
        TextView tvTime = (TextView) findViewById(R.id.tv_time);
        tvTime.setText(data.getTime());
        /*点赞*/
        final CheckBox checkBox = (CheckBox) findViewById(R.id.checkbox);
        checkBox.setChecked(data.isThumbState());
        // The CheckBox toggles itself on click, and this handler flips the stored state to match.
        // For example, if isThumbState is true it becomes false and toThumb(id, false) is sent. A
        // successful request re-fetches the page.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                if (data.isThumbState()) {
                    data.setThumbState(false);
                    toThumb(id, false);
                } else {
                    data.setThumbState(true);
                    toThumb(id, true);
                }

            }
        });
        /*发布人头像*/
        CircleImageView ivAvatar = (CircleImageView) findViewById(R.id.iv_avatar);
        ImageLoader.loadImage(ivAvatar, data.getAvatar());
        ImageView ivMsg = (ImageView) findViewById(R.id.iv_msg);
        // Opens the input bar for a comment on the item. It replaces any reply-to-comment handler
        // on tvAnswer, because setOnClickListener keeps only the last listener set.
        ivMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                etInput.setHint("说点什么吧");
                llEditContent.setVisibility(View.VISIBLE);
                showKeyBoard();
                etInput.requestFocus();
                tvAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View v) {
                        String reply = etInput.getText().toString().trim();
                        /*请求*/
                        if (TextUtils.isEmpty(reply)) {
                            ToastUtils.showToast("请输入内容");
                        } else {
                            sendMessage(id, "", reply, "");
                        }
                    }
                });
            }
        });
        /*删除*/
        ImageView ivDel = (ImageView) findViewById(R.id.iv_del);
        ivDel.setVisibility(View.GONE);
        /*图片*/
        final List<String> imageList = data.getImageList();
        LinearLayout firstRow = (LinearLayout) findViewById(R.id.ll_image1);
        LinearLayout secondRow = (LinearLayout) findViewById(R.id.ll_image2);
        LinearLayout thirdRow = (LinearLayout) findViewById(R.id.ll_image3);
        // Each child gets weight 1 against a sum of 3, so each image takes a third of the row.
        // With two images, the last third stays empty.
        firstRow.setWeightSum(3);
        secondRow.setWeightSum(3);
        thirdRow.setWeightSum(3);

        // Needed because initData runs again after every refresh. Without these calls the images
        // would be added a second time.
        firstRow.removeAllViews();
        secondRow.removeAllViews();
        thirdRow.removeAllViews();
        // A null list hides all three rows. An empty list takes the next branch instead, which
        // shows an empty first row.
        if (imageList == null) {
            firstRow.setVisibility(View.GONE);
            secondRow.setVisibility(View.GONE);
            thirdRow.setVisibility(View.GONE);
        } else if (imageList.size() < 4) {
            for (int i = 0; i < imageList.size(); i++) {
                final int index = i;
                // Inflated without a parent, so the layout params are set explicitly below.
                LinearLayout v = (LinearLayout) View.inflate(getActivity(), R.layout.item_image, null);
                ImageView iv = (ImageView) v.findViewById(R.id.iv_pic);
                Glide
                        .with(getActivity())
                        .load(imageList.get(i))
                        .placeholder(R.drawable.photo_album_default)
                        .into(iv);
                firstRow.addView(v);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                             1);
                // setMargins takes pixels, so this is an 8 px gap to the right of each image.
                lp.setMargins(0, 0, 8, 0);
                v.setLayoutParams(lp);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View view) {
                        Intent intent = new Intent(getActivity(), LookPictureActivity.class);
                        // The final copy of i gives each listener its own position. The viewer
                        // gets that position and the whole URL list.
                        intent.putExtra("image_index", index);
                        // The cast needs the list from data to be an ArrayList at runtime; any
                        // other List type throws ClassCastException here.
                        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) imageList);
                        getActivity().startActivity(intent);
                    }
                });
            }
            firstRow.setVisibility(View.VISIBLE);
            secondRow.setVisibility(View.GONE);
            thirdRow.setVisibility(View.GONE);
        } else if (imageList.size() < 7) {
            for (int i = 0; i < imageList.size(); i++) {
                final int index = i;
                LinearLayout v = (LinearLayout) View.inflate(getActivity(), R.layout.item_image, null);
                ImageView iv = (ImageView) v.findViewById(R.id.iv_pic);
                if (i < 3) {
                    firstRow.addView(v);
                } else {
                    secondRow.addView(v);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                             1);
                lp.setMargins(0, 0, 8, 0);
                v.setLayoutParams(lp);
                Glide.with(getActivity()).load(imageList.get(i)).placeholder(R.drawable.photo_album_default).into(iv);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View view) {
                        Intent intent = new Intent(getActivity(), LookPictureActivity.class);
                        intent.putExtra("image_index", index);
                        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) imageList);
                        getActivity().startActivity(intent);
                    }
                });
            }
            firstRow.setVisibility(View.VISIBLE);
            secondRow.setVisibility(View.VISIBLE);
            thirdRow.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < imageList.size(); i++) {
                final int index = i;
                LinearLayout v = (LinearLayout) View.inflate(getActivity(), R.layout.item_image, null);
                ImageView iv = (ImageView) v.findViewById(R.id.iv_pic);
                if (i < 3) {
                    firstRow.addView(v);
                } else if (i < 6) {
                    secondRow.addView(v);
                } else {
                    thirdRow.addView(v);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                             1);
                lp.setMargins(0, 0, 8, 0);
                v.setLayoutParams(lp);
                Glide.with(getActivity())
                 .load(imageList.get(i))
                 .placeholder(R.drawable.photo_album_default)
                 .into(iv);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View view) {
                        Intent intent = new Intent(getActivity(), LookPictureActivity.class);
                        intent.putExtra("image_index", index);
                        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) imageList);
                        getActivity().startActivity(intent);
                    }
                });
            }
            firstRow.setVisibility(View.VISIBLE);
            secondRow.setVisibility(View.VISIBLE);
            thirdRow.setVisibility(View.VISIBLE);
        }
        /*回复列表*/
        CommentsView commentView = (CommentsView) findViewById(R.id.commentview);
        List<ReplyBean> replyList = data.getCommentarieList();//评论列表
        // The comment block is shown only when there is at least one comment. The list is passed
        // to setList even when it is null.
        if (replyList != null && replyList.size() >= 1) {
            /*判断是否有评论*/
            commentView.setVisibility(View.VISIBLE);
        } else {
            /*判断是否有评论*/
            commentView.setVisibility(View.GONE);
        }
        commentView.setList(replyList);
        commentView.setOnItemClickListener(new CommentsView.CommentClickListener() {
            @Override
            public void onPersonClick (String replyName, ReplyBean replyBean) {
                if (replyBean != null) {
                    if (replyName == null) {
                        UrlRouter.create(getActivity()).openUrl(replyBean.getCommentAction());
                    } else {
                        UrlRouter.create(getActivity()).openUrl(replyBean.getReplyAction());
                    }
                }
            }

            @Override
            public void onContentClick (final ReplyBean replyBean) {
                if (replyBean != null) {
                    String userId = replyBean.getCommentId();
                    String myId = UserInfo.getId();
                    // userId is checked for null before equals, so a comment without an id always
                    // goes to the reply path.
                    if (userId != null && userId.equals(myId)) {
                        final RejectDialog dialog = new RejectDialog(getActivity());
                        dialog.setDialogTexts("确定", "取消", "删除回复", "踢出理由");
                        dialog.setHintText(View.GONE, null);
                        dialog.setReasonVisibility(View.GONE);
                        dialog.setCancelClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick (View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setOkClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick (View v) {
                                // Deletes by the comment's content id. The dialog is passed along
                                // and dismissed only when the request succeeds.
                                delReply(replyBean.getContentId(), dialog);
                            }
                        });
                        dialog.show();
                    } else {
                        llEditContent.setVisibility(View.VISIBLE);
                        // The hint names the person being replied to, so the user can see which
                        // comment the text goes to.
                        etInput.setHint("回复" + replyBean.getCommentName() + "...");
                        showKeyBoard();
                        etInput.requestFocus();
                        tvAnswer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick (View v) {
                                String reply = etInput.getText().toString().trim();
                                /*请求*/
                                if (TextUtils.isEmpty(reply)) {
                                    ToastUtils.showToast("请输入内容");
                                } else {
                                    // The reply carries the item id, the target comment's
                                    // commentId and its contentId.
                                    sendMessage(id, replyBean.getCommentId(), reply, replyBean.getContentId());
                                }
                            }
                        });
                    }
                }
            }
        });
        commentView.showComments();
        /*点赞*/
        LinearLayout llLike = (LinearLayout) findViewById(R.id.ll_like);
        LikesView likesView = (LikesView) findViewById(R.id.likes);
        List<UserBean> users = data.getThumbList();
        // The likes row is shown only when at least one user has liked the item.
        if (users == null || users.size() < 1) {
            llLike.setVisibility(View.GONE);
        } else {
            llLike.setVisibility(View.VISIBLE);
        }
        likesView.setList(users);
        likesView.showUsers();
        likesView.setListener(new LikesView.OnUserClickListener() {
            @Override
            public void onClick (UserBean userBean) {
                // Each liked user opens the action string that comes with that user.
                UrlRouter.create(getActivity()).openUrl(userBean.getAction());
            }
        });
        if (users != null && users.size() >= 1) {
            llLike.setVisibility(View.VISIBLE);
        } else {
            llLike.setVisibility(View.GONE);
        }

    }

    @SuppressLint("NewApi")
    private void initTitleBar () {

        // Starts with a fully transparent status bar over the toolbar container, matching the
        // top-of-page state below.
        StatusBarUtils.setTranslucentForView(this, 0, top);
            /*初始化标题栏*/
        toolbarTitle.setText("");

        // Starts the page at the top, so the first scroll callback begins in the transparent band.
        scroll.smoothScrollTo(0, 0);
        scroll.setScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged (int l, boolean scrollX, boolean scrollY) {
                // The offset l picks one of three bands: at or above the top the toolbar is
                // transparent, up to the header height it fades in, and beyond that it is solid.
                if (l <= 0) {
                    //达到顶部
                    toolbarBack.setImageResource(R.drawable.ic_detail_back);
                    toolbarRightIcon.setImageResource(R.drawable.ic_detail_top_right);
                    top.setBackgroundColor(Color.argb(0, 0xFF, 0xFF, 0xFF));
                    StatusBarUtils.setTranslucentForView(HighlightsDetailsActivity.this, 0, top);

                } else if (l > 0 && l <= ivBg.getHeight()) {
                    //中部
                    toolbarBack.setImageResource(R.drawable.ic_detail_back);
                    toolbarRightIcon.setImageResource(R.drawable.ic_detail_top_right);
                    // Casting to float first keeps the division from rounding down to 0. For a
                    // header 600 px high and l = 300, f = 127.5 and the alpha is 127. When the
                    // header height is 0, every positive l falls through to the solid band, so
                    // this line never divides by zero.
                    float f = (float) l / ivBg.getHeight() * 255;
                    toolbarTitle.setTextColor(Color.argb((int) f, 0x01, 0x18, 0x1C));
                    toolbarTitle.setText("");
                    top.setBackgroundColor(Color.argb((int) f, 0xFF, 0xFF, 0xFF));
                    StatusBarUtils.setTranslucentForView(HighlightsDetailsActivity.this, 0, top);

                } else {
                    // Past the header the status bar is made opaque and green, the icons switch to
                    // white, and the title text appears.
                    StatusBarUtils.setTranslucentForView(HighlightsDetailsActivity.this, 255, top);
                    StatusBarUtils.setColor(HighlightsDetailsActivity.this,
                                    ContextCompat.getColor(HighlightsDetailsActivity.this, R.color.green),
                                    255);
                    toolbarBack.setImageResource(R.mipmap.ic_back_white);
                    toolbarRightIcon.setImageResource(R.drawable.ic_toolbar_more);
                    toolbarTitle.setText("花絮详情");
                    toolbarTitle.setTextColor(Color.WHITE);
                    top.setBackgroundColor(Color.argb(255, 64, 193, 172));
                }
            }
        });
        // Any touch on the scroll view closes the input bar and the keyboard. Returning false lets
        // the scroll view still handle the event.
        scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch (View view, MotionEvent motionEvent) {
                llEditContent.setVisibility(View.GONE);
                hideKeyBoard();
                return false;
            }
        });

    }

    /**
     * Handles only the back and more buttons registered in initViews.
     */
    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.ibtn_toolbar_right:
                //点击更多
                topRight(v);
                break;
        }
    }

    /**
     * Builds one menu item per server entry, using its position as the item id. The clicked
     * position p indexes back into the same list. Only an entry with delFlag set does anything
     * here: it opens the delete confirmation.
     */
    public void topRight (View v) {
        if (data.getMoreFuncList() != null) {
            List<PopupMenu.MenuItem> list = new ArrayList<>();
            for (int i = 0; i < data.getMoreFuncList().size(); i++) {
                PopupMenu.MenuItem m = new PopupMenu.MenuItem(String.valueOf(i),
                                                              data.getMoreFuncList().get(i).getTitle(),
                                                              data.getMoreFuncList().get(i).getIcon(),
                                                              data.getMoreFuncList().get(i).getAction());
                list.add(m);
            }
            PopupMenu.show(this, list, v,
                        new PopupMenu.OnItemClickListener() {
                            @Override
                            public void click (int p) {
                                if (data.getMoreFuncList().get(p).isDelFlag()) {
                                    //删除花絮
                                    deleteTrivialDialog();
                                }
                            }
                        });
        }
    }

    /**
     * Asks for confirmation before deleting the item. On failure the dialog stays open, because
     * only a successful delete dismisses it.
     */
    private void deleteTrivialDialog () {
        final RejectDialog dialog = new RejectDialog(this);
        dialog.setDialogTexts("确定", "取消", "删除花絮", "踢出理由");
        dialog.setHintText(View.GONE, null);
        dialog.setReasonVisibility(View.GONE);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                deleteTrival(id, dialog);

            }
        });
        dialog.show();
    }

    /**
     * Sends the like state as the string "true" or "false". A response code of 100 counts as
     * success and re-fetches the page, so the like list and checkbox come from the server.
     */
    private void toThumb (String objectId, boolean state) {
        showLoading();
        ConsultMessageHttpManger.addLike(objectId, "1", state + "", new HttpCallBack<String>(new TypeReference<String>() {
        }) {
            @Override
            public void onResponse (HttpResponse<String> response) {
                if (response.getCode() == 100) {
                    //点赞成功
                    getData();
                }
            }

            @Override
            public void onFinish () {
                dismissLoading();
            }

            @Override
            public void onFailure (HttpResponse<String> response) {
                dismissLoading();
                ToastUtils.showToast("点赞失败");
            }
        });
    }

    /**
     * The id parameter shadows the field; callers pass the field value. On success the page is
     * re-fetched, the input bar is hidden and cleared, and the keyboard is closed.
     */
    private void sendMessage (String id, String commentId, String replayMessage, String contentId) {
        showLoading();
        TriviaHttpManger.reply(id, commentId, replayMessage, contentId, new HttpCallBack<String>(new TypeReference<String>() {
        }) {
            @Override
            public void onResponse (HttpResponse<String> response) {
                if (response.getCode() == 100) {
                    //回复成功
                    getData();
                    llEditContent.setVisibility(View.GONE);
                    /*重置输入框*/
                    etInput.setHint("说点什么吧...");
                    etInput.setText("");
                    hideKeyBoard();
                }
            }

            @Override
            public void onFinish () {
                dismissLoading();
            }

            // On failure the input bar and its text stay as they were, so the user can press send
            // again.
            @Override
            public void onFailure (HttpResponse<String> response) {
                super.onFailure(response);
                dismissLoading();
            }
        });
    }

    /**
     * A response code of 100 closes both the activity and the dialog. Any other code leaves the
     * page and the dialog open.
     */
    private void deleteTrival (String id, final RejectDialog dialog) {
        showLoading();
        TriviaHttpManger.delTrivaia(id, new HttpCallBack<Object>(new TypeReference<Object>() {
        }) {
            @Override
            public void onResponse (HttpResponse<Object> response) {
                if (response.getCode() == 100) {
                    //删除成功
                    finish();
                    dialog.dismiss();
                }
            }

            @Override
            public void onFinish () {
                dismissLoading();
            }

            @Override
            public void onFailure (HttpResponse<Object> response) {
                dismissLoading();
                ToastUtils.showToast("删除花絮失败");
            }
        });
    }

    /**
     * Deletes one comment by its content id. On success it re-fetches the page so the comment list
     * is rebuilt without it, then closes the dialog.
     */
    private void delReply (String contentId, final RejectDialog dialog) {
        showLoading();
        TriviaHttpManger.delReply(contentId, new HttpCallBack<Object>(new TypeReference<Object>() {
        }) {
            @Override
            public void onResponse (HttpResponse<Object> response) {
                if (response.getCode() == 100) {
                    //删除成功
                    getData();
                    dialog.dismiss();
                }
            }

            @Override
            public void onFinish () {
                dismissLoading();
            }

            @Override
            public void onFailure (HttpResponse<Object> response) {
                dismissLoading();
                ToastUtils.showToast("删除评论失败");
            }
        });
    }
}
