/*
 * Request for one page of an activity's sign-up list, filtered by status; it names the user, the
 * activity and the page start, all as Strings.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity11;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 活动的报名名单（一页）；status 为空是已报名，"1" 是已中签
 */
public class Activity11Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "activity11";
    }

    private String userid;
    private String activityid;
    /**
     * Page offset as text; this request sends no page size of its own.
     */
    private String start;
    /**
     * Not checked against the two cases in the class comment; any text is stored.
     */
    private String status;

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

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
