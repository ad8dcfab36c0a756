/*
 * Response model for the "user15" transaction. BaseResponse is parameterized with the nested Body
 * type, so the payload arrives as a Body whose string fields carry fan, follow and friend counts
 * plus two new-item flags.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model.user.user15;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

/**
 * 类描述：获取用户好友粉丝个数
 */
public class User15Response extends BaseResponse<User15Response.Body> {

    /**
     * All five values are held as strings, counts included, so a caller that wants numbers must
     * parse them and decide how to treat null or non-numeric text. The flags are strings too, so
     * how true and false are spelled depends on the server, not on this class.
     */
    public static class Body {

        /**
         * 粉丝个数
         */
        private String fanscount;

        /**
         * 关注个数
         */
        private String focuscount;

        /**
         * 好友个数
         */
        private String friendcount;

        /**
         * 是否有新粉丝
         */
        private String newfansflag;

        /**
         * 是否有新好友
         */
        private String newfriendflag;


        public String getFanscount() {
            return fanscount;
        }

        public void setFanscount(String fanscount) {
            this.fanscount = fanscount;
        }

        public String getFocuscount() {
            return focuscount;
        }

        public void setFocuscount(String focuscount) {
            this.focuscount = focuscount;
        }

        public String getFriendcount() {
            return friendcount;
        }

        public void setFriendcount(String friendcount) {
            this.friendcount = friendcount;
        }

        public String getNewfansflag() {
            return newfansflag;
        }

        public void setNewfansflag(String newfansflag) {
            this.newfansflag = newfansflag;
        }

        public String getNewfriendflag() {
            return newfriendflag;
        }

        public void setNewfriendflag(String newfriendflag) {
            this.newfriendflag = newfriendflag;
        }
    }
}
