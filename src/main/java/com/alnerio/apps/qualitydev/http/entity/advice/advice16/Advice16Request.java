/*
 * Request for a page of comments under one root object: roottype and rootid select the root, start
 * and pagesize select the page, and userid and roleflag go along unchecked; all are Strings.
 */
package com.alnerio.apps.qualitydev.http.entity.advice.advice16;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 评论列表：某个根对象（活动、花絮、梦想卡）下的评论及其回复
 */
public class Advice16Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "advice16";
    }

    private String userid;
    private String start;
    /**
     * Page size as text; nothing here caps it or fills in a default.
     */
    private String pagesize;
    private String roleflag;
    /**
     * The kinds listed in the class comment are not enforced; any text is stored.
     */
    private String roottype;
    private String rootid;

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

    public String getRoleflag() {
        return roleflag;
    }

    public void setRoleflag(String roleflag) {
        this.roleflag = roleflag;
    }

    public String getRoottype() {
        return roottype;
    }

    public void setRoottype(String roottype) {
        this.roottype = roottype;
    }

    public String getRootid() {
        return rootid;
    }

    public void setRootid(String rootid) {
        this.rootid = rootid;
    }
}
