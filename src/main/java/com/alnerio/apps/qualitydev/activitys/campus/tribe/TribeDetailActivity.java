/*
 * Shows a tribe's detail screen: a header, four tabs, a comment counter, and a footer with a
 * follow checkbox and an action button. onCreate reads the tribe id and start tab from the intent,
 * binds the views, registers on RxBus and loads the tribe. The loaded body is kept in tribeData,
 * and the rendering and permission checks (isAdmin, isCharger, join status) read it, so they need
 * it to be set first. Results from the edit and management screens replace tribeData and redraw
 * the screen, while a comment result bumps the local count. The menu, join, quit and dismiss
 * actions call HttpRequest and report their outcome through toasts.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.base.BaseActivity;
import com.alnerio.apps.qualitydev.fragments.index.activity.ActivityContentFragment;
import com.alnerio.apps.qualitydev.fragments.index.tribe.TribeMemberFragment;
import com.alnerio.apps.qualitydev.fragments.index.tribe.TribeMessageFragment;
import com.alnerio.apps.qualitydev.fragments.index.tribe.TribeProfileFragment;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe04.Tribe04Response;
import com.alnerio.apps.qualitydev.utils.common.AuthLevelIcons;
import com.alnerio.apps.qualitydev.utils.common.ChoiceFlagUtil;
import com.alnerio.apps.qualitydev.utils.common.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.popup.MenuPopup;
import com.alnerio.apps.qualitydev.utils.popup.SharePopup;
import com.alnerio.apps.qualitydev.utils.ui.ToastUtils;
import com.alnerio.apps.qualitydev.views.LoadingDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 部落详情
 */
public class TribeDetailActivity extends BaseActivity {
    @Bind(R.id.tv_comment_count)
    TextView tvCommentCount;
    @Bind(R.id.tab_tribe_detail)
    TabLayout tab_tribe_detail;
    @Bind(R.id.vp_tribe_detail)
    ViewPager vp_tribe_detail;
    @Bind(R.id.toolbar_title)//头部显示的名称
            TextView toolbar_title;


    /*======================================== Tab页面信息 ======================================*/
    Class[] fragmentClasses = {TribeProfileFragment.class, TribeMemberFragment.class, ActivityContentFragment.class, TribeMessageFragment.class};
    /**
     * Titles in the same order as fragmentClasses; unpackIntent limits tabIndex to 0..3 so it
     * stays within these four entries.
     */
    static final String[] TAB_TITLE = new String[]{"资料", "成员", "活动", "留言板"};

    /*======================================== 头部信息 ======================================*/
    @Bind(R.id.civ_logo)//头像
            CircleImageView civ_logo;
    @Bind(R.id.iv_auth_level)//认证等级
            ImageView iv_auth_level;
    @Bind(R.id.tv_name)//名字
            TextView tv_name;
    @Bind(R.id.tv_member_count)//成员信息
            TextView tv_member_count;
    @Bind(R.id.tv_remarks)//描述
            TextView tv_remarks;

    /*======================================== 底部工具栏 ======================================*/
    @Bind(R.id.cb_footer_focus)//是否关注
            CheckBox cb_footer_focus;
    @Bind(R.id.tv_action)//操作按钮
            TextView tv_action;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_EDIT_PROFILE = 1;
    public static final int REQUEST_CODE_MANAGEMENT = 2;
    public static final int REQUEST_CODE_COMMENT = 3;

    TribeDetailActivity mThis;

    /*======================================== 获取的值 =========================================*/
    String tribeid; //部落id
    Tribe04Response.Body tribeData; //此部落的信息
    /**
     * Tab selected on load, taken from the intent extra "tabIndex"; out-of-range values fall back
     * to 0.
     */
    private int tabIndex = 0; //跳转 页码
    /**
     * Seeded from the server's commentcount and raised by one for each RESULT_OK that comes back
     * from the comment screen.
     */
    int commentCount = 0;   //部落的留言信息

    /*======================================== 定义好的类型 ======================================*/
    private SharePopup sharePop;    //分享信息

    /**
     * 点击关注后
     */
    private Subscription tribeFocusSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribe_detail);
        mThis = this;
        //获取部落的id
        unpackIntent();

        //用bufferknife来binding
        ButterKnife.bind(this);

        // Built after unpackIntent so the share popup receives the intent's tribe id.
        // ButterKnife.bind must come before initData because the load callbacks write into the
        // bound views.
        sharePop = new SharePopup(mThis, SharePopup.ShareType.tribe, tribeid);
        // Registering lets alphaFactorChange receive "tribe_detail_header_factor" events;
        // onDestroy unregisters.
        RxBus.get().register(this);
        initData();
    }

    /**
     * <!-- 头部返回按钮的点击 -->
     */
    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    /**
     * <!-- 头部菜单的点击 -->  显示菜单的点击的内容
     */
    @OnClick(R.id.toolbar_right)
    void showMenu(View view) {

        // tribeData stays null until the detail load succeeds, and until then a menu click does
        // nothing.
        if (tribeData != null) {

            List<MenuPopup.MenuItem> items = new ArrayList<>();
            // Menu ids are 0 QR code, 1 quit, 2 dismiss and 3 report. Only joined members
            // (joinstatus "2") get a quit or dismiss entry, and the creator gets dismiss instead
            // of quit. For example, a joined member with roletype "2" sees ids 0, 1 and 3.
            items.add(new MenuPopup.MenuItem(0, "二维码"));
            //如果是已经加入了的
            if ("2".equals(tribeData.getJoinstatus())) {
                //是创建者 可以解散部落
                if (isCharger()) {
                    items.add(new MenuPopup.MenuItem(2, "解散部落"));
                } else
                    //其他成员则显示退出
                    items.add(new MenuPopup.MenuItem(1, "退出部落"));
            }
            items.add(new MenuPopup.MenuItem(3, "举报"));

            //菜单项的点击事件
            MenuPopup.show(this, items, view, pop -> {
                // Only ids 1 and 2 start a request; ids 0 and 3 reach pop.close() alone.
                switch ((int) pop.id) {
                    case 1:
                        quitTribe();
                        break;
                    case 2:
                        dismissTribe();
                        break;
                }
                pop.close();
            });
        }
    }

    /**
     * 解散部落的信息
     */
    final void dismissTribe() {
        // The loading dialog is dismissed in both the response lambda and the error lambda.
        LoadingDialog.show(this, getString(R.string.operating));
        //执行解散部落的操作
        HttpRequest.dismissTribe(tribeid)
                .c(response -> {
                    LoadingDialog.dismiss();
                    if (response != null) {
                        // Retflag 0 means the tribe was dismissed, so the screen closes. Any other
                        // flag shows the server's message and leaves the screen open, and a null
                        // response only dismisses the dialog.
                        if (response.getHead().getRetflag() == 0) {
                            ToastUtils.show(getApplicationContext(), "解散成功");
                            finish();
                        } else {
                            ToastUtils.show(getApplicationContext(), response.getHead().getMessage());
                        }
                    }
                })
                .g(throwable -> {
                    LoadingDialog.dismiss();
                    ToastUtils.show(getApplicationContext(), getString(R.string.request_error));

                });
    }

    /**
     * Follows the same flow as dismissTribe, but with the quit request. On retflag 0 it shows a
     * toast and closes the screen, any other flag shows the server message, and an error shows
     * request_error.
     */
    final void quitTribe() {
        LoadingDialog.show(this, getString(R.string.operating));
        //退出部落
        HttpRequest.quitTribe(tribeid)
                .c(response -> {
                    LoadingDialog.dismiss();
                    if (response != null) {
                        if (response.getHead().getRetflag() == 0) {
                            ToastUtils.show(getApplicationContext(), "退出成功");
                            finish();
                        } else {
                            ToastUtils.show(getApplicationContext(), response.getHead().getMessage());
                        }
                    }
                })
                .g(throwable -> {
                    LoadingDialog.dismiss();
                    ToastUtils.show(getApplicationContext(), getString(R.string.request_error));

                });
    }


    /**
     * 部落数据加载
     **/
    private void initData() {
        LoadingDialog.show(mThis, null);
        // A null body shows a toast and closes the screen. A request error only shows a toast,
        // which leaves the screen open with tribeData still null.
        HttpRequest.getTribeDetail(tribeid).c(body -> {
            LoadingDialog.dismiss();
            if (body != null) {
                tribeData = body;
                fillData();
            } else {
                ToastUtils.show(getApplicationContext(), "加载数据失败");
                finish();
            }
        }).g(throwable -> {
            LoadingDialog.dismiss();
            ToastUtils.show(getApplicationContext(), getString(R.string.request_error));
        });
    }

    /**
     * 根据部落的信息值来填充
     */
    final void fillData() {
        // Status "2" marks a dissolved tribe, and in that case the screen shows a toast and
        // finishes before any view is filled.
        if (tribeData != null) {
            //如果该部落被解散的则
            if ("2".equals(tribeData.getStatus())) {  // 部落已解散
                ToastUtils.show(mThis, "该部落已解散");
                finish();
                return;
            }
            //部落头像
            Glide.with(this)
                    .load(tribeData.getLogopath())
                    .c(R.anim.popup_fade_enter)
                    .d(R.mipmap.ic_default_tribe)
                    .j(R.mipmap.ic_default_tribe)
                    .a(civ_logo);
            //部落的等级认证标志
            iv_auth_level.setImageResource(AuthLevelIcons.getIconRes(tribeData.getAuthlevel()));
            //部落的名字
            tv_name.setText(tribeData.getName());
            //部落成员的参与者信息
            tv_member_count.setText(String.format(Locale.CHINA, "成员%d / 粉丝%d", ChoiceFlagUtil.toInt(tribeData.getJoincount()), ChoiceFlagUtil.toInt(tribeData.getFocuscount())));
            //部落的名字
            toolbar_title.setText(tribeData.getName());
            //部落的描述
            tv_remarks.setText(tribeData.getDescription());
            //如果有权限的话显示编辑图标
            tv_remarks.setCompoundDrawablesWithIntrinsicBounds(0, 0, isAdmin() ? R.mipmap.ic_edit : 0, 0);
            //部落的留言个数
            if (!TextUtils.isEmpty(tribeData.getCommentcount())) {
                // commentCount only changes when the server sends a non-empty string, so an empty
                // value keeps the previous count (0 on first load).
                commentCount = ChoiceFlagUtil.toInt(tribeData.getCommentcount());
            }
            // Both read tribeData, which is why they sit inside the null check, while initTab
            // below runs regardless.
            initComment();
            initFooter();
        }
        initTab();//部落的tab
    }

    /**
     * 留言信息的填充
     */
    private void initComment() {
        // Below 1 the label shows the plain comment word, above 999 it is capped at "999+", and
        // otherwise the number is shown. For example, 1000 shows "999+" and 42 shows "42".
        if (commentCount < 1) {

            tvCommentCount.setText("评论");
        } else if (commentCount > 999) {
            tvCommentCount.setText("999+");

        } else {
            tvCommentCount.setText(String.valueOf(commentCount));

        }
    }

    /**
     * 初始化底部工具栏
     */
    private void initFooter() {
        // Drops any previous checkbox subscription first, because fillData can run again after
        // edit or management results; this way only one subscription is kept.
        SubscriptionUtils.unsubscribe(tribeFocusSubscription);
        boolean focus = ChoiceFlagUtil.toBoolean(tribeData.getFocusflag());
        // The checkbox and its label are set from focusflag before the chain below is built.
        cb_footer_focus.setChecked(focus);
        setFocusCheckText(focus);

        //关注按钮的状态变化
        tribeFocusSubscription = RxCompoundButton.e(cb_footer_focus).d(500, TimeUnit.MILLISECONDS)
                .a(AndroidSchedulers.mainThread())
                .j(isCheck -> {
                    setFocusCheckText(isCheck);
                })
                .l(isCheck -> {
                    //调用关注  或者取消关注
                    if (isCheck) {
                        return HttpRequest.focusTribe(tribeid);
                    } else {
                        return HttpRequest.unfocusTribe(tribeid);
                    }
                })
                .b(response -> {
                    // On retflag 0 the server message is shown. Otherwise the server message (or
                    // request_error when the response is null) is shown, and the label is set from
                    // the inverse of the checkbox's current state.
                    if (response != null && response.getHead().getRetflag() == 0) {
                        ToastUtils.show(getApplicationContext(), response.getHead().getMessage());
                    } else {
                        if (response != null) {
                            ToastUtils.show(getApplicationContext(), response.getHead().getMessage());
                        } else {
                            ToastUtils.show(getApplicationContext(), getString(R.string.request_error));
                        }
                        setFocusCheckText(!cb_footer_focus.isChecked());
                    }
                });


        //重置底部的按钮显示
       resetButtonDisplay();
    }

    /**
     * 重置底部的按钮显示
     */
    final void resetButtonDisplay() {
        // Admins get the manage label and the button's enabled state is left as it is. For
        // everyone else the button is disabled first and re-enabled only for join status "0" or
        // "3", which allow applying. Status "1" shows applying and "2" shows joined, while any
        // other value leaves the previous text with the button disabled.
        if (isAdmin()) {
            tv_action.setText(R.string.manage_tribe);
        } else {
            tv_action.setEnabled(false);

            switch (tribeData.getJoinstatus()) { // 我加入部落的状态

                case "0":
                case "3":
                    tv_action.setText(R.string.apply_join);
                    tv_action.setEnabled(true);
                    break;
                case "1":
                    tv_action.setText(R.string.applying);
                    break;
                case "2":
                    tv_action.setText(R.string.has_joined);
                    break;
            }
        }
    }

    /**
     * 判断该用户是否 能编辑  部落管理员权限
     */
    private boolean isAdmin() {
        // Roletype "1" (the creator, per isCharger) and "2" both count as admin; tribeData must be
        // set before this is called.
        return "1".equals(tribeData.getRoletype()) || "2".equals(tribeData.getRoletype());
    }

    /**
     * 是否是创建者
     **/
    private boolean isCharger() {
        return "1".equals(tribeData.getRoletype());
    }

    /**
     * 编辑部落
     */
    @OnClick(R.id.tv_remarks)
    public void editInfo() {
        // Non-admins get no response when they click the description. Admins open the editor with
        // the whole tribeData, and its result comes back under REQUEST_CODE_EDIT_PROFILE.
        if (isAdmin()) {
            Intent intent = new Intent(this, TribeProfileEditActivity.class);
            intent.putExtra("tribeInfo", tribeData);
            startActivityForResult(intent, REQUEST_CODE_EDIT_PROFILE);
        }
    }

    final void setFocusCheckText(boolean isChecked) {
        cb_footer_focus.setText(isChecked ? "已关注" : "+关注");
    }

    /**
     * @Description: 解析 intent 参数
     */
    private void unpackIntent() {
        //获取界面传过来的值
        tribeid = getIntent().getStringExtra("tribeid");
        // Defaults to 0 when the extra is absent, and values outside 0..3 reset to 0; for example,
        // 4 or -1 both open the first tab.
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
        if (tabIndex > 3 || tabIndex < 0) {
            tabIndex = 0;
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters from RxBus and drops the checkbox subscription before super, so later bus
        // events and follow responses are no longer delivered to this screen.
        RxBus.get().unregister(this);
        SubscriptionUtils.unsubscribe(tribeFocusSubscription);
        super.onDestroy();
    }

    /**
     * 初始化或刷新 tab 页面
     */
    private void initTab() {
        // The first call creates the adapter; later calls, made after edit or management results,
        // reuse the existing one.
        if (vp_tribe_detail.getAdapter() == null) {
            vp_tribe_detail.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager()));
        } else {
            vp_tribe_detail.getAdapter().c();
        }
        // Because this runs on every call, each refresh returns to the tab requested by the
        // intent.
        vp_tribe_detail.setCurrentItem(tabIndex);
        tab_tribe_detail.setupWithViewPager(vp_tribe_detail);
    }

    /**
     * @param alphaFactor 获取RXBBUS 数据变化
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("tribe_detail_header_factor")})
    public void alphaFactorChange(Float alphaFactor) {
        // The alpha value from the bus is applied to the toolbar title only.
        toolbar_title.setAlpha(alphaFactor);
    }

    /**
     * 部落的申请查看  底部行动 的查看
     */
    @OnClick(R.id.tv_action)
    public void action() {
        // Admins open the management screen. For other users, joinrule "3" only shows a toast, and
        // any other rule sends a join request. Both success and failure show the server's message.
        if (isAdmin()) {     //管理员 进行 部落管理
            Intent intent = new Intent(this, TribeManagementActivity.class);
            intent.putExtra("tribeInfo", tribeData);
            startActivityForResult(intent, REQUEST_CODE_MANAGEMENT);

        } else if ("3".equals(tribeData.getJoinrule())) {

            ToastUtils.show(mThis, "该部落暂时不接收加入申请");
        } else {     //申请加入部落
            LoadingDialog.show(mThis, getString(R.string.operating));
            HttpRequest.joinTribe(tribeid)
                    .c(response -> {
                        LoadingDialog.dismiss();
                        if (response != null) {

                            if (response != null && response.getHead().getRetflag() == 0) {
                                ToastUtils.show(getApplicationContext(), response.getHead().getMessage());
                            } else {
                                ToastUtils.show(getApplicationContext(), response.getHead().getMessage());
                            }
                        }
                    })
                    .g(throwable -> {
                        LoadingDialog.dismiss();
                        ToastUtils.show(getApplicationContext(), getString(R.string.request_error));

                    });
        }
    }

    /**
     * 处理编辑、管理和留言页面的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_EDIT_PROFILE:
                if (resultCode == RESULT_OK) {
                    // The updated tribe comes back in "tribeInfo" and is read only on RESULT_OK;
                    // it replaces tribeData and fillData redraws the screen.
                    tribeData = data.getParcelableExtra("tribeInfo");
                    fillData();
                    vp_tribe_detail.getAdapter().c();
                }
                break;

            case REQUEST_CODE_MANAGEMENT:
                if (resultCode == RESULT_OK) {
                    tribeData = data.getParcelableExtra("tribeInfo");
                    fillData();
                    vp_tribe_detail.getAdapter().c();
                }
                break;
            case REQUEST_CODE_COMMENT:  //留言提交
                if (resultCode == RESULT_OK) {
                    // The count rises by one without a reload from the server; for example, 999
                    // becomes 1000 and shows "999+". This case has no break, so control continues
                    // into default and super.onActivityResult runs as well.
                    commentCount++;
                    initComment();
                }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 分享
     */
    @OnClick(R.id.fl_share)
    void share() {
        // sharePop was built in onCreate with the intent's tribe id.
        sharePop.show();
    }

    @OnClick(R.id.fl_comment)
    public void comment() {   //留言
        // The tribe id is sent as "refid", and REQUEST_CODE_COMMENT brings the result back so the
        // count can be raised.
        Intent intent = new Intent(this, LeaveMessageActivity.class);
        intent.putExtra("refid", tribeid);
        startActivityForResult(intent, REQUEST_CODE_COMMENT);
    }
}
