/*
 * Shows one activity's detail screen. The id comes from the launching intent, and a three-tab
 * pager of overview, detail and trivia fragments is built around it. One top-data request then
 * fills the header, banners, countdown, status, follow and advisory areas, sign button and label
 * tags. A drag layout reports whether the upper part or the lower tab content is showing, and the
 * top bar switches between a transparent bar with round icons and a solid titled bar. Tapping a
 * banner swaps the content frame for a full-screen picture pager, and the back key swaps it back.
 * The right-hand buttons open a menu built from the loaded menu items, and a successful result
 * from a launched screen reloads the data.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.callback.ActionClickListener;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentMark;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.DragScrollDetailsLayout;
import com.alnerio.apps.qualitydev.component.widget.TagsLayout;
import com.alnerio.apps.qualitydev.component.widget.banner.BannerLayout;
import com.alnerio.apps.qualitydev.component.widget.banner.IBanner;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.activity.trivia.PublishTriviaActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.trivia.TriviaFragment;
import com.alnerio.apps.qualitydev.quality.activity.adapter.SlideFragmentPagerAdapter;
import com.alnerio.apps.qualitydev.quality.activity.adapter.TouchBannerImageAdapter;
import com.alnerio.apps.qualitydev.quality.activity.fragment.ActivityDetailFragment;
import com.alnerio.apps.qualitydev.quality.activity.fragment.ActivityOverViewFragment;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpManager;
import com.alnerio.apps.qualitydev.quality.activity.model.detail.Banner;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.ActivityDetailResult;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.FocusResult;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.MenuItemResult;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.StatusDesc;
import com.alnerio.apps.qualitydev.quality.report.activity.ReportActivity;
import com.alnerio.apps.qualitydev.utils.other.TabLayoutUtil;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;
import com.alnerio.apps.qualitydev.utils.pop.PopupMenu;
import com.alnerio.apps.qualitydev.utils.ui.DownTimerView;
import com.alnerio.apps.qualitydev.utils.ui.StatusBarUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab titles, matched by position to fragmentClasses, so both arrays must keep the same order
     * and length.
     */
    private static final String[] TAB_TITLE = {"概况", "详情", "花絮"};

    private String activityId;       //活动id
    private CircleImageView cvToolbarBack;
    private CircleImageView civGroupFlag;  //团队电子标示
    private CircleImageView civHelp;       //帮助
    private ImageButton cvToolbarRightIcon;  //top bar右上角
    private ImageButton ibToolbarRight;      // 整个页面右上角
    private ImageButton ivToolbarBack;       // 整个页面左上角
    private TextView tvCopyId;     //复制活动ID按钮
    private Button btnSign; //报名
    private LinearLayout llCountDesc;  //倒计时信息
    private TextView tvCountDesc; //倒计时说明
    private DownTimerView tvCountTime;  //倒计时控件
    private TextView tvActivityDesc;  //活动描述信息
    private TextView tvActivityId;    //活动ID
    private TextView tvActivityStatus;  //活动状态
    private TextView tvActivityName;    //活动名称
    private TextView toolbarTitle;   //概括界面显示的标题
    private View viewAdd;
    private BannerLayout bannerLayout; //Banner 控件
    private RelativeLayout rlTop;   //Top bar

    /**
     * Stays null until the first load succeeds; topRight shows nothing before then.
     */
    private List<MenuItemResult> menuItems;  //右上角的菜单项

    private ListPopWindow mPopWin;   //发布花絮的选项弹窗
    private TabLayout tabLayout;   //tab
    private ViewPager viewPager;   //activity_content的viewpage
    private DragScrollDetailsLayout dragContent;
    /**
     * Fragment classes handed to the pager adapter; index i is shown under TAB_TITLE[i].
     */
    private Class[] fragmentClasses = new Class[]{ActivityOverViewFragment.class, ActivityDetailFragment.class, TriviaFragment.class};

    private FrameLayout flActivityContent;   //包含activity_content的布局 主要用来切换显示
    private FrameLayout flPictureShow;       //显示banner大图的布局
    private ViewPager vpBannerPics;       //显示banner大图
    private TextView tvIndex;    //banner序号
    /**
     * Created on first use by onClick or pageChange and then shared; the "00" pattern pads to at
     * least two digits, so 3 prints as "03" and 12 as "12".
     */
    private NumberFormat indexFormat;     //序号格式化
    /**
     * Set from each successful load. Both onClick and pageChange read it to find a banner's
     * position and the total count.
     */
    private List<? extends Banner> banners;       //Banner bean
    /**
     * Reused list of image urls, cleared and refilled from banners each time the picture view
     * opens.
     */
    private List<String> urls;       //Banner 图片url
    private TextView tvFocusTitle;    //关注的文本
    private ImageView ivFocusIcon;    //关注的图标
    private ImageView ivCommentIcon;  //咨询icon
    private TextView tvCommentTitle;  //咨询title
    private FrameLayout flComment;    //咨询布局
    private TagsLayout dynamic_value;
    private LinearLayout ll_mark;
    private View view_mark;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_detail);
        // Binding happens after setContentView so the required views exist. It attaches the
        // toolbar, follow and banner-pager listeners that route to click and pageChange.
        ButterKnife.bind(this);
        // The id must be read before initTab and loadData, which both pass it on.
        unpackIntent();
        findView();
        initTab();
        loadData();
    }

    private void unpackIntent() {
        // The "id" extra wins. Only when it is missing is the "id" query parameter of the intent's
        // data URI used, which covers launches from a link.
        activityId = getIntent().getStringExtra("id");
        if (activityId == null) {
            activityId = Uri.parse(getIntent().getDataString()).getQueryParameter("id");
        }
    }

    private void findView() {
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        rlTop = (RelativeLayout) findViewById(R.id.top);
        cvToolbarBack = (CircleImageView) findViewById(R.id.cv_toolbar_back);
        ivToolbarBack = (ImageButton) findViewById(R.id.iv_toolbar_back);
        cvToolbarRightIcon = (ImageButton) findViewById(R.id.cv_toolbar_right_icon);
        ibToolbarRight = (ImageButton) findViewById(R.id.ibtn_toolbar_right);
        viewAdd = findViewById(R.id.view_add);
        bannerLayout = (BannerLayout) findViewById(R.id.banner_layout);
        tvCountDesc = (TextView) findViewById(R.id.tv_count_desc);
        tvCountTime = (DownTimerView) findViewById(R.id.tv_count_time);
        tvActivityDesc = (TextView) findViewById(R.id.tv_activity_desc);
        tvActivityId = (TextView) findViewById(R.id.tv_activity_id);
        tvActivityStatus = (TextView) findViewById(R.id.tv_activity_status);
        tvActivityName = (TextView) findViewById(R.id.tv_activity_name);
        llCountDesc = (LinearLayout) findViewById(R.id.ll_count_desc);
        tvCopyId = (TextView) findViewById(R.id.tv_copy_id);
        civGroupFlag = (CircleImageView) findViewById(R.id.civ_flag);
        civHelp = (CircleImageView) findViewById(R.id.civ_help_icon);
        btnSign = (Button) findViewById(R.id.btn_activity_detail_action);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        dragContent = (DragScrollDetailsLayout) findViewById(R.id.drag_content);
        flActivityContent = (FrameLayout) findViewById(R.id.fl_activity_content);
        flPictureShow = (FrameLayout) findViewById(R.id.fl_picture_show);
        vpBannerPics = (ViewPager) findViewById(R.id.vp_banner_pics);
        tvIndex = (TextView) findViewById(R.id.tv_index);
        tvFocusTitle = (TextView) findViewById(R.id.tv_focus_title);
        ivFocusIcon = (ImageView) findViewById(R.id.iv_focus_icon);
        flComment = (FrameLayout) findViewById(R.id.fl_comment);
        ivCommentIcon = (ImageView) findViewById(R.id.iv_comment_icon);
        tvCommentTitle = (TextView) findViewById(R.id.tv_comment_count);
        dynamic_value = (TagsLayout) findViewById(R.id.dynamic_value);
        view_mark = findViewById(R.id.view_mark);
        ll_mark = (LinearLayout) findViewById(R.id.ll_mark);
    }

    /**
     * 配置tab和fragment
     */
    private void initTab() {
        // The bundle holding the activity id is handed to the adapter together with the titles and
        // fragment classes.
        SlideFragmentPagerAdapter adapter = new SlideFragmentPagerAdapter(getSupportFragmentManager());
        Bundle bundle = new Bundle();
        bundle.putString("id", activityId);
        adapter.setData(TAB_TITLE, fragmentClasses);
        adapter.setBundle(bundle);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every tab's fragment alive from any selected tab,
        // so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // The status bar starts fully transparent over the top bar, matching the upper-part state
        // set below.
        StatusBarUtils.setStatusBarAlpha(this, 0, rlTop);

        // Posted so the indicator padding is applied after the tabs have been laid out.
        tabLayout.post(new Runnable() {  //tab下划线指示器
            @Override
            public void run() {
                TabLayoutUtil.setIndicatorPadding(tabLayout, 30, 30);
            }
        });
        dragContent.setOnSlideDetailsListener(new DragScrollDetailsLayout.OnSlideDetailsListener() {  //内容到达边界回调
            @Override
            public void onStatueChanged(DragScrollDetailsLayout.CurrentTargetIndex target) {
                // The upper part is showing: round back and menu icons over a transparent bar with
                // no title, and the status bar fully transparent.
                if (target == DragScrollDetailsLayout.CurrentTargetIndex.UPSTAIRS) { //概括
                    cvToolbarBack.setVisibility(View.VISIBLE);
                    cvToolbarRightIcon.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.GONE);
                    ibToolbarRight.setVisibility(View.GONE);
                    toolbarTitle.setText("");
                    rlTop.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    viewAdd.setVisibility(View.GONE);
                    StatusBarUtils.setStatusBarAlpha(ActivityDetailActivity.this, 0, rlTop);
                } else {            // 其他界面
                    StatusBarUtils.setStatusBarAlpha(ActivityDetailActivity.this, 255, rlTop);
                    StatusBarUtils.setStatusBarColor(ActivityDetailActivity.this, getResources().getColor(R.color.green), 255);
                    cvToolbarBack.setVisibility(View.GONE);
                    cvToolbarRightIcon.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    ibToolbarRight.setVisibility(View.VISIBLE);
                    toolbarTitle.setText("活动内容");
                    toolbarTitle.setTextColor(Color.WHITE);
                    rlTop.setBackgroundColor(Color.argb(255, 64, 193, 172));
                    viewAdd.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * 加载数据,重新加载
     */
    private void loadData() {

        // The type reference tells HttpCallBack to parse the payload as ActivityDetailResult. The
        // same call is reused to reload after onActivityResult.
        ActivityHttpManager.getActivityDetailTopData(activityId, new HttpCallBack(new TypeReference<ActivityDetailResult>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                ActivityDetailResult activityDetailResult = (ActivityDetailResult) response.getData();
                // A response without data leaves the screen as it is. banners is stored before
                // setData so banner taps can be resolved afterwards.
                if (activityDetailResult != null) {
                    banners = activityDetailResult.getBanners();
                    setData(activityDetailResult);
                    // The countdown finish listener is attached only after the timer has been
                    // started in setData.
                    initTimber();
                }

            }
        });
    }


    /**
     * 填充数据
     *
     * @param activityDetailResult
     */
    private void setData(ActivityDetailResult activityDetailResult) {
        // The content frame is made visible again on every load, including a reload that arrives
        // while the picture view is open.
        flActivityContent.setVisibility(View.VISIBLE);
        // The follow, advisory and function-button parts of the result are read without null
        // checks below, so the response must carry them.
        menuItems = activityDetailResult.getMoreFuncList();
        bannerLayout.setIndicatorMargin(15, 8);
        bannerLayout.setData(activityDetailResult.getBanners(), this);
        if (activityDetailResult.getCountDown() != null) {
            llCountDesc.setVisibility(View.VISIBLE);
            // Cancelling before starting keeps a reload from leaving the previous countdown
            // running next to the new one.
            tvCountTime.cancelTimer();
            tvCountTime.startTimer(activityDetailResult.getCountDown().getTitle(), activityDetailResult.getCountDown().getTime());
            tvCountDesc.setText(HtmlUtils.toSpanned(activityDetailResult.getCountDown().getDesc()));
        } else {
            tvCountTime.cancelTimer();
            llCountDesc.setVisibility(View.GONE);
        }
        buildStatus(activityDetailResult.getStatusDesc());

        tvFocusTitle.setText(HtmlUtils.toSpanned(activityDetailResult.getFollow().getTitle()));
        ImageLoader.load(ivFocusIcon, activityDetailResult.getFollow().getIcon());

        tvCommentTitle.setText(HtmlUtils.toSpanned(activityDetailResult.getAdvisory().getTitle()));
        ImageLoader.load(ivCommentIcon, activityDetailResult.getAdvisory().getIcon());
        flComment.setOnClickListener(new ActionClickListener(ActivityDetailActivity.this, activityDetailResult.getAdvisory().getAction()));
        btnSign.setText(HtmlUtils.toSpanned(activityDetailResult.getFunBtn().getTitle()));
        btnSign.setEnabled(activityDetailResult.getFunBtn().isEnable());
        // The button starts enabled only when the server says so. The countdown listener set in
        // initTimber can enable it later.
        btnSign.setOnClickListener(new ActionClickListener(ActivityDetailActivity.this, activityDetailResult.getFunBtn().getAction()).setRepeat(1));


        List<ComponentMark.SelectedItem> selectedItems = activityDetailResult.getActivityLabelList();
        // Old tags are cleared first so a reload does not duplicate them; one layout-params object
        // is shared by all new tags.
        dynamic_value.removeAllViews();
        // A null or empty label list hides both the mark divider and the label row.
        if (selectedItems != null && selectedItems.size() > 0) {

            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < selectedItems.size(); i++) {
                ComponentMark.SelectedItem item = selectedItems.get(i);
                TextView textView = new TextView(getActivity());
                textView.setText(item.getLabelname());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#40c1ac"));
                textView.setBackgroundResource(R.drawable.bg_unselete_mark);
                dynamic_value.addView(textView, params);
            }

            view_mark.setVisibility(View.VISIBLE);
            ll_mark.setVisibility(View.VISIBLE);

        } else {
            view_mark.setVisibility(View.GONE);
            ll_mark.setVisibility(View.GONE);
        }


    }

    /**
     * 活动状态view数据
     *
     * @param statusDesc
     */
    private void buildStatus(final StatusDesc statusDesc) {
        tvActivityStatus.setText(HtmlUtils.toSpanned(statusDesc.getStatus()));
        tvActivityStatus.setTextColor(ColorUtils.parseColor(statusDesc.getStatusTitleColor()));
        // The status label's background must be a GradientDrawable, because its fill color is
        // changed in place to the server-given color.
        GradientDrawable gradientDrawable = (GradientDrawable) tvActivityStatus.getBackground();
        gradientDrawable.setColor(ColorUtils.parseColor(statusDesc.getStatusBacColor()));

        // Without a copy button in the data the copy view is hidden. With one, its stroke and text
        // take the button's color.
        if (statusDesc.getCopyBtn() != null) {     //复制按钮
            tvCopyId.setVisibility(View.VISIBLE);
            tvCopyId.setText(HtmlUtils.toSpanned(statusDesc.getCopyBtn().getTitle()));
            GradientDrawable drawable = (GradientDrawable) tvCopyId.getBackground();
            drawable.setStroke(2, ColorUtils.parseColor(statusDesc.getCopyBtn().getColor()));
            tvCopyId.setTextColor(ColorUtils.parseColor(statusDesc.getCopyBtn().getColor()));
            tvCopyId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast text is read from statusDesc when tapped; copy puts the activity
                    // id, not this text, on the clipboard.
                    copy(statusDesc.getCopyBtn().getToastMsg());
                }
            });
        } else {
            tvCopyId.setVisibility(View.GONE);
        }


        tvActivityName.setText(HtmlUtils.toSpanned(statusDesc.getTitle()));
        tvActivityDesc.setText(HtmlUtils.toSpanned(statusDesc.getDesc()));
        tvActivityId.setText(HtmlUtils.toSpanned(statusDesc.getIdDesc()));

        // The team image and the help icon are each shown only when their url is present and
        // hidden otherwise.
        if (statusDesc.getTypeUrl() != null) {   //团队标识
            civGroupFlag.setVisibility(View.VISIBLE);
            ImageLoader.load(civGroupFlag, statusDesc.getTypeUrl());
        } else {
            civGroupFlag.setVisibility(View.GONE);
        }

        if (statusDesc.getHelpIcon() != null) {   //帮助图标
            civHelp.setVisibility(View.VISIBLE);
            ImageLoader.load(civHelp, statusDesc.getHelpIcon());
            civHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap with no help text does nothing, because showHelpDialog skips a null
                    // message.
                    showHelpDialog(statusDesc.getHelp());
                }
            });
        } else {
            civHelp.setVisibility(View.GONE);
        }
    }

    /**
     * 准备发布花絮 拍照或者选择
     */
    private void releaseTitbit() {
        // The popup is built once and reused on later calls.
        if (mPopWin == null) {
            List<String> list = new ArrayList<>();
            list.add("拍照");
            list.add("从相册选择");
            list.add("先跳过");
            mPopWin = new ListPopWindow(getActivity(), list, new ListPopWindow.OnItemSelectListener() {
                @Override
                public void sendTag(int index) {
                    Intent intent = new Intent(getActivity(), PublishTriviaActivity.class);
                    intent.putExtra("id", activityId);
                    // Choice 0 is sent as type "0", choice 1 as type "1", and any other choice,
                    // including the third entry, as type "2". The activity id always goes along.
                    if (index == 0) {
                        intent.putExtra("type", "0");
                    } else if (index == 1) {
                        intent.putExtra("type", "1");
                    } else {
                        intent.putExtra("type", "2");
                    }
                    startActivity(intent);

                }
            });
        }
        mPopWin.show();
    }

    /**
     * 设置报名时间倒计时完成的监听
     */
    private void initTimber() {
        // When the countdown ends, the sign button is enabled even if the server first sent it
        // disabled.
        tvCountTime.setOnDownTimerListener(new DownTimerView.TimeFinishListener() {
            @Override
            public void onTimeFinishClick() {
                if (btnSign != null) {
                    btnSign.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.iv_toolbar_back,
            R.id.ibtn_toolbar_right,
            R.id.cv_toolbar_back,
            R.id.cv_toolbar_right_icon,
            R.id.fl_focus})
    public void click(View view) {
        // Both back buttons close the screen and both right-hand buttons open the same menu, so
        // the top-bar state only decides which pair is visible.
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.ibtn_toolbar_right:

                topRight(view);

                break;
            case R.id.cv_toolbar_back:
                finish();
                break;
            case R.id.cv_toolbar_right_icon:

                topRight(view);

                break;
            case R.id.fl_focus:
                focus();
                break;

            default:
                break;
        }
    }

    /**
     * 关注或者取消关注
     */
    private void focus() {

        // The request toggles following on the server. The follow view and the toast come from the
        // response, so the screen changes only when data comes back.
        ActivityHttpManager.focusActivity(activityId, new HttpCallBack(new TypeReference<FocusResult>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                FocusResult focusResult = (FocusResult) response.getData();
                if (focusResult != null) {
                    updateFocusView(focusResult);
                    ToastUtils.show(focusResult.getToast());
                }
            }
        });
    }

    private void updateFocusView(FocusResult focusResult) {
        tvFocusTitle.setText(HtmlUtils.toSpanned(focusResult.getTitle()));
        ImageLoader.load(ivFocusIcon, focusResult.getIcon());

    }

    /**
     * 显示帮助图表帮助说明
     *
     * @param help
     */
    private void showHelpDialog(String help) {
        if (help != null) {
            DialogHelper.showNoButtonDialog(ActivityDetailActivity.this, "帮助说明", help, 3);
        }
    }

    /**
     * Each menu entry gets its list position as a string id, for example "0", "1", "2" for three
     * items, together with the loaded title, icon and action.
     */
    public void topRight(View view) {
        if (menuItems != null) {
            List<PopupMenu.PopMenuItem> list = new ArrayList<>();
            for (int i = 0; i < menuItems.size(); i++) {
                list.add(new PopupMenu.PopMenuItem(String.valueOf(i), menuItems.get(i).getTitle(), menuItems.get(i).getIcon(), menuItems.get(i).getAction()));
            }
            PopupMenu.show(this, list, view);
        }
    }

    /**
     * 打开ReportActivity
     */
    private void toReport(String title) {
        // Opens the report screen for this activity, passing the given title as its name.
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("refid", activityId);
        intent.putExtra("name", title);
        intent.putExtra("targettype", "3");
        startActivity(intent);
    }

    /**
     * 复制活动id
     *
     * @param message
     */
    private void copy(String message) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The activity id is copied. message only chooses the toast, falling back to a fixed
        // confirmation when it is null.
        clipboardManager.setText(activityId);
        if (message != null) {
            ToastUtils.show(message);
        } else {
            ToastUtils.show("活动ID已复制到剪切板");
        }

    }

    /**
     * Banner taps arrive here because setData registered this activity as the banner layout's
     * listener.
     */
    @Override
    public void onClick(View v) {
        if (banners != null && !banners.isEmpty()) {
            // The tapped banner is stored as a tag under R.id.item, and its position is found with
            // indexOf, so it must equal an element of banners.
            IBanner tag = (IBanner) v.getTag(R.id.item);
            int index = banners.indexOf(tag);
            flActivityContent.setVisibility(View.GONE);
            flPictureShow.setVisibility(View.VISIBLE);
            // Example: tapping the third of five banners gives index 2, so the label reads "03/05"
            // and the pager opens on page 2.
            if (index != -1) {
                if (indexFormat == null) {
                    indexFormat = new DecimalFormat("00");
                }
                tvIndex.setText(String.format("%s/%s", indexFormat.format(index + 1), indexFormat.format(banners.size())));
                if (urls == null) {
                    urls = new ArrayList<>();
                }
                urls.clear();
                for (Banner b : banners) {
                    urls.add(b.getImageUrl());
                }
                TouchBannerImageAdapter adapter = null;
                if (adapter == null) {
                    // The adapter also receives both frames along with the url list.
                    adapter = new TouchBannerImageAdapter(this, urls, flActivityContent, flPictureShow);
                }
                vpBannerPics.setAdapter(adapter);
                vpBannerPics.setCurrentItem(index);
            }

        }
    }

    @OnPageChange(R.id.vp_banner_pics)
    void pageChange(int pageIndex) {
        if (banners != null) {
            if (indexFormat == null) {
                indexFormat = new DecimalFormat("00");
            }
            tvIndex.setText(String.format("%s/%s", indexFormat.format(pageIndex + 1), indexFormat.format(banners.size())));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result reloads the top data; the request code is not checked, so any
        // screen started from here that returns OK triggers the reload.
        if (resultCode == RESULT_OK) {
            loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases what ButterKnife.bind attached in onCreate.
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the full-screen picture view and restores the content. Only
        // a press made while the picture view is not shown leaves the screen.
        if (flPictureShow.getVisibility() == View.VISIBLE) {
            flActivityContent.setVisibility(View.VISIBLE);
            flPictureShow.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }
}
