/*
 * Response for a single sign-up: Body holds the message text and a list that reuses
 * Activity04Response.Attachment, so each attachment also carries the local download fields status,
 * localName, localPath and progress used by the activity detail.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity12;

import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 一个报名的留言（message）和附件（与活动详情的附件同一形式）
 */
public class Activity12Response extends BaseResponse<Activity12Response.Body> {

    public static class Body {
        private String message;
        /**
         * Any change to Activity04Response.Attachment changes the items of this list too.
         */
        private List<Activity04Response.Attachment> attachment_list;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<Activity04Response.Attachment> getAttachment_list() {
            return attachment_list;
        }

        public void setAttachment_list(List<Activity04Response.Attachment> attachment_list) {
            this.attachment_list = attachment_list;
        }
    }
}
