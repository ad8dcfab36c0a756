/*
 * Response for the feedback list, binding the body generic to Body, whose only field is the page's
 * list of Suggestion entries.
 */
package com.alnerio.apps.qualitydev.quality.setting.model.advice.advice22;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 反馈列表：suggestion_list 为本页的反馈
 */
public class Advice22Response extends BaseResponse<Advice22Response.Body> {

    public static class Body {
        /**
         * Null when absent, so iterate only after a null check.
         */
        private List<Suggestion> suggestion_list;

        public List<Suggestion> getSuggestion_list() {
            return suggestion_list;
        }

        public void setSuggestion_list(List<Suggestion> suggestion_list) {
            this.suggestion_list = suggestion_list;
        }
    }

    /**
     * 一条反馈：内容、提交时间，isreply 为 "1" 时已有回复
     */
    public static class Suggestion {
        private String id;
        private String content;
        /**
         * The creation time stays raw text and is not parsed here.
         */
        private String createtime;
        /**
         * Held as a string, so a reply check compares text. Calling equals on the literal "1"
         * rather than on this field keeps a null value from throwing.
         */
        private String isreply;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getIsreply() {
            return isreply;
        }

        public void setIsreply(String isreply) {
            this.isreply = isreply;
        }
    }
}
