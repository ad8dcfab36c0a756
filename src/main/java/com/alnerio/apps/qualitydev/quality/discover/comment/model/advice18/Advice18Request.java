/*
 * Request bean for the comment-list call: five String fields that
 * CommentHttpRequest.getCommentList sets through their setters, and a fixed transcode. Because
 * every field is a String, pagesize and start travel as text rather than numbers.
 */
package com.alnerio.apps.qualitydev.quality.discover.comment.model.advice18;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * @ClassName: Advice18Request
 * @Description: 获取评论列表
 */
public class Advice18Request extends BaseRequest {

    private String userid;
    private String receiveuserid;
    private String receiveusertype;
    private String pagesize;
    private String start;

    /**
     * Returns a literal instead of BizConstant.BIZ_ADVICE_18; both hold "advice18", so a change to
     * one must be matched in the other.
     */
    @Override
    public String getTranscode() {
        return "advice18";
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getReceiveuserid() {
        return receiveuserid;
    }

    public void setReceiveuserid(String receiveuserid) {
        this.receiveuserid = receiveuserid;
    }

    public String getReceiveusertype() {
        return receiveusertype;
    }

    public void setReceiveusertype(String receiveusertype) {
        this.receiveusertype = receiveusertype;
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
