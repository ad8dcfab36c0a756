/*
 * Shared base for paged per-user list requests such as Tribe01Request, Tribe14Request and
 * User04Request; start and pagesize are strings, so any numeric meaning is left to the server.
 */
package com.alnerio.apps.qualitydev.http.entity.base;

/**
 * 按用户分页的请求：用户编号、分页开始和每页条数；各请求给出自己的交易码
 */
public abstract class PageRequest extends BaseRequest {

    /** 用户编号 */
    private String userid;
    /** 分页开始 */
    private String start;
    /** 每页条数 */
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
