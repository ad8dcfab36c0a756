package com.alnerio.apps.qualitydev.http.entity.user.user04;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 梦想关键字列表
 */
public class User04Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "user04";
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
