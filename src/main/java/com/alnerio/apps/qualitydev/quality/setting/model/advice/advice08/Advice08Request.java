/*
 * Feedback request carrying the user id, the feedback text, the app version, a device description
 * and a list of attachments, each holding the id of an image that has already been uploaded. It
 * returns a fixed transcode.
 */
package com.alnerio.apps.qualitydev.quality.setting.model.advice.advice08;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

import java.util.List;

/**
 * 意见反馈
 */
public class Advice08Request extends BaseRequest {
    private String userid;
    private String content;
    /**
     * The app version and device description are free text; nothing here fills them in
     * automatically.
     */
    private String appversion;
    private String phoneagent;
    /**
     * Holds ids only, not image data, so images must be uploaded first and their ids placed here.
     * Null when no attachments are set.
     */
    private List<Attachment> attachment_list;

    @Override
    public String getTranscode() {
        return "advice08";
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getPhoneagent() {
        return phoneagent;
    }

    public void setPhoneagent(String phoneagent) {
        this.phoneagent = phoneagent;
    }

    public List<Attachment> getAttachment_list() {
        return attachment_list;
    }

    public void setAttachment_list(List<Attachment> attachment_list) {
        this.attachment_list = attachment_list;
    }

    /**
     * 附件：已上传图片的 ID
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
