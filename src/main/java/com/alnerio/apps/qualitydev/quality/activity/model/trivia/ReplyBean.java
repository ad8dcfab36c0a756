/*
 * Serializable comment or reply row used in the comment lists of TrivialBean and
 * TrivialDetailBean. An empty replyName marks a direct comment, otherwise the row answers that
 * person. A commentId of "more" marks a placeholder row standing for further comments rather than
 * a real one, so code reading a row should check commentId first.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.trivia;

import java.io.Serializable;

/**
 * 一条评论/回复；commentId 为 "more" 时表示“更多”
 */
public class ReplyBean implements Serializable {
    /**
     * The commenter's id, or "more" for the placeholder row; contentId, not this field, identifies
     * the comment itself.
     */
    private String commentId; // 评论人id
    private String commentName; // 评论人
    private String replyName; // 被回复人，为空时是直接评论
    private String content; // 评论内容
    /**
     * Id of this comment, separate from the commenter's id above.
     */
    private String contentId; // 评论id
    /**
     * Action for the commenter's name; replyAction below serves the replied-to name.
     */
    private String commentAction; // 评论人跳转动作
    private String replyAction; // 被回复人跳转动作
    /**
     * Defaults to false, so a row without this flag set offers no delete.
     */
    private boolean canDel; // 是否可删除

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getCommentAction() {
        return commentAction;
    }

    public void setCommentAction(String commentAction) {
        this.commentAction = commentAction;
    }

    public String getReplyAction() {
        return replyAction;
    }

    public void setReplyAction(String replyAction) {
        this.replyAction = replyAction;
    }

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }
}
