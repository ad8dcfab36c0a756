/*
 * Login request sent with transcode user01, carrying the school id, login name and password as
 * strings. This class does no checks, so empty or null values pass through to the request
 * unchanged.
 */
package com.alnerio.apps.qualitydev.quality.login.entity.user.user01;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 登录
 */
public class User01Request extends BaseRequest {
    /**
     * 学校ID
     */
    private String schoolid;
    /**
     * 登录名（手机号或学号）
     */
    private String loginname;
    /**
     * 密码
     */
    private String password;

    @Override
    public String getTranscode() {
        return "user01";
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
