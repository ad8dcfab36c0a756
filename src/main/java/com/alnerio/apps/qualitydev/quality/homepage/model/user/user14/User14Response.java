/*
 * Response type for the friend invite request. BaseResponse is parameterized with Body, which
 * holds the friend list, and each Friend carries user fields and a checked flag.
 * HomePageHttpRequest.getInviteFriends returns an Observable of this type.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model.user.user14;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 好友邀请
 */
public class User14Response extends BaseResponse<User14Response.Body> {

    public static class Body {
        /**
         * Stays null until a list is set, so readers of getFriend_list must allow for null.
         */
        private List<Friend> friend_list;

        public List<Friend> getFriend_list() {
            return friend_list;
        }

        public void setFriend_list(List<Friend> friend_list) {
            this.friend_list = friend_list;
        }
    }

    public static class Friend {

        /**
         * The only non-string field; it is false until setChecked is called.
         */
        private boolean checked;
        private String usertype;
        private String userid;
        private String username;
        private String logopath;
        private String personalsign;
        /**
         * Kept as a raw string, like usertype; this class interprets none of its values.
         */
        private String joinflag;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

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

        public String getPersonalsign() {
            return personalsign;
        }

        public void setPersonalsign(String personalsign) {
            this.personalsign = personalsign;
        }

        public String getJoinflag() {
            return joinflag;
        }

        public void setJoinflag(String joinflag) {
            this.joinflag = joinflag;
        }
    }
}
