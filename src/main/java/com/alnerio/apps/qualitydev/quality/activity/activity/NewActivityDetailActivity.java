/*
 * Shows one activity's details. onCreate reads the activity id from an intent extra or from the
 * data URI, binds the views and sets up the toolbar that reacts to scrolling. It then requests the
 * detail from the server, and the reply fills the banner, countdown, status, description sections,
 * award and credit lists, function list and bottom button. The loaded ActivityDetail stays in a
 * field that later handlers read, so the menu, report, banner viewer and page counter all depend
 * on that request having finished. Tapping a banner hides the detail container and shows a
 * full-screen pager of every banner image. Back, or the pager's adapter, which is given both
 * containers, swaps them again.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.listener.ActionViewClickListener;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.callback.ActionClickListener;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.TextViewBorder;
import com.alnerio.apps.qualitydev.component.widget.banner.BannerLayout;
import com.alnerio.apps.qualitydev.component.widget.banner.IBanner;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.activity.adapter.TouchBannerImageAdapter;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpManager;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpRequest;
import com.alnerio.apps.qualitydev.quality.activity.model.detail.ActivityDetail;
import com.alnerio.apps.qualitydev.quality.activity.model.detail.Banner;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.AwardItem;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.CreditItem;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.DescResult;
import com.alnerio.apps.qualitydev.quality.activity.utils.MenuIconItem;
import com.alnerio.apps.qualitydev.quality.report.activity.ReportActivity;
import com.alnerio.apps.qualitydev.utils.other.NumberParser;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.pop.PopupMenu;
import com.alnerio.apps.qualitydev.utils.pop.SharePop;
import com.alnerio.apps.qualitydev.utils.ui.DownTimerView;
import com.alnerio.apps.qualitydev.utils.ui.StatusBarUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The activity itself is the banner click listener: initView passes this to bannerLayout.setData,
 * and onClick opens the image viewer.
 */
public class NewActivityDetailActivity extends BaseActivity implements View.OnClickListener {
    private BannerLayout bannerLayout;                                          //banner图
    private DownTimerView tv_count_time;                                        //倒计时显示
    private TextView tv_browse_count;                                           //关注数
    private TextView tv_activity_descp;                                         //活动描述
    private TextViewBorder tv_activity_status;                                  //活动状态
    private TextView tv_activity_name;                                          //活动名称
    private Button btnSign;                                                     //报名
    private LinearLayout llTimeDesc;
    private LinearLayout llActivityDesc;
    private LinearLayout llAwardParent;
    private LinearLayout llAwardChild;
    private TextView tv_award_title;
    private LinearLayout llCreditParent;
    private LinearLayout llCreditChild;
    private TextView tv_credit_title;
    private LinearLayout llFuctionList;
    private NestedScrollView nsvContainer;
    private TextView toolbarTitle;
    private RelativeLayout top;
    private CircleImageView cvToolbarBack;
    private ImageButton ivToolbarBack;
    private ImageButton cvToolbarRightIcon;
    private ImageButton ibtnToolbarRight;
    private ActivityDetail activityDetail;
    private TextView tvCountDesc;
    private LinearLayout ll_count_desc;
    /**
     * Identifies the activity in the detail request, the follow request, sharing, reporting and
     * copying.
     */
    private String activityId;
    private SharePop sharePop;
    /**
     * Parsed from the follow content text on load, then moved by one after each successful follow
     * or unfollow; from then on the label shows this number instead of the server text.
     */
    private int followCount = 0;
    /**
     * Chooses the menu label and the loading text in focus, and is inverted after every successful
     * follow request.
     */
    private boolean isFocus;
    private TextView tv_copy_id;
    private boolean isManager;
    private FrameLayout ll_activity_detail_container;
    private FrameLayout fl_picture_show;
    private ViewPager vp_banner_pics;
    private TextView tv_index;
    /**
     * Created on first use by onClick or pageChange; pads numbers to two digits, so 3 prints as
     * 03.
     */
    private NumberFormat format;
    /**
     * Image URLs handed to the full-screen pager; a new list is built on every banner tap.
     */
    private List<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_activity_detail);
        // Runs the generated binder, which attaches the toolbar click handlers and the pager
        // listener; findView then looks up the same views again into fields.
        ButterKnife.bind(NewActivityDetailActivity.this);
        // Must come before getDetailData, which sends activityId with the request; findView must
        // also come before initTitleBar, which uses top and nsvContainer.
        unpackIntent();
        findView();
        initTitleBar();
        getDetailData();
    }

    private void findView() {
        bannerLayout = (BannerLayout) findViewById(R.id.banner_layout);
        tv_count_time = (DownTimerView) findViewById(R.id.tv_count_time);
        tv_browse_count = (TextView) findViewById(R.id.tv_browse_count);
        tv_activity_descp = (TextView) findViewById(R.id.tv_activity_descp);
        tv_activity_status = (TextViewBorder) findViewById(R.id.tv_activity_status);
        btnSign = (Button) findViewById(R.id.btn_sign);
        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);

        llTimeDesc = (LinearLayout) findViewById(R.id.ll_time_desc);
        llActivityDesc = (LinearLayout) findViewById(R.id.ll_activity_desc);
        llAwardParent = (LinearLayout) findViewById(R.id.ll_award_parent);
        llAwardChild = (LinearLayout) findViewById(R.id.ll_award_child);
        tv_award_title = (TextView) findViewById(R.id.tv_award_title);
        llCreditParent = (LinearLayout) findViewById(R.id.ll_credit_parent);
        llCreditChild = (LinearLayout) findViewById(R.id.ll_credit_child);
        tv_credit_title = (TextView) findViewById(R.id.tv_credit_title);
        llFuctionList = (LinearLayout) findViewById(R.id.ll_fuction_list);
        nsvContainer = (NestedScrollView) findViewById(R.id.nsv_container);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        top = (RelativeLayout) findViewById(R.id.top);
        cvToolbarBack = (CircleImageView) findViewById(R.id.cv_toolbar_back);
        ivToolbarBack = (ImageButton) findViewById(R.id.iv_toolbar_back);
        cvToolbarRightIcon = (ImageButton) findViewById(R.id.cv_toolbar_right_icon);
        ibtnToolbarRight = (ImageButton) findViewById(R.id.ibtn_toolbar_right);
        tvCountDesc = (TextView) findViewById(R.id.tv_count_desc);
        ll_count_desc = (LinearLayout) findViewById(R.id.ll_count_desc);
        tv_copy_id = (TextView) findViewById(R.id.tv_copy_id);
        ll_activity_detail_container = (FrameLayout) findViewById(R.id.ll_activity_detail_container);
        fl_picture_show = (FrameLayout) findViewById(R.id.fl_picture_show);
        vp_banner_pics = (ViewPager) findViewById(R.id.vp_banner_pics);
        tv_index = (TextView) findViewById(R.id.tv_index);
    }

    private void initTitleBar() {
        // Alpha 0 lets the header sit under a see-through status bar while the banner is on
        // screen.
        StatusBarUtils.setTranslucentForView(NewActivityDetailActivity.this, 0, top);
        toolbarTitle.setText("");
        // The toolbar has three states chosen by scroll distance measured against the banner's
        // current height: at the top, while scrolling over the banner, and past the banner.
        nsvContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= 0) {  //未滑动时，背景完全透明
                    cvToolbarBack.setVisibility(View.VISIBLE);
                    cvToolbarRightIcon.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.GONE);
                    ibtnToolbarRight.setVisibility(View.GONE);
                    top.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    StatusBarUtils.setTranslucentForView(NewActivityDetailActivity.this, 0, top);
                } else if (scrollY > 0 && scrollY <= bannerLayout.getHeight()) { //滑动距离不超过banner图的高度时，背景和字体颜色透明度渐变
                    cvToolbarBack.setVisibility(View.VISIBLE);
                    cvToolbarRightIcon.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.GONE);
                    ibtnToolbarRight.setVisibility(View.GONE);
                    // The opacity grows linearly with the distance scrolled; with a 600px banner
                    // and scrollY 150, scale is 0.25 and alpha 63.75, cast to 63.
                    float scale = (float) scrollY / bannerLayout.getHeight();
                    float alpha = (255 * scale);
                    toolbarTitle.setTextColor(Color.argb((int) alpha, 1, 24, 28));
                    toolbarTitle.setText("");
                    top.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    StatusBarUtils.setTranslucentForView(NewActivityDetailActivity.this, 0, top);
                } else {
                    // Past the banner the header becomes opaque with a white title, and the second
                    // button pair takes over, so taps now reach clickTwo.
                    StatusBarUtils.setTranslucentForView(NewActivityDetailActivity.this, 255, top);
                    StatusBarUtils.setColor(NewActivityDetailActivity.this, getResources().getColor(R.color.green), 255);
                    cvToolbarBack.setVisibility(View.GONE);
                    cvToolbarRightIcon.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    ibtnToolbarRight.setVisibility(View.VISIBLE);
                    toolbarTitle.setText("活动内容");
                    toolbarTitle.setTextColor(Color.argb(255, 255, 255, 255));
                    top.setBackgroundColor(Color.argb(255, 64, 193, 172));
                }
            }
        });
    }

    /**
     * 解析Intent传递的参数
     */
    private void unpackIntent() {
        // Falls back to the query parameter id of the launching data URI, so a data string whose
        // query holds id=42 yields "42".
        activityId = getIntent().getStringExtra("id");
        if (activityId == null) {
            Uri dataUri = Uri.parse(getIntent().getDataString());
            activityId = dataUri.getQueryParameter("id");
        }
    }

    private void initTimber() {
        // When the countdown ends, the sign button is enabled, whatever enable flag the server
        // sent for it.
        tv_count_time.setOnDownTimerListener(new DownTimerView.TimeFinishListener() {
            @Override
            public void onTimeFinishClick() {
                if (btnSign != null) {
                    btnSign.setEnabled(true);
                }
            }
        });
    }

    private void getDetailData() {
        // The loading indicator is cleared in onFinish, which is separate from onResponse.
        showLoading();
        ActivityHttpManager.getActivityDetail(activityId, new HttpCallBack<ActivityDetail>(new TypeReference<ActivityDetail>() {
        }) {
            @Override
            public void onResponse(HttpResponse<ActivityDetail> response) {
                // If the data is null, nothing is drawn and the detail container keeps whatever
                // visibility it had, because only initView makes it visible.
                activityDetail = response.getData();
                if (activityDetail != null) {
                    // Stored but not read anywhere below.
                    isManager = activityDetail.isHaveManage();
                    isFocus = activityDetail.isFollowed();
                    initView();
                    // Each reload replaces the timer listener rather than stacking a new one.
                    initTimber();
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
                super.onFinish();
            }
        });
    }

    private void initView() {
        ll_activity_detail_container.setVisibility(View.VISIBLE);
        bannerLayout.setIndicatorMargin(15, 8);
        // Passing this routes banner taps to onClick, which opens the full-screen viewer.
        bannerLayout.setData(activityDetail.getBanner(), this);

        if (activityDetail.getCountDown() != null) {
            ll_count_desc.setVisibility(View.VISIBLE);
            // Cancelling first stops a reload from onActivityResult leaving the previous countdown
            // running alongside the new one.
            tv_count_time.cancelTimer();
            tv_count_time.startTimer(activityDetail.getCountDown().getTitle(), activityDetail.getCountDown().getTime());
            tvCountDesc.setText(StringUtils.nullToEmpty(activityDetail.getCountDown().getDesc()));
        } else {
            ll_count_desc.setVisibility(View.GONE);
        }


        // The layout must give this view a GradientDrawable background, or the cast fails; the
        // colour is then set at runtime.
        GradientDrawable browseCountBg = (GradientDrawable) tv_browse_count.getBackground();
        browseCountBg.setColor(ColorUtils.parseColor(activityDetail.getFollow().getBgColor()));

        // The number is kept separately so that follow toggles can do arithmetic on it, while the
        // label first shows the raw content text.
        followCount = NumberParser.toInt(activityDetail.getFollow().getContent());
        tv_browse_count.setAlpha(activityDetail.getFollow().getAlpha());
        tv_browse_count.setText(StringUtils.nullToEmpty(activityDetail.getFollow().getContent()));
        tv_activity_status.setText(StringUtils.nullToEmpty(activityDetail.getStatusDesc().getStatus()));
        tv_activity_status.setTextColor(ColorUtils.parseColor(activityDetail.getStatusDesc().getStatusColor()));
        tv_activity_status.setBorderColor(ColorUtils.parseColor(activityDetail.getStatusDesc().getStatusColor()));
        // The copy button appears only when the server sends one; its click copies activityId, not
        // the displayed title.
        if (activityDetail.getStatusDesc().getCopyBtn() != null) {
            tv_copy_id.setVisibility(View.VISIBLE);
            tv_copy_id.setText(StringUtils.nullToEmpty(
                    activityDetail.getStatusDesc().getCopyBtn().getTitle()));
            GradientDrawable tvCopyBg = (GradientDrawable) tv_copy_id.getBackground();
            tvCopyBg.setStroke(2, ColorUtils.parseColor(activityDetail.getStatusDesc().getCopyBtn().getBacColor()));
            tvCopyBg.setColor(ColorUtils.parseColor(activityDetail.getStatusDesc().getCopyBtn().getBacColor()));
            tv_copy_id.setTextColor(ColorUtils.parseColor(activityDetail.getStatusDesc().getCopyBtn().getTitleColor()));
            tv_copy_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copy();
                }
            });
        } else {
            tv_copy_id.setVisibility(View.GONE);
        }
        tv_activity_name.setText(StringUtils.nullToEmpty(activityDetail.getStatusDesc().getTitle()));
        tv_activity_descp.setText(StringUtils.nullToEmpty(activityDetail.getStatusDesc().getDesc()));

        //时间描述
        if (activityDetail.getTimeDesc() != null && activityDetail.getTimeDesc().size() > 0) {
            llTimeDesc.setVisibility(View.VISIBLE);
            // Clearing first lets a reload replace the rows rather than append duplicates; the
            // same holds for every section below.
            llTimeDesc.removeAllViews();
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            for (DescResult timeDesc : activityDetail.getTimeDesc()) {
                // One row per time entry, each with an icon, a title and a value.
                RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.activity_detail_time_desc_item, null);
                ImageView imageView = (ImageView) layout.findViewById(R.id.civ_icon);
                TextView key = (TextView) layout.findViewById(R.id.tv_key);
                TextView value = (TextView) layout.findViewById(R.id.tv_value);
                ImageLoader.load(imageView, timeDesc.getIcon());
                key.setText(StringUtils.nullToEmpty(timeDesc.getTitle()));
                value.setText(StringUtils.nullToEmpty(timeDesc.getValue()));
                llTimeDesc.addView(layout);
            }
        } else {
            llTimeDesc.setVisibility(View.GONE);
        }
        //活动描述
        if (activityDetail.getActivityDesc() != null && activityDetail.getActivityDesc().size() > 0) {
            llActivityDesc.setVisibility(View.VISIBLE);
            llActivityDesc.removeAllViews();
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            for (DescResult activityDesc : activityDetail.getActivityDesc()) {
                LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.activity_detail_vertical_desc_item, null);
                TextView key = (TextView) layout.findViewById(R.id.tv_key);
                TextView value = (TextView) layout.findViewById(R.id.tv_value);
                key.setText(StringUtils.nullToEmpty(activityDesc.getTitle()));
                value.setText(StringUtils.nullToEmpty(activityDesc.getValue()));
                llActivityDesc.addView(layout);
            }
        } else {
            llActivityDesc.setVisibility(View.GONE);
        }
        //奖励描述
        if (activityDetail.getAwardDesc() != null) {
            llAwardParent.setVisibility(View.VISIBLE);
            tv_award_title.setText(activityDetail.getAwardDesc().getTitle());
            llAwardChild.removeAllViews();
            if (activityDetail.getAwardDesc().getList() != null && activityDetail.getAwardDesc().getList().size() > 0) {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                for (AwardItem awardItem : activityDetail.getAwardDesc().getList()) {
                    LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.activity_detail_award_item, null);
                    ImageView imageView = (ImageView) layout.findViewById(R.id.civ_icon);
                    TextView value = (TextView) layout.findViewById(R.id.tv_value);
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader.load(imageView, awardItem.getIcon());
                    value.setText(awardItem.getDesc());
                    // The same left and bottom padding is applied on each pass, so its only effect
                    // is that the container gets it whenever at least one award exists.
                    llAwardChild.setPadding(((int) getResources().getDimension(R.dimen.margin_middle)), 0, 0, ((int) getResources().getDimension(R.dimen.margin_middle)));
                    llAwardChild.addView(layout);
                }
            } else {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.activity_detail_award_item, null);
                TextView value = (TextView) layout.findViewById(R.id.tv_value);
                ImageView imageView = (ImageView) layout.findViewById(R.id.civ_icon);
                imageView.setVisibility(View.GONE);
                value.setPadding(0, 0, 0, 0);
                value.setText(activityDetail.getAwardDesc().getEmptyHintText());
                llAwardChild.addView(layout);
            }

        } else {
            llAwardParent.setVisibility(View.GONE);
        }
        // Same pattern as awards, but every credit row is text only with zero padding, whether it
        // is an item or the empty hint.
        if (activityDetail.getCreditDesc() != null) {
            llCreditParent.setVisibility(View.VISIBLE);
            tv_credit_title.setText(StringUtils.nullToEmpty(activityDetail.getCreditDesc().getTitle()));
            llCreditChild.removeAllViews();
            if (activityDetail.getCreditDesc().getList() != null && activityDetail.getCreditDesc().getList().size() > 0) {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                for (CreditItem creditItem : activityDetail.getCreditDesc().getList()) {
                    LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.activity_detail_award_item, null);
                    TextView value = (TextView) layout.findViewById(R.id.tv_value);
                    value.setText(StringUtils.nullToEmpty(creditItem.getDesc()));
                    value.setPadding(0, 0, 0, 0);
                    llCreditChild.addView(layout);
                }
            } else {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.activity_detail_award_item, null);
                TextView value = (TextView) layout.findViewById(R.id.tv_value);
                value.setText(StringUtils.nullToEmpty(activityDetail.getCreditDesc().getEmptyHintText()));
                value.setPadding(0, 0, 0, 0);
                llCreditChild.addView(layout);
            }

        } else {
            llCreditParent.setVisibility(View.GONE);
        }
        //功能列表
        if (activityDetail.getFunList() != null && activityDetail.getFunList().size() > 0) {
            llFuctionList.setVisibility(View.VISIBLE);
            llFuctionList.removeAllViews();
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_detail_funcion_item, null);
            ImageView imageView = (ImageView) layout.findViewById(R.id.civ_icon);
            TextView key = (TextView) layout.findViewById(R.id.tv_join_status_key);
            TextView value = (TextView) layout.findViewById(R.id.tv_join_status_value);
            ImageLoader.load(imageView, activityDetail.getFunList().get(0).getIcon());
            key.setText(StringUtils.nullToEmpty(activityDetail.getFunList().get(0).getTitle()));
            value.setText(StringUtils.nullToEmpty(activityDetail.getFunList().get(0).getValue()));
            layout.setOnClickListener(new ActionViewClickListener(this, activityDetail.getFunList().get(0).getAction()));
            llFuctionList.addView(layout);
            for (int i = 1; i < activityDetail.getFunList().size(); i++) {
                LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_deatail_function_item, null);
                TextView title = (TextView) itemLayout.findViewById(R.id.tv_title);
                ImageView itemIcon = (ImageView) itemLayout.findViewById(R.id.civ_icon);
                ImageLoader.load(itemIcon, activityDetail.getFunList().get(i).getIcon());
                title.setText(StringUtils.nullToEmpty(activityDetail.getFunList().get(i).getTitle()));
                title.setOnClickListener(new ActionClickListener(this, activityDetail.getFunList().get(i).getAction()));
                llFuctionList.addView(itemLayout);
            }
        } else {
            llFuctionList.setVisibility(View.GONE);
        }

        //底部按钮
        btnSign.setText(StringUtils.nullToEmpty(activityDetail.getFunBtn().getTitle()));
        // The server decides whether the button starts enabled; the end of the countdown enables
        // it later.
        btnSign.setEnabled(activityDetail.getFunBtn().isEnable());

        btnSign.setOnClickListener(new ActionClickListener(this, activityDetail.getFunBtn().getAction()).setRepeat(1));
    }

    /**
     * 三点点击事件
     */
    public void topRight(View v) {
        List<PopupMenu.PopupMenuItem> menulList = new ArrayList<>();
        menulList.add(new PopupMenu.PopupMenuItem("0", "分享", R.drawable.ic_share));
        if (isFocus) {
            menulList.add(new PopupMenu.PopupMenuItem("1", "已关注", R.drawable.ic_focused));
        } else {
            menulList.add(new PopupMenu.PopupMenuItem("1", "关注", R.drawable.ic_focus));
        }
        menulList.add(new PopupMenu.PopupMenuItem("2", "举报", R.drawable.ic_report));
        PopupMenu.show(this, menulList, v, new PopupMenu.MenuClickListener() {
            @Override
            public void click(MenuIconItem menuIconItem) {
                switch (menuIconItem.getKey()) {
                    case "0":
                        // The share popup is created on first use and reused for later taps.
                        if (sharePop == null) {
                            sharePop = new SharePop(NewActivityDetailActivity.this, SharePop.Type.activity, activityId);
                        }
                        sharePop.show();
                        break;
                    case "1":
                        // Passes the current state only to pick the loading text; the success
                        // handler reads the field itself.
                        focus(isFocus);
                        break;
                    case "2":
                        toReport();
                        break;
                }
            }
        });
    }

    /**
     * The round buttons shown at or near the top of the page; clickTwo gives the solid-toolbar
     * pair the same two actions.
     */
    @OnClick({R.id.cv_toolbar_back, R.id.cv_toolbar_right_icon})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.cv_toolbar_back:  //返回
                finish();
                break;
            case R.id.cv_toolbar_right_icon:  //右边按钮
                topRight(v);
                break;
        }
    }

    @OnClick({R.id.iv_toolbar_back, R.id.ibtn_toolbar_right})
    public void clickTwo(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.ibtn_toolbar_right:
                topRight(v);
                break;
        }
    }

    /**
     * 去举报
     */
    private void toReport() {
        // Reads activityDetail, so it needs a finished load; it passes the initiator id, the
        // activity id, the title and the fixed type "3" as extras.
        Intent intent = new Intent(this, ReportActivity.class);
        //发起人id
        intent.putExtra("targetuserid", activityDetail.getInitiatorId());
        //对象id
        intent.putExtra("refid", activityId);
        intent.putExtra("name", activityDetail.getStatusDesc().getTitle());
        //对象类型
        intent.putExtra("targettype", "3");
        startActivity(intent);
    }

    /**
     * 关注/取消关注
     */
    private void focus(boolean isFocus) {
        // One endpoint serves both directions; the parameter shadows the field and only changes
        // the message shown while the request runs.
        if (isFocus) {
            LoadingDialogs.show(this, "取消关注");
        } else {
            LoadingDialogs.show(this, "关注中");
        }
        ActivityHttpRequest.focusActivity(activityId)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogs.dismiss();
                    }
                }).subscribe(new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse resultEntity) {
                // Only result code "0" changes local state: a follow raises the count from 10 to
                // 11, an unfollow lowers it from 10 to 9, and isFocus flips. Any other code shows
                // the server message and changes nothing.
                if ("0".equals(resultEntity.getResultCode())) {
                    ToastUtils.show(resultEntity.getResultMessage());
                    if (NewActivityDetailActivity.this.isFocus) {
                        NewActivityDetailActivity.this.isFocus = false;
                        followCount -= 1;
                        tv_browse_count.setText(StringUtils.nullToEmpty(String.valueOf(followCount)));
                    } else {
                        NewActivityDetailActivity.this.isFocus = true;
                        followCount += 1;
                        tv_browse_count.setText(StringUtils.nullToEmpty(String.valueOf(followCount)));
                    }
                } else {
                    ToastUtils.show(resultEntity.getResultMessage());
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any screen that returns RESULT_OK, whatever its requestCode, causes a full reload of the
        // detail, which rebuilds every section.
        if (resultCode == Activity.RESULT_OK) {
            getDetailData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the bindings made in onCreate before the activity is torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 复制活动id
     */
    private void copy() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(activityId);
        ToastUtils.show("活动ID已复制到剪贴板");
    }

    @Override
    public void onClick(View v) {
        // The tapped item carries its IBanner under the R.id.item tag; the detail view is hidden
        // and the picture viewer shown.
        IBanner iBanner = (IBanner) v.getTag(R.id.item);
        ll_activity_detail_container.setVisibility(View.GONE);
        fl_picture_show.setVisibility(View.VISIBLE);

        // Finds the tapped image's position by comparing URLs. With duplicate URLs the last match
        // wins, and with no match or a null URL the position stays 0.
        int item = 0;
        for (int i = 0; i < activityDetail.getBanner().size(); i++) {
            if (iBanner.getImageUrl() != null && iBanner.getImageUrl().equals(activityDetail.getBanner().get(i).getImageUrl())) {
                item = i;
            }
        }
        if (this.format == null) {
            this.format = new DecimalFormat("00");
        }
        // The counter is one-based and zero-padded; tapping the third of four banners shows
        // "03/04".
        tv_index.setText(String.format("%s/%s", this.format.format(item + 1), this.format.format(activityDetail.getBanner().size())));
        urls = new ArrayList<>();
        if (activityDetail.getBanner() != null && activityDetail.getBanner().size() > 0) {
            urls.clear();
            for (Banner banner : activityDetail.getBanner()) {
                urls.add(banner.getImageUrl());
            }
            // The adapter receives both containers so that it can switch between the viewer and
            // the detail view.
            vp_banner_pics.setAdapter(new TouchBannerImageAdapter(NewActivityDetailActivity.this, urls, ll_activity_detail_container, fl_picture_show));
            // Opens the pager on the tapped image rather than on the first one.
            vp_banner_pics.setCurrentItem(item);
        }
    }

    /**
     * Called through the generated binder's onPageSelected. The null check covers any page events
     * that arrive before the detail has loaded.
     */
    @OnPageChange(R.id.vp_banner_pics)
    void pageChange(int position) {
        if (activityDetail != null) {
            if (this.format == null) {
                this.format = new DecimalFormat("00");
            }
            // Keeps the counter in step with swipes; position 0 of 5 shows "01/05".
            tv_index.setText(String.format("%s/%s", this.format.format(position + 1), this.format.format(activityDetail.getBanner().size())));

        }
    }


    @Override
    public void onBackPressed() {
        // While the picture viewer is open, back closes it and restores the detail view instead of
        // leaving the screen.
        if (ll_activity_detail_container.getVisibility() != View.VISIBLE) {
            ll_activity_detail_container.setVisibility(View.VISIBLE);
            fl_picture_show.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
