/*
 * Acts as the home screen. A user who is not logged in is sent to the intro screen (first run) or
 * the login screen, and the activity finishes. A logged-in user gets four tab fragments, held by a
 * FragmentSwitcher and driven by a bottom tab bar. Launch and new intents can pick a tab through a
 * "page" extra and hand a "key" extra to it. The discover badge can be turned on by a bus message,
 * by onResume, or by the badge request sent at creation.
 */
package com.alnerio.apps.qualitydev.quality.home.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.push.PushManager;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.todolist.PublicBadge;
import com.alnerio.apps.qualitydev.quality.activity.model.todolist.manager.TodoListManager;
import com.alnerio.apps.qualitydev.quality.home.fragment.HomeCampusFragment;
import com.alnerio.apps.qualitydev.quality.home.fragment.HomeDiscoverFragment;
import com.alnerio.apps.qualitydev.quality.home.fragment.HomeMineFragment;
import com.alnerio.apps.qualitydev.quality.home.fragment.HomeScheduleFragment;
import com.alnerio.apps.qualitydev.quality.home.ui.HomeTabs;
import com.alnerio.apps.qualitydev.quality.login.activity.IntroActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.LoginActivity;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.other.AppUpdater;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.ui.FragmentSwitcher;

//主入口MainActivity
public class MainActivity extends BaseActivity {

    //底部导航控件
    @Bind(R.id.home_tabs)
    HomeTabs tabs;

    //碎片类
    private final Class[] mTabFragmentClassArr = new Class[] { HomeCampusFragment.class, HomeScheduleFragment.class,
            HomeDiscoverFragment.class, HomeMineFragment.class };
    //碎片切换器
    private FragmentSwitcher mFragmentSwitcher;
    /**
     * Becomes true only once the activity is registered on RxBus, so onDestroy never unregisters
     * an instance that took the not-logged-in path.
     */
    private boolean registerFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //未登录
        if (!UserInfo.getIsLogin()) {
            //APP首次运行检测
            if(!UserInfo.isIntroShown()){
                //未检测
                startActivity(new Intent(this, IntroActivity.class));
                // finish() does not end onCreate. The method falls through without setting a
                // layout, binding views or registering, so tabs stays null for this instance.
                finish();
            } else {
                //已检测
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
        else {
            //初始化控件
            setContentView(R.layout.activity_main);
            // Binding has to follow setContentView so home_tabs exists, and initView reads tabs
            // right after it.
            ButterKnife.bind(this);
            // Registering lets receiveMessage get "rec_message" events. The flag set next is what
            // onDestroy checks before unregistering.
            RxBus.get().register(this);
            registerFlag = true;
            initView();

            //获取未读量
            getUnreadCount();

        }

    }

    //导航初始化
    private void initView(){
        mFragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), mTabFragmentClassArr, R.id.fl_container);
        // Tab 0, the campus fragment, is shown before any intent is handled.
        mFragmentSwitcher.showFragment(0);

        //底部导航监听
        tabs.setOnFootSelectedListener(new HomeTabs.OnFootSelectedListener() {
            @Override
            public void onFootSelected(int index) {
                // The index reported by the tab bar is also the position in mTabFragmentClassArr.
                mFragmentSwitcher.switchToFragment(index);
            }
        });

        //处理数据
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent data) {
        // Intents delivered to the running activity go through the same routing as the launch
        // intent, so they can switch tabs too.
        super.onNewIntent(data);

        //处理数据
        handleIntent(data);

    }

    //处理数据
    private void handleIntent(Intent data) {
        if (data != null) {
            String page = data.getStringExtra("page");
            String key = data.getStringExtra("key");
            // Nothing happens without a "page" extra. "key" may be null and is still put in the
            // bundle.
            if (page != null) {
                Bundle b = new Bundle();
                b.putString("key", key);
                try {
                    // A non-numeric page such as "abc" makes Integer.valueOf throw; the catch
                    // below swallows it and the current tab is kept. For example, page "2" selects
                    // the discover fragment.
                    int index = Integer.valueOf(page);
                    // The switcher check covers the case where initView has not built it.
                    if (index < mTabFragmentClassArr.length && mFragmentSwitcher != null) {
                        // If the target tab is already showing, the bundle goes to the existing
                        // fragment through setData. Otherwise the switcher switches with the
                        // bundle and the tab bar is moved to match.
                        if (index == mFragmentSwitcher.getCurrentIndex()) {
                            BaseFragment fragment = mFragmentSwitcher.getFragment(index);
                            fragment.setData(b);
                        } else {
                            mFragmentSwitcher.switchToFragment(index, b);
                            tabs.setCurrentTab(index);
                        }
                    }

                } catch (Exception exception) {
                    // Any failure in this block, parsing or otherwise, is only printed.
                    exception.printStackTrace();
                }
            }
        }

    }

    //消息推送内容
    @Subscribe(tags = { @Tag("rec_message")})
    public void receiveMessage(String message){
        //有新推送时显示发现角标
        if(PushManager.getInstance().isStopped()){
            // The message text is not used. resume() is called only once the badge is shown, so
            // with tabs null the stopped state is left for onResume to handle.
            if(tabs != null){
                tabs.setDiscoverBadgeVisible(true);
                PushManager.getInstance().resume();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //是否检测版本更新
        if(!UserInfo.isCheckUpdate()){
            // The update check runs on every resume while isCheckUpdate() returns false.
            AppUpdater.checkUpdate(this);
        }

        //有新推送时显示发现角标
        if(PushManager.getInstance().isStopped()){
            if(tabs != null){
                tabs.setDiscoverBadgeVisible(true);
                PushManager.getInstance().resume();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering without a prior register is avoided by checking the flag.
        if(registerFlag){
            RxBus.get().unregister(this);
        }
        super.onDestroy();
    }

    //2秒内再按一次退出APP
    private long lastBackPressed ;

    //主Activity关闭操作 2s
    @Override
    public void onBackPressed() {
        // lastBackPressed starts at 0, so the first press always shows the toast and records the
        // time. A press 1500 ms later exits through super. One 2500 ms later shows the toast again
        // and restarts the window. A gap of exactly 2000 ms also exits, because the test is
        // strictly greater.
        long now = System.currentTimeMillis();
        if (now - lastBackPressed > 2000L) {
            ToastUtils.show("再按一次退出");
            lastBackPressed = now;
        } else {
            super.onBackPressed();
        }
    }

    //获取未读量
    private void getUnreadCount(){
        // Requests the "discover" badge once, at creation. A non-empty badge string turns the
        // discover badge on; null data or an empty badge leaves it unchanged.
        TodoListManager.getPublicBadge("discover", new HttpCallBack(new TypeReference<PublicBadge>() {}) {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                PublicBadge data = (PublicBadge)httpResponse.getData();
                if(data != null){
                    // tabs is checked here because the response arrives asynchronously.
                    if(StringUtils.isNotEmpty(data.getBadge()) && tabs != null){
                        tabs.setDiscoverBadgeVisible(true);
                    }
                }

            }
        });
    }

}
