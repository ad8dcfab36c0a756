/*
 * Opens an action string through a new UrlRouter built from the stored context on each call.
 */
package com.alnerio.apps.qualitydev.component.action;

import android.content.Context;

/**
 * 打开服务端下发的 action（dmkj:// 路由或 http 页面），经 UrlRouter 处理
 */
public class ActionDispatcher {

    private final Context context;

    private ActionDispatcher(Context context) {
        this.context = context;
    }

    /**
     * with and create are interchangeable; both return a fresh dispatcher.
     */
    public static ActionDispatcher with(Context context) {
        return new ActionDispatcher(context);
    }

    public static ActionDispatcher create(Context context) {
        return new ActionDispatcher(context);
    }

    /**
     * dispatch and openUrl behave identically.
     */
    public void dispatch(String action) {
        UrlRouter.create(context).openUrl(action);
    }

    public void openUrl(String url) {
        UrlRouter.create(context).openUrl(url);
    }
}
