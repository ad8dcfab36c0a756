/*
 * Carries the user id plus the old and new password as a request whose transcode is the fixed
 * string "sys06". Callers fill it through the setters.
 */
package com.alnerio.apps.qualitydev.quality.setting.model.sys06;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 修改密码
 */
public class Sys06Request extends BaseRequest {
    private String userid;
    private String oldpassword;
    private String newpassword;

    /**
     * The code is a constant, so it does not depend on which fields were set.
     */
    @Override
    public String getTranscode() {
        return "sys06";
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOldpassword() {
        return oldpassword;
    }

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }
}
