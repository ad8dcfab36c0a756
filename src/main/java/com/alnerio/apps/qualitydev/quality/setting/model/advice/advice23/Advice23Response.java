/*
 * Response for one feedback entry: the body holds the feedback text, the reply and a list of
 * attachments, each holding an image URL.
 */
package com.alnerio.apps.qualitydev.quality.setting.model.advice.advice23;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 反馈详情：反馈内容、回复（remarks）和附件图片
 */
public class Advice23Response extends BaseResponse<Advice23Response.Body> {

    public static class Body {
        private String content;
        /**
         * The reply is a plain string. This class keeps no separate flag for whether a reply
         * exists, unlike isreply in the list response.
         */
        private String remarks;
        private List<Attachment> attachment_list;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public List<Attachment> getAttachment_list() {
            return attachment_list;
        }

        public void setAttachment_list(List<Attachment> attachment_list) {
            this.attachment_list = attachment_list;
        }
    }

    /**
     * Unlike the request-side Attachment, which carries an id, this one carries a URL, so the two
     * types are not interchangeable.
     */
    public static class Attachment {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
