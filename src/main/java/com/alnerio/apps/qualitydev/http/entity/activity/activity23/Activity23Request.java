package com.alnerio.apps.qualitydev.http.entity.activity.activity23;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 我的成长记录（参加过的活动）
 */
public class Activity23Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "activity23";
    }

    private String userid;
    private String start;
    private String pagesize;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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
