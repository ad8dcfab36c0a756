/*
 * Stand-in for the Umeng share SDK 5.x (com.umeng.socialize, never published to Maven).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
