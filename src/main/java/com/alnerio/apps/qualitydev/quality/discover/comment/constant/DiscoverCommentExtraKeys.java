/*
 * Plain string keys; four of them use the same names as the type, refid, roottype and rootid
 * parameters of CommentHttpRequest.setReplyComment.
 */
package com.alnerio.apps.qualitydev.quality.discover.comment.constant;

/**
 * 评论页相关页面跳转时所需参数的key
 */
public interface DiscoverCommentExtraKeys {

    String EXTRA_REF_ID = "refid";
    String EXTRA_TYPE = "type";
    String EXTRA_ROOT_TYPE = "roottype";
    String EXTRA_ROOT_ID = "rootid";
    String EXTRA_NEEDANONY = "needanony";
    String EXTRA_NAME = "name";
}
