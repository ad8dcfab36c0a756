/*
 * Follow and unfollow request, sent with transcode user11, naming the acting user and the friend.
 * No field states which of the two directions is wanted.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model.user.user11;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 类描述：关注与取消关注
 */
public class User11Request extends BaseRequest {

    private String userid;

    private String friendid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getFriendid() {
        return friendid;
    }

    public void setFriendid(String friendid) {
        this.friendid = friendid;
    }

    @Override
    public String getTranscode() {
        return "user11";
    }
}
