/*
 * Keyword list response: Body.keyword_list holds Keyword entries.
 */
package com.alnerio.apps.qualitydev.http.entity.user.user04;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 梦想关键字列表
 */
public class User04Response extends BaseResponse<User04Response.Body> {

    public static class Body {
        private List<Keyword> keyword_list;

        public List<Keyword> getKeyword_list() {
            return keyword_list;
        }

        public void setKeyword_list(List<Keyword> keyword_list) {
            this.keyword_list = keyword_list;
        }
    }

    /**
     * Keyword has both an id and a name, while User06Response.Dream lists its keywords as bare
     * strings, so the two shapes are not interchangeable.
     */
    public static class Keyword {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
