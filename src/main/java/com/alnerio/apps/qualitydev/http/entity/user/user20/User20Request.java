/*
 * Request entity that reports the fixed transcode "user20" and carries only a userid string set by
 * the caller.
 */
package com.alnerio.apps.qualitydev.http.entity.user.user20;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

public class User20Request extends BaseRequest {
    @Override
    public String getTranscode() {
        return "user20";
    }

    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
