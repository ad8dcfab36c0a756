/*
 * Sets up the application process. In onCreate it stores static handles to itself and its context,
 * records the start time, initialises push, location, analytics, the HTTP helper's lifecycle
 * tracking and the X5 web core, and registers on RxBus. Location requests share the
 * locationCallback field and a failure counter with LocationReceiver, which reports fixes and
 * stops the client on success or after repeated failures. A check_login event shows a confirm
 * dialog whose button runs reStart, which clears user data, finishes the activity stack and
 * launches LoginActivity. A re_login event opens LoginActivity directly.
 */
package com.alnerio.apps.qualitydev.component.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.util.AppComponents;
import com.alnerio.apps.qualitydev.component.push.JPushHelper;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.http.HttpHelper;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.login.activity.LoginActivity;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.other.ActivityStack;
import com.alnerio.apps.qualitydev.utils.other.location.LocationReporter;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;

import java.util.concurrent.atomic.AtomicInteger;

public class App extends Application
{
    /**
     * Share-platform keys are registered in the constructor, so they are in place before onCreate
     * runs.
     */
    public App()
    {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Both are set in onCreate. Before that, get and getContext return null, and getJPushUtil
     * throws a NullPointerException because it dereferences get().
     */
    private static App instance;
    private static Context appContext;

    public static App get()
    {
        return instance;
    }

    public static JPushHelper getJPushUtil()
    {
        return get().jpushHelper;
    }

    public static Context getContext()
    {
        return appContext;
    }

    private JPushHelper jpushHelper;

    // 启动时间
    private static long startTime;

    /**
     * Milliseconds since the epoch, read from System.currentTimeMillis when onCreate ran.
     */
    public static long getStartTime()
    {
        return startTime;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The application context is this App object, so the cast holds and the static accessors
        // work from anywhere after startup.
        instance = (App) getApplicationContext();
        appContext = getApplicationContext();
        // Registering lets checkLogin and reLogin receive check_login and re_login events;
        // onTerminate unregisters.
        RxBus.get().register(this);

        startTime = System.currentTimeMillis();

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        jpushHelper = new JPushHelper(this);
        jpushHelper.init();

        // Builds and configures the location client but does not start it.
        initLocation();
        MobclickAgent.setDebugMode(false);
        AppComponents.getInstance();
        // 网络请求框架需要监听 Activity 生命周期
        registerActivityLifecycleCallbacks(HttpHelper.getInstance());

        // Both callbacks are empty, so the result of the X5 initialisation is ignored.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback()
        {

            @Override
            public void onViewInitFinished(boolean b)
            {
            }

            @Override
            public void onCoreInitFinished()
            {

            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    public void onTerminate()
    {
        // Stops periodic location updates before unregistering from RxBus.
        if (mLocationClient.isStarted())
        {
            mLocationClient.stop();
        }
        RxBus.get().unregister(this);
        super.onTerminate();
    }

    public LocationClient mLocationClient = null;

    /**
     * Holds one pending callback. A new requestLocation call replaces any earlier one, and
     * LocationReceiver clears it after the first successful fix.
     */
    private LocationCallback locationCallback = null;

    private void initLocation()
    {
        // 声明LocationClient类
        mLocationClient = new LocationClient(this);
        // 配置定位SDK参数
        mLocationClient.setLocOption(createLocationOption());
        // 注册监听函数
        mLocationClient.registerLocationListener(new LocationReceiver());
        // With a null callback nothing starts, so locating begins only when some caller passes a
        // non-null callback.
        requestLocation(null);
    }

    public interface LocationCallback
    {
        void onLocated();
    }

    /**
     * Starts the client only for a non-null callback; passing null just drops any pending callback
     * without stopping a running client.
     */
    public void requestLocation(LocationCallback callback)
    {
        locationCallback = callback;
        if (locationCallback != null)
        {
            mLocationClient.start();
        }
    }

    private final int maxRetries = 4;

    /**
     * Counts failed fixes. It is created when the options are built in initLocation and compared
     * with maxRetries in LocationReceiver.
     */
    private AtomicInteger locateFailCount;

    public class LocationReceiver implements BDLocationListener
    {
        @Override
        public void onReceiveLocation(BDLocation location)
        {
            // Only these two location types count as a fix; every other type takes the failure
            // branch.
            if (61 == location.getLocType() || 161 == location.getLocType())
            {
                LocationReporter.report(String.valueOf(location.getLongitude()), String
                        .valueOf(location.getLatitude()));
                if (locationCallback != null)
                {
                    locationCallback.onLocated();
                    locationCallback = null;
                }
                // Because of the 5000 ms scan span, the client keeps delivering fixes until it is
                // stopped. It stops only when both coordinates are nonzero, so a fix with a zero
                // coordinate leaves it running.
                if (location.getLongitude() != 0 && location.getLatitude() != 0)
                {
                    mLocationClient.stop();
                }
            }
            else
            {
                ToastUtils.show("定位失败，请重新定位");
                // Example: with maxRetries 4, the counter reaches 4 on the fourth failure and the
                // client stops. Earlier failures only show the toast and wait for the next scan.
                if (locateFailCount.incrementAndGet() >= maxRetries)
                {
                    // 达到最大次数不再定位
                    mLocationClient.stop();
                }
            }
        }
    }

    private LocationClientOption createLocationOption()
    {
        locateFailCount = new AtomicInteger(0);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // Requests a new fix every 5000 ms while the client is started.
        option.setScanSpan(5000);
        option.setOpenGps(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);

        return option;
    }

    public static void reStart()
    {
        // The current activity is read before finishAll so it can still serve as the context that
        // launches the login screen. If there is none, data is cleared but nothing is launched.
        Activity activity = ActivityStack.currentActivity();
        CacheStore.put("activity_pulish_dynamic", "");
        UserInfo.clear();
        ActivityStack.finishAll();
        if (activity != null)
        {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setClassName("com.alnerio.apps.qualitydev", LoginActivity.class.getName());
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK is needed because every earlier activity has just been finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate loads classes from secondary dex files.
        MultiDex.install(this);
    }

    @Subscribe(tags = {@Tag("check_login")})
    public void checkLogin(String msg)
    {
        checkLoginDialog(msg);
    }

    @Subscribe(tags = {@Tag("re_login")})
    public void reLogin(String msg)
    {
        // Starts from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added; msg
        // is not used.
        startActivity(new Intent(this.getApplicationContext(), LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Shared across calls, so at most one login dialog is kept, tied to one activity.
     */
    private static Dialog loginDialog;

    public static void checkLoginDialog(String msg)
    {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(msg))
        {
            Activity activity = ActivityStack.currentActivity();
            // Reuses the existing dialog when it belongs to the current activity; otherwise a new
            // one is built on that activity.
            if (loginDialog == null || loginDialog.getContext() != activity)
            {
                if (activity != null)
                {

                    // The cast below requires the current activity to be a BaseActivity. Its
                    // destroy callback dismisses the dialog so the dialog does not outlive its
                    // activity.
                    loginDialog = DialogHelper.showButtonDialog(activity, null, msg, Gravity.CENTER, new Btn(R.string.confirm, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // reStart runs first, then the field is cleared so the next event
                            // builds a fresh dialog.
                            App.reStart();
                            loginDialog = null;
                        }
                    }));
                    ((BaseActivity) activity).addActivityDestroyCallback(new BaseActivity.ActivityDestroyCallback()
                    {
                        @Override
                        public void onActivityDestroy()
                        {
                            if (loginDialog != null)
                            {
                                loginDialog.dismiss();
                            }
                        }
                    });
                }

            }
            // show is called on both new and reused dialogs, so a repeated event brings back the
            // same dialog instead of stacking copies.
            if (loginDialog != null && activity != null)
            {
                loginDialog.show();
            }
        }
    }
}
