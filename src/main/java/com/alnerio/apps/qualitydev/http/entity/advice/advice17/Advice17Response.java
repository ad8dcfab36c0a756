/*
 * Response for the replies under one comment: the JSON body binds to Body, whose comment_list
 * holds one Comment per reply, each with its id, text, creation date, sender id and name, and
 * receiver name, all kept as plain strings.
 */
package com.alnerio.apps.qualitydev.http.entity.advice.advice17;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 一条评论下的全部回复
 */
public class Advice17Response extends BaseResponse<Advice17Response.Body> {

    /**
     * Typed payload placed in BaseResponse's generic body slot; comment_list stays null until a
     * setter or a JSON binder fills it.
     */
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
     * One reply: the sender is given by both id and name, but the receiver only by name.
     */
    public static class Comment {
        private String id;
        private String content;
        /**
         * Kept as the raw string from the response; no date parsing happens here.
         */
        private String createdate;
        private String senduserid;
        private String sendusername;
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

        public String getReceiveusername() {
            return receiveusername;
        }

        public void setReceiveusername(String receiveusername) {
            this.receiveusername = receiveusername;
        }
    }
}
