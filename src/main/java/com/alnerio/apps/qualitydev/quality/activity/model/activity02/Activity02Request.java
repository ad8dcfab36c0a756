package com.alnerio.apps.qualitydev.quality.activity.model.activity02;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 关注活动
 */
public class Activity02Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "activity02";
    }

    private String activityid;
    private String userid;

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
