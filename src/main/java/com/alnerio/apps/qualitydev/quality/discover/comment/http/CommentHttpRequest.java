/*
 * Builds a request object, fills it with the current user's id and the caller's values, and passes
 * it to the inherited postJson. postJson returns an Observable typed to the matching response
 * class. getCommentList pages by a caller-supplied start, with the page size from AppConstants.
 * setReplyComment copies its six arguments unchanged into the reply request.
 */
package com.alnerio.apps.qualitydev.quality.discover.comment.http;

import com.alnerio.apps.qualitydev.component.constants.AppConstants;
import com.alnerio.apps.qualitydev.http.BaseHttpRequest;
import com.alnerio.apps.qualitydev.quality.discover.comment.model.advice13.Advice13Request;
import com.alnerio.apps.qualitydev.quality.discover.comment.model.advice13.Advice13Response;
import com.alnerio.apps.qualitydev.quality.discover.comment.model.advice18.Advice18Request;
import com.alnerio.apps.qualitydev.quality.discover.comment.model.advice18.Advice18Response;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;

import rx.Observable;

/**
 * 评论http请求
 */

public class CommentHttpRequest extends BaseHttpRequest {

    /**
     * @description 获取评论列表
     * @param start
     *            分页起始位置
     */
    public static Observable<Advice18Response> getCommentList(String start) {
        Advice18Request request = new Advice18Request();
        request.setUserid(UserInfo.getUser().getId());
        request.setPagesize(AppConstants.PAGE_SIZE);
        request.setStart(start);
        // The current user's id is sent twice, as userid and as receiveuserid, with
        // receiveusertype fixed to "1", so the same user is both requester and receiver.
        request.setReceiveusertype("1");
        request.setReceiveuserid(UserInfo.getUser().getId());

        return postJson(request, Advice18Response.class);
    }

    /**
     * @description 回复评论
     * @param content
     *            评论内容
     * @param anonflag
     *            匿名标识
     */
    public static Observable<Advice13Response> setReplyComment(String type, String refid, String roottype,
            String rootid, String content, String anonflag) {
        Advice13Request request = new Advice13Request();
        request.setUserid(UserInfo.getUser().getId());
        request.setType(type);
        request.setRefid(refid);
        request.setRoottype(roottype);
        request.setRootid(rootid);
        request.setContent(content);
        request.setAnonflag(anonflag);
        return postJson(request, Advice13Response.class);
    }

}
