package com.alnerio.apps.qualitydev.http.entity.activity.activity04;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 活动详情：查看者和活动
 */
public class Activity04Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "activity04";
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
