/*
 * Request to publish a titbit under transcode "activity33", with the activity id, text content,
 * user id and a list of attachments. The attachments reuse Advice02Request.Attachment, so one
 * attachment type serves both this request and the Advice02 request.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.activity33;

import com.alnerio.apps.qualitydev.http.entity.advice.advice02.Advice02Request;
import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

import java.util.List;

/**
 * 发布花絮
 */
public class Activity33Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "activity33";
    }

    private String activityid;
    private String content;
    /**
     * The name attachment_list matches the field's getter and setter, and a null list is stored as
     * is.
     */
    private List<Advice02Request.Attachment> attachment_list;
    private String userid;

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Advice02Request.Attachment> getAttachment_list() {
        return attachment_list;
    }

    public void setAttachment_list(List<Advice02Request.Attachment> attachment_list) {
        this.attachment_list = attachment_list;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
