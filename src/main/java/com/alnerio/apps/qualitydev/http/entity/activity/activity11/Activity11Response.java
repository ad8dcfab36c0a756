/*
 * Response holding the sign-up list as Body.join_list. Each Join carries its own id, the sign-up
 * id that Activity12Request sets as joinid to fetch that sign-up's message and attachments, plus
 * the person's name, avatar path and phone.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity11;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 活动的报名名单：每个报名（join）的 id、报名人、头像和电话
 */
public class Activity11Response extends BaseResponse<Activity11Response.Body> {

    public static class Body {
        private List<Join> join_list;

        public List<Join> getJoin_list() {
            return join_list;
        }

        public void setJoin_list(List<Join> join_list) {
            this.join_list = join_list;
        }
    }

    public static class Join {
        private String id;
        private String username;
        /**
         * Avatar path as sent; nothing here resolves it to a full location.
         */
        private String userlogopath;
        /**
         * Kept as text, so leading zeros or a plus sign survive unchanged.
         */
        private String phone;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserlogopath() {
            return userlogopath;
        }

        public void setUserlogopath(String userlogopath) {
            this.userlogopath = userlogopath;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
