/*
 * Holds a user's social counts: follows, friends and fans. The counts are kept as Strings, so they
 * are shown exactly as received and never parsed as numbers. A count that was never set reads back
 * as null.
 */
package com.alnerio.apps.qualitydev.quality.home.model;

import java.io.Serializable;

/**
 * 社交圈
 */
public class Social implements Serializable {

    /**
     * 关注数
     */
    private String focusCount;

    /**
     * 好友数
     */
    private String friendCount;

    /**
     * 粉丝数
     */
    private String fansCount;

    public String getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(String focusCount) {
        this.focusCount = focusCount;
    }

    public String getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(String friendCount) {
        this.friendCount = friendCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }
}
