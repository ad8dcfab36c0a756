/*
 * Fan list response: Body.focus_list holds one Fans entry per fan; the list keeps the same JSON
 * name, focus_list, as the follow list in User12Response.
 */
package com.alnerio.apps.qualitydev.http.entity.user.user13;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 粉丝列表返回结果
 */
public class User13Response extends BaseResponse<User13Response.Body> {

    /**
     * Payload type for BaseResponse; focus_list stays null until a setter or the JSON binder fills
     * it.
     */
    public static class Body {
        private List<Fans> focus_list;

        public List<Fans> getFocus_list() {
            return focus_list;
        }

        public void setFocus_list(List<Fans> focus_list) {
            this.focus_list = focus_list;
        }
    }

    /**
     * usertype "1" 为用户、"3" 为部落；status "1" 未关注、"2" 已关注、"3" 互相关注
     */
    public static class Fans {
        /**
         * userid is the fan account's id; whether it names a user or a tribe is told only by
         * usertype.
         */
        private String userid;
        private String usertype;
        private String username;
        private String logopath;
        /**
         * personalsign takes the place of Attention's description, so the two entry types differ
         * in this one field.
         */
        private String personalsign;
        /**
         * status stays the raw code string; this class maps it to no follow state, so callers
         * compare against the string values.
         */
        private String status;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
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

        public String getPersonalsign() {
            return personalsign;
        }

        public void setPersonalsign(String personalsign) {
            this.personalsign = personalsign;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
