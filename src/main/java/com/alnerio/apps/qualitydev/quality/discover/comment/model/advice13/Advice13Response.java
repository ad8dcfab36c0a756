/*
 * Response for the advice13 reply request, whose typed body carries only the new comment's id as a
 * string.
 */
package com.alnerio.apps.qualitydev.quality.discover.comment.model.advice13;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

/**
 * 回复评论的结果：新评论的 id
 */
public class Advice13Response extends BaseResponse<Advice13Response.Body> {

    /**
     * Static nested class, so it can be created without an enclosing Advice13Response.
     */
    public static class Body {
        private String commentid;

        public String getCommentid() {
            return commentid;
        }

        public void setCommentid(String commentid) {
            this.commentid = commentid;
        }
    }
}
