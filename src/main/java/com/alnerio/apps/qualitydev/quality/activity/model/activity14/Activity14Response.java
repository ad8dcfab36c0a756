/*
 * Response for the sign-in list: a BaseResponse typed with Body, which holds the signed-in count,
 * the enrolled count and one page of Signin entries. Each Signin carries a user id, name, avatar
 * path and status.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.activity14;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 签到名单的结果：已签到人数、报名人数和一页签到记录
 */
public class Activity14Response extends BaseResponse<Activity14Response.Body> {

    /**
     * Field names keep the server's spelling, including the underscore in signin_list, and the
     * getters and setters mirror them.
     */
    public static class Body {
        /**
         * Both counts are strings, so any arithmetic needs parsing by the caller.
         */
        private String signcount;
        private String enternum;
        private List<Signin> signin_list;

        public String getSigncount() {
            return signcount;
        }

        public void setSigncount(String signcount) {
            this.signcount = signcount;
        }

        public String getEnternum() {
            return enternum;
        }

        public void setEnternum(String enternum) {
            this.enternum = enternum;
        }

        public List<Signin> getSignin_list() {
            return signin_list;
        }

        public void setSignin_list(List<Signin> signin_list) {
            this.signin_list = signin_list;
        }
    }

    /**
     * 一个人的签到：status "2" 已签到，"1" 未签到
     */
    public static class Signin implements Serializable {
        /**
         * status is kept as a string code; values other than those in the class comment are stored
         * unchanged.
         */
        private String userid;
        private String username;
        /**
         * logopath is kept as the raw string the server sends.
         */
        private String logopath;
        private String status;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getLogopath() {
            return logopath;
        }

        public void setLogopath(String logopath) {
            this.logopath = logopath;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
