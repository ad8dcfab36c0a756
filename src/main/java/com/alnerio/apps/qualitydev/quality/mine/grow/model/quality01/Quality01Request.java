package com.alnerio.apps.qualitydev.quality.mine.grow.model.quality01;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 个人成长 - 证件列表，按 start 分页
 */
public class Quality01Request extends BaseRequest {

    private String userid;
    private String start;
    private String pagesize;

    @Override
    public String getTranscode() {
        return "quality01";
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
