/*
 * Response whose body is a single String, content, holding the HTML of the activity's rich-text
 * detail; nothing here parses it.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity05;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

/**
 * 活动内容：图文详情的 HTML
 */
public class Activity05Response extends BaseResponse<Activity05Response.Body> {

    public static class Body {
        /**
         * Null when the body omits it.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
