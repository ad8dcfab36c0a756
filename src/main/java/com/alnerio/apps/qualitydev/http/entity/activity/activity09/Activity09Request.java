/*
 * Request that moves one activity to another state on behalf of a user; optype selects the
 * transition and is a String, so callers pass the code as text, such as "3" to cancel.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity09;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 改变活动的状态：optype 1 开始报名，2 开始活动，3 取消活动，4 结束报名，5 结束活动
 */
public class Activity09Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "activity09";
    }

    private String userid;
    private String activityid;
    /**
     * Not validated here; a value outside 1 to 5 is stored unchanged.
     */
    private String optype;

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

    public String getOptype() {
        return optype;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }
}
