/*
 * Carries the parameters of the activity34 transaction, which fetches a page of snapshots for one
 * activity. getTranscode supplies the code the base request is sent under, and the four string
 * fields are the query values.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.activity34;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 花絮列表
 */
public class Activity34Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "activity34";
    }

    private String activityid;
    /**
     * start and pagesize are plain strings like every field here, so no numeric range is checked
     * in this class, and each stays null until set.
     */
    private String start;
    private String pagesize;
    private String userid;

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

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
