/*
 * Request with transcode user12 that pages through the follow list of hostuserid on behalf of the
 * logged-in userid; it extends BaseRequest directly and declares its own start and pagesize
 * alongside the extra host id.
 */
package com.alnerio.apps.qualitydev.http.entity.user.user12;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 获取关注列表（分页）
 */
public class User12Request extends BaseRequest {

    /**
     * 当前登录用户ID
     */
    private String userid;
    /**
     * 被查看人的ID
     */
    private String hostuserid;
    /**
     * 分页开始
     */
    private String start;
    /**
     * 每页条数
     */
    private String pagesize;

    /**
     * getTranscode is the only override; all four fields are strings set by the caller, and this
     * class applies no defaults.
     */
    @Override
    public String getTranscode() {
        return "user12";
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getHostuserid() {
        return hostuserid;
    }

    public void setHostuserid(String hostuserid) {
        this.hostuserid = hostuserid;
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
