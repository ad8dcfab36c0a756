/*
 * Request with transcode user14 that searches friends by display name for inviting into a tribe,
 * paged by start and pagesize. Unlike the album request, it extends BaseRequest and declares its
 * own paging fields.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model.user.user14;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 类描述：好友邀请（按昵称分页查询可邀请加入部落的好友）
 */
public class User14Request extends BaseRequest {

    private String userid;

    private String displayname;

    /**
     * Names the tribe the invitation targets, alongside the searching user's userid.
     */
    private String tribeid;

    /**
     * The paging values are strings, so callers convert numbers before setting them, as in
     * String.valueOf(20).
     */
    private String start;

    private String pagesize;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getTribeid() {
        return tribeid;
    }

    public void setTribeid(String tribeid) {
        this.tribeid = tribeid;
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

    @Override
    public String getTranscode() {
        return "user14";
    }
}
