/*
 * Wraps JPushInterface around the application context: init starts the SDK and setAlias registers
 * an alias, logging the result code to the push logger channel without retrying or reporting it to
 * the caller.
 */
package com.alnerio.apps.qualitydev.component.push;

import android.content.Context;

import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 极光推送：初始化和按用户 id 设置别名
 */
public class JPushHelper {

    private final Context context;

    public JPushHelper(Context context) {
        // Keeping the application context avoids holding an Activity for the helper's lifetime.
        this.context = context.getApplicationContext();
    }

    public void init() {
        JPushInterface.init(context);
    }

    /**
     * 登录后以用户 id 为别名，推送按别名送达
     */
    public void setAlias(String alias) {
        JPushInterface.setAlias(context, alias, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                LoggerChannels.pushChannel.log("setAlias %s result %s", alias, responseCode);
            }
        });
    }
}
