/*
 * Carries the advice01 transaction's parameters for sending a notice about an activity: the
 * activity, a targettype, the message content and the sender's user id. All are strings sent under
 * the code from getTranscode.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.advice01;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 发送活动通知
 */
public class Advice01Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "advice01";
    }

    private String activityid;
    /**
     * targettype is sent as given; this class defines no allowed values and checks none.
     */
    private String targettype;
    private String content;
    private String userid;

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getTargettype() {
        return targettype;
    }

    public void setTargettype(String targettype) {
        this.targettype = targettype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
