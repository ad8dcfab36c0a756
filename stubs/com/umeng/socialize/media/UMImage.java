/*
 * Stand-in for the Umeng share SDK 5.x (com.umeng.socialize, never published to Maven). The image to
 * share: a drawable resource id or an image URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private int resId;
    private String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
