/*
 * Request model for the "user15" transaction, holding the logged-in user's id and the target
 * user's id; User15Response holds the reply.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model.user.user15;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 类描述：获取用户好友粉丝个数
 */
public class User15Request extends BaseRequest {

    private String loginuserid;

    private String userid;

    public String getLoginuserid() {
        return loginuserid;
    }

    public void setLoginuserid(String loginuserid) {
        this.loginuserid = loginuserid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Returns the fixed code "user15" for every instance, whatever the id fields hold.
     */
    @Override
    public String getTranscode() {
        return "user15";
    }

}
