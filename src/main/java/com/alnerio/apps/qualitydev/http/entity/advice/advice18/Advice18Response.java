/*
 * Models the reply to the advice18 call: BaseResponse is parameterised with Body, whose
 * message_list holds Message entries. Each Message describes one message together with what it
 * refers to: its sender, the quoted comment with that comment's sender and receiver, and the root
 * item the thread hangs under. Values are stored as Strings exactly as set, dates and type codes
 * included, and anything absent stays null. The class only pairs getters with setters and does no
 * mapping or checking.
 */
package com.alnerio.apps.qualitydev.http.entity.advice.advice18;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

public class Advice18Response extends BaseResponse<Advice18Response.Body> {

    public static class Body {
        /*
            message_list[]
            {
                    id	varchar[40]	ID
                    content	nvarchar[1024]	回复内容
                    createdate	DateTime	留言时间
                    refid	varchar[40]	原始留言ID
                    refcommentcontent	nvarchar[1024]	引用内容
                    refcommentsenduserid	varchar[40]	引用发布人ID
                    refcommentsendusername	nvarchar[128]	引用发布人姓名
                    refcommentsendusertype	tinyint	引用发布人用户类型
                    refcommentreceiveuserid	varchar[40]	引用接收人ID
                    refcommentreceiveusername	nvarchar[128]	引用接收人姓名
                    refcommentreceiveusertype	tinyint	引用接收人用户类型
                    refrootid	varchar(40)	根目录ID
                    refrootcontent	nvarchar[1024]	根目录内容
                    refroottitle	nvarchar[128]   活动和部落的标题
                    refsendrootid	varchar[40]	根目录原始发布人ID
                    reftype	tinyint	 0:个人  1:班级 2:学校 3:部落  4：活动  5：小组
                    senduserid	varchar[40]	用户ID
                    sendusername	nvarchar[128]	用户名称
                    sendusertype	tinyint	用户类型 0：用户/教师  1:学生 2: 专家
                    senduserlogopath  varchar(128)  用户头像地址
                    refroottype tinyint 根目录类型 0:个人  1:部落   2：活动
                    refrootlogopath varchar(128)     根目录的logo
                    type	tinyint	消息类型 0：用户  1：部落
            }
         */
        private List<Message> message_list;

        /**
         * Returns the stored list reference; a null list and an empty one differ for a caller that
         * iterates without checking.
         */
        public List<Message> getMessage_list() {
            return message_list;
        }

        public void setMessage_list(List<Message> message_list) {
            this.message_list = message_list;
        }
    }

    /**
     * Fields are in alphabetical order rather than the table's order, and each name matches a key
     * in the table exactly.
     */
    public static class Message {
        private String content;
        /**
         * createdate is a DateTime in the table but kept as unparsed text, so sorting messages by
         * time requires parsing it first.
         */
        private String createdate;
        private String id;
        /**
         * The refcomment fields describe the comment this message quotes: its content plus its
         * sender's and receiver's id, name and user type.
         */
        private String refcommentcontent;
        private String refcommentreceiveuserid;
        private String refcommentreceiveusername;
        private String refcommentreceiveusertype;
        private String refcommentsenduserid;
        private String refcommentsendusername;
        private String refcommentsendusertype;
        /**
         * refid points at the original message; the refroot fields describe the root item, and
         * refsendrootid names the root's original poster.
         */
        private String refid;
        private String refrootcontent;
        private String refrootid;
        private String refrootlogopath;
        private String refroottitle;
        /**
         * refroottype uses a different code set from reftype (0 personal, 1 tribe, 2 activity), so
         * "1" means tribe here but class in reftype.
         */
        private String refroottype;
        private String refsendrootid;
        /**
         * reftype codes per the table: 0 personal, 1 class, 2 school, 3 tribe, 4 activity, 5
         * group, held as the text "0" to "5".
         */
        private String reftype;
        private String senduserid;
        private String senduserlogopath;
        private String sendusername;
        /**
         * sendusertype: 0 user or teacher, 1 student, 2 expert; these three values match the first
         * three receiveusertype codes in the advice18 request.
         */
        private String sendusertype;
        /**
         * type separates a user message (0) from a tribe message (1).
         */
        private String type;

        public String getContent() {
            return content;
        }

        /**
         * Setters keep whatever is passed, null included, with no trimming or check against the
         * 1024 limit in the table.
         */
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

        /**
         * Returned as text, so compare with "2".equals(value) rather than numerically; the value
         * is null if never set.
         */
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

        public String getSenduserid() {
            return senduserid;
        }

        public void setSenduserid(String senduserid) {
            this.senduserid = senduserid;
        }

        /**
         * Sender avatar path exactly as given; no URL or path building happens here.
         */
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
         * Returns the raw code, so code that checks for a tribe message compares it with "1".
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


}
