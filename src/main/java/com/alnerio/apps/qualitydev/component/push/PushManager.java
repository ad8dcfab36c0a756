package com.alnerio.apps.qualitydev.component.push;

import com.alnerio.apps.qualitydev.component.base.App;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送服务的停止状态与恢复
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean isStopped() {
        return JPushInterface.isPushStopped(App.getContext());
    }

    public void resume() {
        JPushInterface.resumePush(App.getContext());
    }
}
