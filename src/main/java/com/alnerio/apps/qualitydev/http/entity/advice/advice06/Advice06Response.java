/*
 * Response holding a page of assistant messages. Body wraps message_list, and each Message records
 * its id, its type code, who sent it, the object it refers to, its text and its creation date, all
 * as Strings. The full type code in each message begins with the prefix that Advice06Request.type
 * filters on, so one prefix such as 030 can cover several message kinds.
 */
package com.alnerio.apps.qualitydev.http.entity.advice.advice06;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 助手消息列表
 */
public class Advice06Response extends BaseResponse<Advice06Response.Body> {

    public static class Body {
        private List<Message> message_list;

        public List<Message> getMessage_list() {
            return message_list;
        }

        public void setMessage_list(List<Message> message_list) {
            this.message_list = message_list;
        }
    }

    /**
     * type 消息类型（030031 部落申请），senduserid 发送人，refid 所关联对象（部落）的ID
     */
    public static class Message {
        private String id;
        /**
         * Full code, longer than the request's prefix; compare it as text, since it is never
         * parsed into a number.
         */
        private String type;
        private String senduserid;
        /**
         * Display name carried beside senduserid; the two are not checked against each other.
         */
        private String sendusername;
        private String refid;
        private String content;
        /**
         * Date kept as unparsed text; sorting or formatting is left to callers.
         */
        private String createdate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getRefid() {
            return refid;
        }

        public void setRefid(String refid) {
            this.refid = refid;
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
    }
}
