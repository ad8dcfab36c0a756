/*
 * Carries the activity50 transaction's parameters for listing the groups to evaluate in an
 * activity. The list is filtered by keyword and evaluateflag and paged by start and pagesize, all
 * sent as strings under the code from getTranscode.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.activity50;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 小组评价名单
 */
public class Activity50Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "activity50";
    }

    private String activityid;
    private String keyword;
    /**
     * evaluateflag is passed on as an opaque string; this class defines no allowed values and
     * checks none.
     */
    private String evaluateflag;
    private String start;
    private String pagesize;

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getEvaluateflag() {
        return evaluateflag;
    }

    public void setEvaluateflag(String evaluateflag) {
        this.evaluateflag = evaluateflag;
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
}
