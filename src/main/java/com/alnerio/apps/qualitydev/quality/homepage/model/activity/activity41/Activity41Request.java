package com.alnerio.apps.qualitydev.quality.homepage.model.activity.activity41;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 用户相册（分页）
 */
public class Activity41Request extends BaseRequest {
    /**
     * 相册所属用户的ID
     */
    private String userid;
    private String start;
    private String pagesize;

    @Override
    public String getTranscode() {
        return "activity41";
    }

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
