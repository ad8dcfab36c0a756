/*
 * Stand-in for the Umeng share SDK 5.x (com.umeng.socialize.ShareAction, never published to Maven).
 * No platform app (WeChat, QQ, Weibo) can be had here: share() hands the content to the platform picked by
 * keeping it in delivered() ("PLATFORM: title | text | link"), then answers through the listener, on the main
 * looper, as the SDK does when the platform is done: onResult. Without a platform it answers onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private static final List<String> DELIVERED = new ArrayList<>();

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        if (target != null) {
            DELIVERED.add(target + ": " + title + " | " + text + " | " + targetUrl);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (target != null) {
                        listener.onResult(target);
                    } else {
                        listener.onError(null, new Throwable("没有选择分享平台"));
                    }
                }
            });
        }
    }

    /** What the platforms received, oldest first. */
    public static List<String> delivered() {
        return DELIVERED;
    }
}
