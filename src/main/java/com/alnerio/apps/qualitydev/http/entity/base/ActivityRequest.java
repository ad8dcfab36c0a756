/*
 * Shared base for requests that name one user and one activity; it stays abstract because
 * getTranscode is left to each concrete subclass.
 */
package com.alnerio.apps.qualitydev.http.entity.base;

/**
 * 用户对一个活动的请求：用户编号和活动编号；各请求给出自己的交易码
 */
public abstract class ActivityRequest extends BaseRequest {

    /** 用户编号 */
    private String userid;
    /** 活动编号 */
    private String activityid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }
}
