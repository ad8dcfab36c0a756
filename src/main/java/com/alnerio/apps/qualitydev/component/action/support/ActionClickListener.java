/*
 * Click handler that routes a stored action URL through a UrlRouter created from the held context
 * on every click. The two-argument constructor leaves the callback null, and that null is passed
 * on to openUrlWithCallback.
 */
package com.alnerio.apps.qualitydev.component.action.support;

import android.content.Context;
import android.view.View;

import com.alnerio.apps.qualitydev.component.action.UrlRouter;

/**
 * 点击时打开对应的Action
 */
public class ActionClickListener implements View.OnClickListener{
    private String action;
    private ActionCallback callback;
    private Context context;
    public ActionClickListener(Context context,String url){
        this.action = url;
        this.context = context;
    }
    public ActionClickListener(Context context,String url,ActionCallback callback){
        this.action = url;
        this.context = context;
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        UrlRouter.create(context).openUrlWithCallback(action,callback);
    }
}
