/*
 * Response for the evaluation detail. BaseResponse wraps a Body holding the evaluator's name,
 * avatar address and auth level, the star score, the comment text, the creation date, and a list
 * of attachments that each carry only a url. Every value is a string, score included, so the star
 * count must be converted before numeric use; for example "4" becomes 4.
 */
package com.alnerio.apps.qualitydev.quality.mine.activity.model.advice21;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 评价详情：评价人、星数、内容和照片
 */
public class Advice21Response extends BaseResponse<Advice21Response.Body> {

    public static class Body {
        /**
         * Integer.parseInt throws on null or non-numeric text, so check this value before
         * converting it.
         */
        private String score;
        private String logopath;
        private String authlevel;
        private String username;
        private String comment;
        /**
         * The date stays text, so any formatting or comparison is up to the caller.
         */
        private String createdate;
        /**
         * Photo attachments for the comment. This starts null, and each element holds a single
         * url.
         */
        private List<Attachment> attachment_list;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getLogopath() {
            return logopath;
        }

        public void setLogopath(String logopath) {
            this.logopath = logopath;
        }

        public String getAuthlevel() {
            return authlevel;
        }

        public void setAuthlevel(String authlevel) {
            this.authlevel = authlevel;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public List<Attachment> getAttachment_list() {
            return attachment_list;
        }

        public void setAttachment_list(List<Attachment> attachment_list) {
            this.attachment_list = attachment_list;
        }
    }

    /**
     * Unlike the album's Photo type, this has no refid, only the image address.
     */
    public static class Attachment {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
