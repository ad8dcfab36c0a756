/*
 * Shows a user's home page. On creation it fetches profile info for the user id passed in the
 * launching Intent. The reply fills the collapsing header (avatar, name, school, signature, edit
 * button, score grid) and builds one pager page for each tab type it recognizes. The app bar's
 * collapse state controls the toolbar title and background. When editing is allowed, tapping the
 * avatar opens a camera or gallery chooser; the image comes back through onActivityResult, is
 * cropped and uploaded, and its URL is saved as the new avatar. The edit button either runs a
 * server-supplied action, whose successful result reloads the whole page, or sends a follow
 * request and restyles itself from the reply.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.listener.ActionViewClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.callback.ActionClickListener;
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
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.utils.other.NumberUtils;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.other.TabLayoutUtil;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class NewHomePageActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout top;

    private AppBarLayout abl_header_container;

    private Toolbar toolbar;

    private ImageButton toolbar_back;

    private TextView toolbar_title;

    private ImageButton toolbar_code;

    private CircleImageView civ_avar;

    private TextView tv_name;

    private TextView tv_school_name;

    private TextView tv_remarks;

    private TextView tv_edit_profile;

    private TextView tv_edit_backgroud;

    private FixGridLayout fgl_score;

    private TabLayout tab_view;

    private ViewPager vpHomepageDetail;

    /**
     * Kept parallel to pageTabs: index i in both lists always describes the same pager page, and
     * the adapter reads both by position.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private List<Tab> pageTabs = new ArrayList<>();

    /**
     * Bumped on every tab rebuild and packed into the adapter's item ids, so fragments from an
     * earlier build are never matched to the new pages.
     */
    private long pageGeneration = 0;

    /**
     * Last profile loaded from the server. It stays null until the first reply arrives, so the
     * collapsed toolbar shows an empty title before then.
     */
    private HomePageInfo info;

    private ListPopWindow mPopWin;

    private ImageCropper cropUtil ;

    /**
     * Request code handed to the server-driven edit action. A matching RESULT_OK in
     * onActivityResult reloads the page.
     */
    private static final int EDIT_CODE = 0x11;

    /**
     * Set only by initTopView when the avatar is editable. It must be set before initTabView runs,
     * because the dream tab copies it into its arguments at build time.
     */
    private boolean canEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_page);

        // Created before any click can happen, because the avatar chooser and onActivityResult
        // both use it.
        cropUtil= new ImageCropper(NewHomePageActivity.this);

        findView();

        // The header and tabs stay empty until this asynchronous request answers and initTopView
        // runs.
        loadMineInfo();
    }

    private String getHomePageUserId() {
        // The profile owner's id comes from the "id" extra. It is null if the launcher did not set
        // one, and it is reused for the follow request and every tab fragment.
        return getIntent().getStringExtra("id");
    }

    private void findView() {
        abl_header_container = (AppBarLayout) findViewById(R.id.abl_header_container);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar_back = (ImageButton) findViewById(R.id.toolbar_back);

        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        toolbar_code = (ImageButton) findViewById(R.id.toolbar_code);

        civ_avar = (CircleImageView) findViewById(R.id.civ_avar);

        tv_name = (TextView) findViewById(R.id.tv_name);

        tv_school_name = (TextView) findViewById(R.id.tv_school_name);

        tv_remarks = (TextView) findViewById(R.id.tv_remarks);

        tv_edit_profile = (TextView) findViewById(R.id.tv_homepage_edit_profile);

        tv_edit_backgroud = (TextView) findViewById(R.id.tv_edit_backgroud);

        fgl_score = (FixGridLayout) findViewById(R.id.fgl_mine_score);

        tab_view = (TabLayout) findViewById(R.id.tab);

        vpHomepageDetail = (ViewPager) findViewById(R.id.vp_homepage_detail);

        top = (RelativeLayout) findViewById(R.id.rl_top);

        toolbar_back.setOnClickListener(this);

        abl_header_container.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The expanded and idle states look the same, with a transparent bar and no title.
                // Only the fully collapsed state shows the name on the toolbar colour, so the
                // header text is never duplicated while it is visible.
                if (state == State.EXPANDED) {
                    //展开状态

                    toolbar_title.setText("");
                    toolbar_back.setImageResource(R.drawable.ic_white_back);
                    toolbar_code.setImageResource(R.drawable.ic_mine_code_whrite);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else if (state == State.COLLAPSED) {
                    //折叠状态

                    toolbar_title.setText(info == null ? "" : StringUtils.nullToEmpty(info.getName()));
                    toolbar_title.setTextColor(ColorUtils.getColor(NewHomePageActivity.this, R.color.white));
                    toolbar_back.setImageResource(R.drawable.ic_white_back);
                    toolbar_code.setImageResource(R.drawable.ic_mine_code_whrite);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar));
                } else if (state == State.IDLE) {
                    //中间状态

                    toolbar_title.setText("");
                    toolbar_back.setImageResource(R.drawable.ic_white_back);
                    toolbar_code.setImageResource(R.drawable.ic_mine_code_whrite);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
    }

    private void initTopView(HomePageInfo info){
        //二维码图标
        if (info.isQRcode()){
            toolbar_code.setVisibility(View.VISIBLE);
            toolbar_code.setOnClickListener(this);
        } else {
            toolbar_code.setVisibility(View.GONE);
        }

        //头像
        ImageLoader.display(civ_avar,info.getAvatar());
        // The avatar stays non-clickable unless the server marks it editable. This also decides
        // the canEdit flag later passed to the dream tab.
        if (info.isAvatarCanEdit()){
            civ_avar.setOnClickListener(this);
            canEdit = true;
        }

        //姓名
        tv_name.setText(StringUtils.nullToEmpty(info.getName()));

        //学校
        tv_school_name.setText(StringUtils.nullToEmpty(info.getSchool()));

        //个人签名
        tv_remarks.setText(StringUtils.nullToEmpty(info.getIntroduce()));

        //编辑个人信息样式
        if (info.getEditBgColor() == null || info.getEditBgAlpha() == null){
            tv_edit_profile.setBackground(ColorUtils.getDrawable(getActivity(),R.drawable.bg_stroke_radius));
        } else{
            tv_edit_profile.setBackground(ColorUtils.getDrawable(getActivity(),R.drawable.bg_stroke_radius_solid));
            // The cast assumes the solid drawable resource inflates to a GradientDrawable, which
            // is what allows setColor to be called on it.
            GradientDrawable background = (GradientDrawable) tv_edit_profile.getBackground();
            background.setColor(ColorUtils.parseColor(info.getEditBgColor()));
            try{
                // Alpha comes as a 0 to 1 fraction and is scaled to 0 to 255 with truncation. For
                // example, "0.5" gives 127.5, which becomes 127. A parse failure is printed and
                // leaves the colour at full opacity.
                background.setAlpha((int)(NumberUtils.toFloat(info.getEditBgAlpha()) * 255));
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        tv_edit_backgroud.setText(StringUtils.nullToEmpty(info.getEditTitle()));
        tv_edit_profile.setText(StringUtils.nullToEmpty(info.getEditTitle()));

        //编辑个人信息事件
        if (info.getEditAction() == null){
            tv_edit_profile.setOnClickListener(this);
        }else {
            tv_edit_profile.setOnClickListener(new ActionClickListener(NewHomePageActivity.this, info.getEditAction()).setRepeat(EDIT_CODE));
        }

        //分数列表
        if (info.getList() != null && info.getList().size() > 0){
            buildScore(info.getList(), fgl_score);
        }

        // Must run after canEdit has been decided above, since the dream tab reads it.
        initTabView(info.getFunctionList());
    }

    private Bundle getBundle(int type, String uid){
        // Every tab fragment receives its tab type under "type" and the page owner's id under
        // "id".
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("id", uid);
        return args;
    }

    private void initTabView(final List<Tab>tabs){
        if (tabs == null){
            return;
        }

        // A rebuild after a reload discards the previous pages and titles before the generation
        // counter moves on.
        if (fragments != null){
            fragments.clear();
            pageTabs.clear();
        }
        pageGeneration++;

        for (Tab tab : tabs){
            // Only types 0 to 3 produce a page. Any other type adds no fragment, and the size
            // check below then skips its title too, so the two lists stay aligned.
            if (tab.getType() == 0){
                HomePageActivityFragment activityFragment = new HomePageActivityFragment();
                activityFragment.setArguments(getBundle(tab.getType(), getHomePageUserId()));
                fragments.add(activityFragment);
            } else if (tab.getType() == 1){
                HomePageTribeFragment homePageTribeFragment = new HomePageTribeFragment();
                homePageTribeFragment.setArguments(getBundle(tab.getType(), getHomePageUserId()));
                fragments.add(homePageTribeFragment);
            } else if (tab.getType() == 2){
                HomePageAchieveFragment homePageAchieveFragment = new HomePageAchieveFragment();
                homePageAchieveFragment.setArguments(getBundle(tab.getType(), getHomePageUserId()));
                fragments.add(homePageAchieveFragment);
            } else if (tab.getType() == 3){
                HomePageDreamFragment homePageDreamFragment = new HomePageDreamFragment();
                Bundle bundle = getBundle(tab.getType(), getHomePageUserId());
                bundle.putBoolean("canEdit", canEdit);
                homePageDreamFragment.setArguments(bundle);
                fragments.add(homePageDreamFragment);
            }
            // A title is added only when this iteration appended a fragment. For example, tabs of
            // type 0, 7 and 2 yield two pages titled from the first and third tabs.
            if (fragments.size() > pageTabs.size()) pageTabs.add(tab);
        }

        // The limit is based on the raw tab count, so all built pages are kept alive rather than
        // recreated on swipe.
        vpHomepageDetail.setOffscreenPageLimit(tabs.size() - 1);

        // The adapter is created once and reads the shared lists live. Later rebuilds only notify
        // it.
        if (vpHomepageDetail.getAdapter() == null) {
            vpHomepageDetail.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public long getItemId(int position) {
                    // FragmentPagerAdapter tags fragments in the FragmentManager by this id.
                    // Putting the generation in the high 32 bits makes ids unique per build. For
                    // example, generation 2 at position 1 gives 2·2^32+1 = 8589934593, so no stale
                    // fragment from generation 1 is reattached.
                    return (pageGeneration << 32) + position;
                }

                @Override
                public int getItemPosition(Object object) {
                    // Reporting every page as gone makes notifyDataSetChanged drop all current
                    // pages and request them again through getItem.
                    return POSITION_NONE;
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return pageTabs.get(position).getTitle();
                }
            });
        } else {
            vpHomepageDetail.getAdapter().notifyDataSetChanged();
        }

        // Rebinding after each rebuild regenerates the tab strip from getPageTitle, so the tab
        // labels match the new page list.
        tab_view.setupWithViewPager(vpHomepageDetail);

        // Posted so the padding is applied after the TabLayout has created and laid out its tab
        // views.
        tab_view.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtil.setTabPadding(NewHomePageActivity.this.tab_view, 10, 10);
            }
        });
    }

    //网络交互
    private void loadMineInfo(){
        // Called at start-up and again after a successful edit. A null payload leaves the current
        // header untouched.
        HomePageManager.getHomePageInfo(getHomePageUserId(), new HttpCallBack<HomePageInfo>(new TypeReference<HomePageInfo>(){}){
            @Override
            public void onResponse(HttpResponse response) {
                info = (HomePageInfo) response.getData();
                if (info != null){
                    initTopView(info);
                }
            }
        });
    }

    //分数列表
    private void buildScore(List<Score> scoreList, FixGridLayout gridLayout){
        if (scoreList == null || scoreList.isEmpty()){
            return;
        }

        // Old cells are cleared first, so a reload replaces the scores instead of appending to
        // them.
        gridLayout.removeAllViews();
        initGridLayoutSize(scoreList.size(), gridLayout);

        for (Score score : scoreList){
            // Each score becomes one cell with its description as title and its value as content.
            // Tapping the cell runs that score's own action.
            View view = LayoutInflater.from(this).inflate(R.layout.homepage_grid_text_title,gridLayout,false);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(StringUtils.nullToEmpty(score.getDesc()));
            TextView content = (TextView) view.findViewById(R.id.content);
            content.setText(StringUtils.nullToEmpty(score.getValue()));
            view.setOnClickListener(new ActionViewClickListener(NewHomePageActivity.this,score.getAction()));
            gridLayout.addView(view);
        }
    }

    private void initGridLayoutSize(int listSize, FixGridLayout mGridLayout){
        int screenWidth = ScreenUtils.getScreenWidth((Context) NewHomePageActivity.this);
        // unknown screen width: fall back to a fixed cell width
        int cellWidth = screenWidth == 0 ? 1080 : screenWidth / listSize;
        int cellHeight = getDimen(R.dimen.homepage_scere_height);
        mGridLayout.setCellWidth(cellWidth);
        mGridLayout.setCellHeight(cellHeight);
    }

    private void initFocusView(UserFocus focus){
        // Driven by the follow reply. Only the button label and background change; the rest of the
        // header keeps the last loaded profile.
        tv_edit_profile.setText(StringUtils.nullToEmpty(focus.getEditTitle()));
        tv_edit_backgroud.setText(StringUtils.nullToEmpty(focus.getEditTitle()));

        if (focus.getEditBgColor() == null || focus.getEditBgAlpha() == null){
            tv_edit_profile.setBackground(ColorUtils.getDrawable(getActivity(),R.drawable.bg_stroke_radius));
        } else{
            tv_edit_profile.setBackground(ColorUtils.getDrawable(getActivity(),R.drawable.bg_stroke_radius_solid));
            GradientDrawable background = (GradientDrawable) tv_edit_profile.getBackground();
            background.setColor(ColorUtils.parseColor(focus.getEditBgColor()));
            try{
                // Same fraction-to-0-to-255 scaling as the header: "0.2" becomes 51. A parse
                // failure is printed and leaves full opacity.
                background.setAlpha((int)(NumberUtils.toFloat(focus.getEditBgAlpha()) * 255));
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the QR branch builds an Intent. The other branches act directly, and the null check
        // below then skips starting an activity.
        Intent intent = null;
        switch(v.getId()){
            case R.id.toolbar_back:
                finish();
                break;

            case R.id.civ_avar:
                // The chooser is built on first use and reused on later taps.
                if (mPopWin == null){
                    List mAllWayList = Arrays.asList("拍照","从相册选择");
                    mPopWin = new ListPopWindow(NewHomePageActivity.this, mAllWayList, new ListPopWindow.OnItemSelectListener() {
                        @Override
                        public void sendTag(int tag) {
                            // Tag 0 is the first entry, taking a photo, which needs an SD card.
                            // Any other tag opens the gallery.
                            if (tag == 0){
                                if (DeviceUtils.hasSdCard()){
                                    cropUtil.takePhoto();
                                } else {
                                    ToastUtils.show("未找到SD卡");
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
                intent = new Intent(NewHomePageActivity.this, MineScanActivity.class);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    private void doAttention() {
        // The follow request targets the page owner. Its reply restyles the edit button, and a
        // null payload leaves the button unchanged.
        HomePageManager.focus(getHomePageUserId(), new HttpCallBack<UserFocus>(new TypeReference<UserFocus>(){}) {
            @Override
            public void onResponse(HttpResponse response) {
                UserFocus user = (UserFocus) response.getData();
                if (user != null){
                    initFocusView(user);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A successful edit reloads the profile, which rebuilds the header and starts a new
            // tab generation.
            case EDIT_CODE:
                if (resultCode == RESULT_OK){
                    loadMineInfo();
                }
                break;

            // 拍照
            case 2560:
                // The captured photo's Uri is read back from cropUtil rather than from the result
                // Intent, and is passed on to cropping.
                if (resultCode == RESULT_OK) {
                    Uri uri = cropUtil.getCameraUri();
                    cropUtil.crop(uri, 1, 1, 200, 200);
                }
                break;

            // 相册
            case 2561:
                // The gallery result carries the chosen image in data. Both a null Intent and a
                // cancelled result are ignored.
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    cropUtil.crop(uri, 1, 1, 200, 200);
                }
                break;

            // 裁剪
            case 2562:
                if (resultCode == RESULT_OK) {
                    // A successful crop uploads the file cropUtil wrote. Cancelling at any step
                    // leaves the avatar unchanged.
                    File file = cropUtil.getCropFile();
                    uploadImg(file);
                }
                break;

            default:
                // Any other request code, including the ones that fragments start, goes to the
                // base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void uploadImg(File file) {
        showLoading();
        // Only the last emitted pack is used. The loading indicator is dismissed on both the
        // success path and the error path.
        HttpRequest.newUploadPick(file).last().subscribe(new Action1<UploadPack>() {

            @Override
            public void call(UploadPack uploadPack) {
                dismissLoading();
                // The uploaded image's URL is passed on to be saved as the avatar. The header
                // image is not changed until the server accepts it.
                String url = uploadPack.getImage().getUrl();
                modifyAvatar(url);
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                dismissLoading();
                ToastUtils.show("上传失败");
            }
        });
    }

    private void modifyAvatar(final String url){
        HomePageManager.modifyAvatar(url, new HttpCallBack<Object>(new TypeReference<Object>() {}) {
            @Override
            public void onResponse(HttpResponse response) {
                // Once the server accepts the change, the header image and the locally cached user
                // are both updated with the new URL, so other screens reading UserInfo see the new
                // avatar.
                ImageLoader.display(civ_avar, url);
                User user = UserInfo.getUser();
                user.setAvatar(url);
                UserInfo.updateUser(user);
            }
        });
    }
}
