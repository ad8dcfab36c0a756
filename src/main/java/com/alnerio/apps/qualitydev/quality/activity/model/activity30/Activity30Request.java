/*
 * Request for the evaluation list under transcode "activity30". It carries the activity id, the
 * paging values start and pagesize, a name and an evaluateflag, all strings with plain accessors
 * and no defaults.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.activity30;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 评价名单
 */
public class Activity30Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "activity30";
    }

    private String activityid;
    private String pagesize;
    private String start;
    /**
     * No checks happen here; fields left null are passed on as they are.
     */
    private String name;
    private String evaluateflag;

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEvaluateflag() {
        return evaluateflag;
    }

    public void setEvaluateflag(String evaluateflag) {
        this.evaluateflag = evaluateflag;
    }
}
