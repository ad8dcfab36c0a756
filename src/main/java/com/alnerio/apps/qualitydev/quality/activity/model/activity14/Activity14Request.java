/*
 * Request for a paged sign-in list, sent under transcode "activity14". It carries the activity and
 * sign-in ids, the user id and name, a status and the paging values start and pagesize. All are
 * strings set through plain setters, and nothing is validated or defaulted here.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.activity14;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 签到名单
 */
public class Activity14Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "activity14";
    }

    private String userid;
    private String username;
    /**
     * start and pagesize are strings, so callers format the numbers themselves; no default applies
     * when either is left null.
     */
    private String start;
    private String pagesize;
    private String activityid;
    private String signinid;
    private String status;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getSigninid() {
        return signinid;
    }

    public void setSigninid(String signinid) {
        this.signinid = signinid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
