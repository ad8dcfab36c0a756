/*
 * Dream card list response: Body.dream_list holds Dream entries, each with an id, content,
 * creation date and keywords.
 */
package com.alnerio.apps.qualitydev.http.entity.user.user06;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 我的梦想卡列表
 */
public class User06Response extends BaseResponse<User06Response.Body> {

    public static class Body {
        private List<Dream> dream_list;

        public List<Dream> getDream_list() {
            return dream_list;
        }

        public void setDream_list(List<Dream> dream_list) {
            this.dream_list = dream_list;
        }
    }

    /**
     * One dream card; every scalar field stays a raw string, createdate included, so any date
     * formatting is left to the caller.
     */
    public static class Dream {
        private String id;
        private String content;
        private String createdate;
        /**
         * Keywords here are plain strings, not the id-and-name objects of User04Response.Keyword.
         */
        private List<String> keyword_list;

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

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public List<String> getKeyword_list() {
            return keyword_list;
        }

        public void setKeyword_list(List<String> keyword_list) {
            this.keyword_list = keyword_list;
        }
    }
}
