/*
 * Request entity that reports the fixed transcode "advice17" and carries six string fields set by
 * the caller: pagesize, start, roleflag, rootid, roottype and userid.
 */
package com.alnerio.apps.qualitydev.http.entity.advice.advice17;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

public class Advice17Request extends BaseRequest {
    @Override
    public String getTranscode() {
        return "advice17";
    }

    /**
     * Every field is a String stored exactly as given, so nothing here checks for null, number
     * format or range, including pagesize and start.
     */
    private String pagesize;
    private String roleflag;
    private String rootid;
    private String roottype;
    private String start;
    private String userid;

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

    public String getRootid() {
        return rootid;
    }

    public void setRootid(String rootid) {
        this.rootid = rootid;
    }

    public String getRoottype() {
        return roottype;
    }

    public void setRoottype(String roottype) {
        this.roottype = roottype;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
