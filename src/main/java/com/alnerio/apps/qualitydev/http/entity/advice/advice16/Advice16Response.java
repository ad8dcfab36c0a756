/*
 * Response for a comment list. Body wraps comment_list, and each Comment holds its text, date,
 * sender details, like state and count, a reply count and a list of RefComent replies. Comment and
 * RefComent implement Serializable, so a Comment together with its replies can be written by Java
 * serialization, while Body does not implement it.
 */
package com.alnerio.apps.qualitydev.http.entity.advice.advice16;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 评论列表：每条评论带点赞状态和最先的几条回复（ref_list）
 */
public class Advice16Response extends BaseResponse<Advice16Response.Body> {

    public static class Body {
        private List<Comment> comment_list;

        public List<Comment> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<Comment> comment_list) {
            this.comment_list = comment_list;
        }
    }

    /**
     * Serialization covers ref_list too; that works only if the list object itself is
     * serializable, since RefComent already is.
     */
    public static class Comment implements Serializable {
        private String id;
        private String content;
        private String createdate;
        private String senduserid;
        private String sendusername;
        private String sendlogopath;
        private String sendschoolname;
        /**
         * Role code of the sender, kept as text and not checked.
         */
        private String sendroletype;
        /**
         * Like state as text, not converted to a boolean; Advice15Request uses "1" for a like.
         */
        private String likeflag;
        /**
         * Like count as text; nothing links it to likeflag, so a client that toggles the flag
         * locally must adjust this value itself.
         */
        private String likenum;
        /**
         * Total replies as text, separate from ref_list; since the list may hold only the first
         * few replies, its size can be smaller than this count.
         */
        private String refcount;
        /**
         * Null when absent, so check before iterating.
         */
        private List<RefComent> ref_list;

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

        public String getSenduserid() {
            return senduserid;
        }

        public void setSenduserid(String senduserid) {
            this.senduserid = senduserid;
        }

        public String getSendusername() {
            return sendusername;
        }

        public void setSendusername(String sendusername) {
            this.sendusername = sendusername;
        }

        public String getSendlogopath() {
            return sendlogopath;
        }

        public void setSendlogopath(String sendlogopath) {
            this.sendlogopath = sendlogopath;
        }

        public String getSendschoolname() {
            return sendschoolname;
        }

        public void setSendschoolname(String sendschoolname) {
            this.sendschoolname = sendschoolname;
        }

        public String getSendroletype() {
            return sendroletype;
        }

        public void setSendroletype(String sendroletype) {
            this.sendroletype = sendroletype;
        }

        public String getLikeflag() {
            return likeflag;
        }

        public void setLikeflag(String likeflag) {
            this.likeflag = likeflag;
        }

        public String getLikenum() {
            return likenum;
        }

        public void setLikenum(String likenum) {
            this.likenum = likenum;
        }

        public String getRefcount() {
            return refcount;
        }

        public void setRefcount(String refcount) {
            this.refcount = refcount;
        }

        public List<RefComent> getRef_list() {
            return ref_list;
        }

        public void setRef_list(List<RefComent> ref_list) {
            this.ref_list = ref_list;
        }
    }

    /**
     * 评论下的一条回复
     */
    public static class RefComent implements Serializable {
        private String id;
        private String content;
        private String sendusername;
        /**
         * Name of the user replied to; RefComent keeps only names, with no user ids or dates,
         * unlike Comment.
         */
        private String receiveusername;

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

        public String getSendusername() {
            return sendusername;
        }

        public void setSendusername(String sendusername) {
            this.sendusername = sendusername;
        }

        public String getReceiveusername() {
            return receiveusername;
        }

        public void setReceiveusername(String receiveusername) {
            this.receiveusername = receiveusername;
        }
    }
}
