/*
 * Models the answer to the comment-list request: BaseResponse carries a Body, whose list holds
 * Message entries, each a flat record of String fields. A message describes one comment, the
 * earlier comment it answers, and a root item, with separate anonymity flags for the users
 * involved. CommentHttpRequest.getCommentList passes this class to postJson, which makes its
 * Observable typed to it. The class only stores values: nothing here parses, checks or derives a
 * field.
 */
package com.alnerio.apps.qualitydev.quality.discover.comment.model.advice18;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * @ClassName: Advice18Response
 */
public class Advice18Response extends BaseResponse<Advice18Response.Body> {

    /**
     * Payload type bound as BaseResponse's type parameter; it holds nothing but the message list.
     */
    public static class Body {
        /**
         * Stays null until setMessage_list runs, and the getter returns the stored list itself, so
         * readers should test for null as well as for an empty page.
         */
        private List<Message> message_list;

        /**
         * Under bean naming, getMessage_list gives a property called message_list, matching the
         * field; renaming the accessor would change that property name.
         */
        public List<Message> getMessage_list() {
            return message_list;
        }

        public void setMessage_list(List<Message> message_list) {
            this.message_list = message_list;
        }
    }

    /**
     * One list entry in three field groups: the message itself, the comment it replies to
     * (refcomment*), and a root item (refroot*). It also holds one anonymity flag for each user it
     * names.
     */
    public static class Message {

        private String senduserid; // 发送该评论的用户的id
        private String senduserlogopath;
        private String sendusername;// 发送评论的用户名
        private String sendusertype;
        private String type; // 该评论的类型
        private String content; // 评论内容
        /**
         * Kept as a String, so its format is whatever was set; nothing here parses it or sorts by
         * it.
         */
        private String createdate;
        private String id; // 该条评论的id
        /**
         * Same name as setReplyComment's refid argument and DiscoverCommentExtraKeys.EXTRA_REF_ID;
         * this class does not map one to the other.
         */
        private String refid;

        private String refcommentcontent; // 被回复的评论的内容
        private String refcommentreceiveuserid; // 被回复的评论的接收者id
        /**
         * Name and type complete the replied-to receiver alongside refcommentreceiveuserid, as the
         * sendusertype field below does for the replied-to sender.
         */
        private String refcommentreceiveusername;
        private String refcommentreceiveusertype;
        private String refcommentsenduserid; // 发送 被回复的评论的用户的id
        private String refcommentsendusername; // 发送 被回复的评论的用户的用户名
        private String refcommentsendusertype;

        /**
         * The refroot* fields, refsendrootid and reftype form the third group; like the rest they
         * are filled only through setters, and nothing checks them against one another.
         */
        private String refrootcontent;
        private String refrootid;
        private String refrootlogopath;
        private String refroottitle;
        private String refroottype;
        private String refsendrootid;
        private String reftype;
        /**
         * The three flags pair with senduserid, refcommentsenduserid and refcommentreceiveuserid,
         * in that order, though they are declared after the other groups.
         */
        private String senduseranonflag; // 发送该评论的用户的匿名标识
        private String refcommentsenduseranonflag;// 被回复的评论的发送者的匿名标识
        private String refcommentreceiveuseranonflag;// 被回复的评论的接收者的匿名标识

        /**
         * The anonymity-flag accessors come first, outside the order used for the rest.
         */
        public String getSenduseranonflag() {
            return senduseranonflag;
        }

        public void setSenduseranonflag(String senduseranonflag) {
            this.senduseranonflag = senduseranonflag;
        }

        public String getRefcommentsenduseranonflag() {
            return refcommentsenduseranonflag;
        }

        public void setRefcommentsenduseranonflag(String refcommentsenduseranonflag) {
            this.refcommentsenduseranonflag = refcommentsenduseranonflag;
        }

        public String getRefcommentreceiveuseranonflag() {
            return refcommentreceiveuseranonflag;
        }

        public void setRefcommentreceiveuseranonflag(String refcommentreceiveuseranonflag) {
            this.refcommentreceiveuseranonflag = refcommentreceiveuseranonflag;
        }

        /**
         * From here the accessor pairs run in alphabetical order of field name, which differs from
         * declaration order.
         */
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRefcommentcontent() {
            return refcommentcontent;
        }

        public void setRefcommentcontent(String refcommentcontent) {
            this.refcommentcontent = refcommentcontent;
        }

        public String getRefcommentreceiveuserid() {
            return refcommentreceiveuserid;
        }

        public void setRefcommentreceiveuserid(String refcommentreceiveuserid) {
            this.refcommentreceiveuserid = refcommentreceiveuserid;
        }

        public String getRefcommentreceiveusername() {
            return refcommentreceiveusername;
        }

        public void setRefcommentreceiveusername(String refcommentreceiveusername) {
            this.refcommentreceiveusername = refcommentreceiveusername;
        }

        public String getRefcommentreceiveusertype() {
            return refcommentreceiveusertype;
        }

        public void setRefcommentreceiveusertype(String refcommentreceiveusertype) {
            this.refcommentreceiveusertype = refcommentreceiveusertype;
        }

        public String getRefcommentsenduserid() {
            return refcommentsenduserid;
        }

        public void setRefcommentsenduserid(String refcommentsenduserid) {
            this.refcommentsenduserid = refcommentsenduserid;
        }

        public String getRefcommentsendusername() {
            return refcommentsendusername;
        }

        public void setRefcommentsendusername(String refcommentsendusername) {
            this.refcommentsendusername = refcommentsendusername;
        }

        public String getRefcommentsendusertype() {
            return refcommentsendusertype;
        }

        public void setRefcommentsendusertype(String refcommentsendusertype) {
            this.refcommentsendusertype = refcommentsendusertype;
        }

        public String getRefid() {
            return refid;
        }

        public void setRefid(String refid) {
            this.refid = refid;
        }

        public String getRefrootcontent() {
            return refrootcontent;
        }

        public void setRefrootcontent(String refrootcontent) {
            this.refrootcontent = refrootcontent;
        }

        public String getRefrootid() {
            return refrootid;
        }

        public void setRefrootid(String refrootid) {
            this.refrootid = refrootid;
        }

        public String getRefrootlogopath() {
            return refrootlogopath;
        }

        public void setRefrootlogopath(String refrootlogopath) {
            this.refrootlogopath = refrootlogopath;
        }

        public String getRefroottitle() {
            return refroottitle;
        }

        public void setRefroottitle(String refroottitle) {
            this.refroottitle = refroottitle;
        }

        public String getRefroottype() {
            return refroottype;
        }

        public void setRefroottype(String refroottype) {
            this.refroottype = refroottype;
        }

        public String getRefsendrootid() {
            return refsendrootid;
        }

        public void setRefsendrootid(String refsendrootid) {
            this.refsendrootid = refsendrootid;
        }

        public String getReftype() {
            return reftype;
        }

        public void setReftype(String reftype) {
            this.reftype = reftype;
        }

        /**
         * The send* accessors near the end belong to this message's own sender, not to the
         * replied-to comment.
         */
        public String getSenduserid() {
            return senduserid;
        }

        public void setSenduserid(String senduserid) {
            this.senduserid = senduserid;
        }

        public String getSenduserlogopath() {
            return senduserlogopath;
        }

        public void setSenduserlogopath(String senduserlogopath) {
            this.senduserlogopath = senduserlogopath;
        }

        public String getSendusername() {
            return sendusername;
        }

        public void setSendusername(String sendusername) {
            this.sendusername = sendusername;
        }

        public String getSendusertype() {
            return sendusertype;
        }

        public void setSendusertype(String sendusertype) {
            this.sendusertype = sendusertype;
        }

        /**
         * Returns this message's own type; reftype, read through getReftype, is a separate value.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
