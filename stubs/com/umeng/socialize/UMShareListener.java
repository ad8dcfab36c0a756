/*
 * Stand-in for the Umeng share SDK 5.x (com.umeng.socialize, never published to Maven). 5.x callback:
 * no onStart.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
