/*
 * Report request carrying the reporter's user id, a report type, the target user and its type, a
 * content type, a reference id and the report text, sent under a fixed transcode. All values are
 * strings with no validation, so type codes must already be in the form the receiver expects.
 */
package com.alnerio.apps.qualitydev.quality.report.model.advice03;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 举报
 */
public class Advice03Request extends BaseRequest {
    private String userid;
    /**
     * type and targetusertype are separate fields; setting one never changes the other.
     */
    private String type;
    private String targetuserid;
    private String targetusertype;
    private String contenttype;
    /**
     * Stored and returned unchanged; no check here ties it to contenttype.
     */
    private String refid;
    private String content;

    @Override
    public String getTranscode() {
        return "advice03";
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTargetuserid() {
        return targetuserid;
    }

    public void setTargetuserid(String targetuserid) {
        this.targetuserid = targetuserid;
    }

    public String getTargetusertype() {
        return targetusertype;
    }

    public void setTargetusertype(String targetusertype) {
        this.targetusertype = targetusertype;
    }

    public String getContenttype() {
        return contenttype;
    }

    public void setContenttype(String contenttype) {
        this.contenttype = contenttype;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
