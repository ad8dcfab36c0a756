/*
 * Shows a user's home page: it loads the profile for the intent's "id" extra, then fills the
 * collapsing header, the score grid and a tabbed pager of fragments, and lets the viewer follow
 * the user or replace the avatar. onCreate binds views and calls loadMineInfo, whose callback
 * stores info and runs initTopView; initTopView sets canEdit before it calls initTabView, which
 * reads that flag for the type 3 tab. Changing the avatar is a chain: tapping the avatar opens a
 * two-item pop list, and onActivityResult crops the image returned under request code 2560 or
 * 2561. It uploads the file returned under code 2562, and modifyAvatar then updates the view and
 * the stored user. The pager adapter is created once and reads the shared fragments, shownTabs and
 * pageGeneration fields, so a later rebuild only refills them.
 */
package com.alnerio.apps.qualitydev.quality.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.listener.ActionViewClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.callback.ActionClickListener;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.FixGridLayout;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.common.UploadPack;
import com.alnerio.apps.qualitydev.quality.homepage.behavior.AppBarStateChangeListener;
import com.alnerio.apps.qualitydev.quality.homepage.fragment.HomePageAchieveFragment;
import com.alnerio.apps.qualitydev.quality.homepage.fragment.HomePageActivityFragment;
import com.alnerio.apps.qualitydev.quality.homepage.fragment.HomePageDreamFragment;
import com.alnerio.apps.qualitydev.quality.homepage.fragment.HomePageTribeFragment;
import com.alnerio.apps.qualitydev.quality.homepage.http.HomePageManager;
import com.alnerio.apps.qualitydev.quality.homepage.model.HomePageInfo;
import com.alnerio.apps.qualitydev.quality.homepage.model.Score;
import com.alnerio.apps.qualitydev.quality.homepage.model.Tab;
import com.alnerio.apps.qualitydev.quality.homepage.model.UserFocus;
import com.alnerio.apps.qualitydev.quality.mine.social.activity.MineScanActivity;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.other.DeviceUtils;
import com.alnerio.apps.qualitydev.utils.other.ImageCropper;
import com.alnerio.apps.qualitydev.utils.other.NumberUtils;
import com.alnerio.apps.qualitydev.utils.other.ResourceUtils;
import com.alnerio.apps.qualitydev.utils.other.TabLayoutUtil;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * 新的个人主页
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Handed to the edit action's listener through setRepeat; onActivityResult reloads the profile
     * when this request code returns RESULT_OK.
     */
    private static final int EDIT_CODE = 17;

    private AppBarLayout ablHeaderContainer;
    private Toolbar toolbar;
    private ImageButton toolbarBack;
    private TextView toolbarTitle;
    private ImageButton toolbarCode;
    private CircleImageView civAvatar;
    private TextView tvName;
    private TextView tvSchoolName;
    private TextView tvRemarks;
    private TextView tvEditProfile;
    private TextView tvEditBackground;
    private FixGridLayout fglScore;
    private TabLayout tabView;
    private ListPopWindow mPopWin;
    private ViewPager vpHomepageDetail;
    /**
     * Kept index-aligned with shownTabs: fragment i belongs to tab i, and the adapter serves both
     * by position.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private final List<Tab> shownTabs = new ArrayList<>();
    /**
     * Raised on every tab rebuild and mixed into getItemId, so FragmentPagerAdapter looks up new
     * fragment tags instead of reattaching fragments from an earlier build.
     */
    private long pageGeneration = 0;
    /**
     * Last profile received; null until the first response, and read by the collapsed toolbar to
     * show the name.
     */
    private HomePageInfo info;
    private ImageCropper cropUtil;

    /**
     * Becomes true once a profile allows avatar editing and stays so; passed to the type 3 tab as
     * "canEdit".
     */
    private boolean canEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_page);
        cropUtil = new ImageCropper(this);
        findView();
        loadMineInfo();

    }

    /**
     * Returns null if the intent has no "id" extra; the same value is sent with the profile load,
     * every tab's arguments and the follow request.
     */
    private String getHomePageUserId() {
        return getIntent().getStringExtra("id");
    }

    private void findView() {
        ablHeaderContainer = (AppBarLayout) findViewById(R.id.abl_header_container);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarBack = (ImageButton) findViewById(R.id.toolbar_back);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarCode = (ImageButton) findViewById(R.id.toolbar_code);
        civAvatar = (CircleImageView) findViewById(R.id.civ_avar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvSchoolName = (TextView) findViewById(R.id.tv_school_name);
        tvRemarks = (TextView) findViewById(R.id.tv_remarks);

        tvEditProfile = (TextView) findViewById(R.id.tv_homepage_edit_profile);
        tvEditBackground = (TextView) findViewById(R.id.tv_edit_backgroud);
        fglScore = (FixGridLayout) findViewById(R.id.fgl_mine_score);

        tabView = (TabLayout) findViewById(R.id.tab);
        vpHomepageDetail = (ViewPager) findViewById(R.id.vp_homepage_detail);

        toolbarBack.setOnClickListener(this);

        // Only the collapsed state shows a title and the toolbar color. Expanded and in-between
        // states clear the title and make the toolbar transparent. All three states use the same
        // icons.
        ablHeaderContainer.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    toolbarTitle.setText("");
                    toolbarBack.setImageResource(R.drawable.ic_white_back);
                    toolbarCode.setImageResource(R.drawable.ic_mine_code_whrite);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    toolbarTitle.setText(info != null ? HtmlUtils.toSpanned(info.getName()) : "");
                    toolbarTitle.setTextColor(ResourceUtils.getColor(HomePageActivity.this, R.color.white));
                    toolbarBack.setImageResource(R.drawable.ic_white_back);
                    toolbarCode.setImageResource(R.drawable.ic_mine_code_whrite);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar));
                } else if (state == State.IDLE) {
                    //中间状态
                    toolbarTitle.setText("");
                    toolbarBack.setImageResource(R.drawable.ic_white_back);
                    toolbarCode.setImageResource(R.drawable.ic_mine_code_whrite);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });


    }

    private void initTopView(HomePageInfo info) {
        // The QR button gets its click listener only when the profile allows it; otherwise it is
        // hidden.
        if (info.isQRcode()) {
            toolbarCode.setVisibility(View.VISIBLE);
            toolbarCode.setOnClickListener(this);
        } else {
            toolbarCode.setVisibility(View.GONE);
        }
        ImageLoader.load(civAvatar, info.getAvatar());
        // Without avatar edit rights the avatar has no listener, so the photo menu cannot open.
        if (info.isAvatarCanEdit()) {
            civAvatar.setOnClickListener(this);
            canEdit = true;
        }
        tvName.setText(HtmlUtils.toSpanned(info.getName()));
        tvSchoolName.setText(HtmlUtils.toSpanned(info.getSchool()));
        tvRemarks.setText(HtmlUtils.toSpanned(info.getIntroduce()));


        // A filled background needs both a color and an alpha; if either is null the plain stroke
        // background is used.
        if (info.getEditBgColor() != null && info.getEditBgAlpha() != null) {
            tvEditProfile.setBackground(ResourceUtils.getDrawable(getActivity(), R.drawable.bg_stroke_radius_solid));
            GradientDrawable drawable = (GradientDrawable) tvEditProfile.getBackground();
            drawable.setColor(ColorUtils.parseColor(info.getEditBgColor()));
            try {
                // The alpha string is read as a fraction and scaled to 0–255, e.g. "0.5" gives
                // (int)127.5 = 127; any exception is printed and the color already set stays.
                drawable.setAlpha((int) (NumberUtils.toFloat(info.getEditBgAlpha()) * 255));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvEditProfile.setBackground(ResourceUtils.getDrawable(getActivity(), R.drawable.bg_stroke_radius));
        }
        tvEditProfile.setText(HtmlUtils.toSpanned(info.getEditTitle()));
        // With an edit action, the click goes to that action and its result returns under
        // EDIT_CODE; without one, onClick treats the tap as a follow request.
        if (info.getEditAction() != null) {
            tvEditProfile.setVisibility(View.VISIBLE);
            tvEditProfile.setOnClickListener(new ActionClickListener(HomePageActivity.this, info.getEditAction()).setRepeat(EDIT_CODE));
        } else {
            tvEditProfile.setOnClickListener(this);
        }

        // An empty or null score list leaves the grid as it was.
        if (info.getList() != null && info.getList().size() > 0) {
            buildScore(info.getList(), fglScore);
        }

        // Must stay after the canEdit assignment above, because the type 3 tab copies canEdit into
        // its arguments.
        initTabView(info.getFunctionList());
    }

    /**
     * Arguments for each tab fragment: its tab type and the viewed user's id.
     */
    private Bundle getBundle(int type, String userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", userId);
        return bundle;
    }

    private void initTabView(final List<Tab> tabs) {
        // A null tab list leaves the pager and its tabs unchanged.
        if (tabs != null) {
            if (fragments != null) {
                fragments.clear();
            }
            shownTabs.clear();
            pageGeneration++;
            // Types other than 0–3 add no fragment. Their tabs are left out of shownTabs, so
            // titles and fragments stay aligned.
            for (Tab tab : tabs) {
                if (tab.getType() == 0) {
                    HomePageActivityFragment activityFragment = new HomePageActivityFragment();
                    activityFragment.setArguments(getBundle(tab.getType(), getHomePageUserId()));
                    fragments.add(activityFragment);
                } else if (tab.getType() == 1) {
                    HomePageTribeFragment tribeFragment = new HomePageTribeFragment();
                    tribeFragment.setArguments(getBundle(tab.getType(), getHomePageUserId()));
                    fragments.add(tribeFragment);
                } else if (tab.getType() == 2) {
                    HomePageAchieveFragment achieveFragment = new HomePageAchieveFragment();
                    achieveFragment.setArguments(getBundle(tab.getType(), getHomePageUserId()));
                    fragments.add(achieveFragment);
                } else if (tab.getType() == 3) {
                    HomePageDreamFragment dreamFragment = new HomePageDreamFragment();
                    Bundle bundle = getBundle(tab.getType(), getHomePageUserId());
                    bundle.putBoolean("canEdit", canEdit);
                    dreamFragment.setArguments(bundle);
                    fragments.add(dreamFragment);
                }
                // True only when this pass added a fragment; e.g. types [0, 5, 2] give two
                // fragments and shownTabs holds the first and third tabs.
                if (fragments.size() > shownTabs.size()) {
                    shownTabs.add(tab);
                }
            }

            // Counts every tab from the server, skipped ones included; e.g. 4 tabs keep 3 pages
            // alive. An empty list gives -1, which ViewPager raises to its default of 1.
            vpHomepageDetail.setOffscreenPageLimit(tabs.size() - 1);

            // The adapter is created once and reads shownTabs and fragments. Later calls only
            // refill them and notify it.
            if (vpHomepageDetail.getAdapter() == null) {
                vpHomepageDetail.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        // The generation fills the upper 32 bits; e.g. generation 2, position 1
                        // gives 2·2^32 + 1 = 8589934593.
                        return (pageGeneration << 32) + position;
                    }

                    @Override
                    public int getItemPosition(Object object) {
                        // Reports every page as gone, so notifyDataSetChanged drops all current
                        // pages and asks getItem for the new fragments.
                        return POSITION_NONE;
                    }

                    @Override
                    public int getCount() {
                        return shownTabs.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return shownTabs.get(position).getTitle();
                    }
                });
            } else {
                vpHomepageDetail.getAdapter().notifyDataSetChanged();
            }
            // Runs on every rebuild so the tab titles are read again from shownTabs.
            tabView.setupWithViewPager(vpHomepageDetail);

            // Posted so the indicator change runs after the tab strip has been laid out.
            tabView.post(new Runnable() {
                @Override
                public void run() {
                    TabLayoutUtil.setIndicator(tabView, 10, 10);
                }
            });
        }
    }

    /**
     * Runs on create and again after an edit returns OK; each response replaces info and rebuilds
     * the header, scores and tabs, while null data changes nothing.
     */
    private void loadMineInfo() {
        HomePageManager.getHomePageInfo(getHomePageUserId(), new HttpCallBack(new TypeReference<HomePageInfo>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                info = (HomePageInfo) response.getData();
                if (info != null) {
                    initTopView(info);
                }
            }
        });
    }

    /**
     * Clears the old cells, sizes the grid, then inflates one cell per score with its description,
     * its value and a click that runs the score's action.
     */
    private void buildScore(List<Score> scores, FixGridLayout gridLayout) {
        if (scores != null && !scores.isEmpty()) {
            gridLayout.removeAllViews();
            initGridLayoutSize(scores.size(), gridLayout);
            for (Score score : scores) {
                View sView;
                sView = LayoutInflater.from(this).inflate(R.layout.homepage_grid_text_title,
                        gridLayout, false);
                ((TextView) sView.findViewById(R.id.title)).setText(HtmlUtils.toSpanned(score.getDesc()));
                ((TextView) sView.findViewById(R.id.content)).setText(HtmlUtils.toSpanned(score.getValue()));
                sView.setOnClickListener(new ActionViewClickListener(HomePageActivity.this, score.getAction()));
                gridLayout.addView(sView);
            }
        }
    }

    /**
     * Each cell is the screen width divided by the score count, e.g. 1080 px and 4 scores give 270
     * px. A reported width of 0 falls back to 1080 per cell. Callers pass a non-empty list, so
     * size is never 0 here.
     */
    private void initGridLayoutSize(int size, FixGridLayout gridLayout) {
        int width = ScreenUtils.getScreenWidth((Context) this);
        int defWidth = width == 0 ? 1080 : width / size;
        int defHeight = getDimen(R.dimen.homepage_scere_height);
        gridLayout.setCellWidth(defWidth);
        gridLayout.setCellHeight(defHeight);
    }

    /**
     * Applies the follow response: both edit texts get its title, and the background follows the
     * same color and alpha rule as initTopView. Click handlers are left as they were.
     */
    private void initFocusView(UserFocus focus) {
        tvEditProfile.setText(HtmlUtils.toSpanned(focus.getEditTitle()));
        tvEditBackground.setText(HtmlUtils.toSpanned(focus.getEditTitle()));
        if (focus.getEditBgColor() != null && focus.getEditBgAlpha() != null) {
            tvEditProfile.setBackground(ResourceUtils.getDrawable(getActivity(), R.drawable.bg_stroke_radius_solid));
            GradientDrawable drawable = (GradientDrawable) tvEditProfile.getBackground();
            drawable.setColor(ColorUtils.parseColor(focus.getEditBgColor()));
            try {
                drawable.setAlpha((int) (NumberUtils.toFloat(focus.getEditBgAlpha()) * 255));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvEditProfile.setBackground(ResourceUtils.getDrawable(getActivity(), R.drawable.bg_stroke_radius));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the QR button sets an intent; it is started after the switch.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.civ_avar:
                // The photo menu is built once and reused on later taps.
                if (mPopWin == null) {
                    List<String> strings = Arrays.asList("拍照", "从相册选择");
                    mPopWin = new ListPopWindow(this, strings, new ListPopWindow.OnItemSelectListener() {

                        @Override
                        public void sendTag(int tag) {
                            // Tag 0 is the first item (take photo), which needs an SD card; any
                            // other tag opens the gallery.
                            if (tag == 0) {
                                if (DeviceUtils.hasSdCard()) {
                                    cropUtil.takePhoto();
                                } else {
                                    ToastUtils.showError("未找到SD卡");
                                }
                            } else {
                                cropUtil.pickFromGallery();
                            }
                        }
                    });
                }
                mPopWin.show();
                break;
            case R.id.tv_homepage_edit_profile:
                doAttention();
                break;
            case R.id.toolbar_code:
                intent = new Intent(HomePageActivity.this, MineScanActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }

    }

    /**
     * Sends a follow request for the viewed user; non-null data refreshes the edit button's text
     * and background.
     */
    private void doAttention() {
        HomePageManager.focus(getHomePageUserId(), new HttpCallBack(new TypeReference<UserFocus>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                UserFocus focus = (UserFocus) response.getData();
                if (focus != null) {
                    initFocusView(focus);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 2560 and 2561 both lead to a crop, 2562 uploads the cropped file, and every other
        // code goes to the base class.
        switch (requestCode) {
            case EDIT_CODE:
                if (resultCode == RESULT_OK) {
                    loadMineInfo();
                }
                break;
            case 2560:
                if (resultCode == RESULT_OK) {  //通过照相获取图片
                    // The photo's Uri comes from the cropper, so the result intent is not read
                    // here.
                    Uri u = cropUtil.getCameraUri();
                    cropUtil.crop(u, 1, 1, 200, 200);
                }
                break;

            case 2561:
                // A gallery result needs a returned intent to supply the picked image's Uri.
                if (resultCode == RESULT_OK && data != null) {//通过相册获取图片
                    Uri u = data.getData();
                    cropUtil.crop(u, 1, 1, 200, 200);
                }
                break;
            case 2562:
                if (resultCode == RESULT_OK) {
                    File file = cropUtil.getCropFile();
                    uploadImg(file);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void uploadImg(File file) {
        // Both subscriber paths dismiss the loading view.
        showLoading();
        // last() keeps only the final upload emission; if the stream completes with none, RxJava
        // reports an error and the failure toast shows.
        HttpRequest.newUploadPick(file)
                .last()
                .subscribe(new Action1<UploadPack>() {
                    @Override
                    public void call(UploadPack uploadPack) {
                        dismissLoading();
                        // The uploaded image URL is passed on to save as the new avatar.
                        String url = uploadPack.getImage().getUrl();
                        modifyAvatar(url);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoading();
                        ToastUtils.showError("上传失败");
                    }
                });
    }

    /**
     * When the save callback's onResponse fires, the new avatar is shown and written into the
     * locally stored user, so other screens reading UserInfo see the new URL.
     */
    private void modifyAvatar(final String url) {
        HomePageManager.modifyAvatar(url, new HttpCallBack(new TypeReference<Object>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                ImageLoader.load(civAvatar, url);
                User user = UserInfo.getUser();
                user.setAvatar(url);
                UserInfo.updateUser(user);
            }
        });
    }


}
