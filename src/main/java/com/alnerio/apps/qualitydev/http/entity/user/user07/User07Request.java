/*
 * Request for the "user07" transaction, carrying only a user ID.
 */
package com.alnerio.apps.qualitydev.http.entity.user.user07;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

public class User07Request extends BaseRequest {

    /**
     * Returns the same fixed code for every instance, and the user ID does not affect it.
     */
    @Override
    public String getTranscode() {
        return "user07";
    }

    /**
     * 用户ID
     */
    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
