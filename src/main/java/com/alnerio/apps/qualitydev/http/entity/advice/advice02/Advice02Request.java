/*
 * Request that submits an evaluation under code "advice02": targettype and targetid point at what
 * is evaluated, refid goes with them, and the content, score and user id travel with a list of
 * attachments given only by id.
 */
package com.alnerio.apps.qualitydev.http.entity.advice.advice02;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

import java.util.List;

/**
 * 评价；附件与花絮共用
 */
public class Advice02Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "advice02";
    }

    private String targettype;
    private String targetid;
    private String refid;
    private String content;
    private String userid;
    /**
     * Score is text; no range or format is enforced here.
     */
    private String score;
    private List<Attachment> attachment_list;

    public String getTargettype() {
        return targettype;
    }

    public void setTargettype(String targettype) {
        this.targettype = targettype;
    }

    public String getTargetid() {
        return targetid;
    }

    public void setTargetid(String targetid) {
        this.targetid = targetid;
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<Attachment> getAttachment_list() {
        return attachment_list;
    }

    public void setAttachment_list(List<Attachment> attachment_list) {
        this.attachment_list = attachment_list;
    }

    /**
     * Refers to an attachment by id alone, with no name, type or content, and is a different class
     * from Activity04Response.Attachment despite the same simple name, so imports must pick the
     * right one.
     */
    public static class Attachment {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
