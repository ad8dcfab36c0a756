/*
 * Initializes the push SDK with the application and turns off debug logging for both vendor SDKs.
 * The class comment says it runs again after an environment switch.
 */
package com.alnerio.apps.qualitydev.component.sys.vendor;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;

import cn.jpush.android.api.JPushInterface;

/**
 * 第三方服务（极光推送、友盟统计）初始化，切换环境后重新执行
 */
public class VendorInitializer {

    public void init(Application application) {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(application);
        MobclickAgent.setDebugMode(false);
    }
}
