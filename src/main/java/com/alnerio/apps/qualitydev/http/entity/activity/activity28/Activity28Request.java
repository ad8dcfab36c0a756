package com.alnerio.apps.qualitydev.http.entity.activity.activity28;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 活动的成就清单
 */
public class Activity28Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "activity28";
    }

    private String userid;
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
