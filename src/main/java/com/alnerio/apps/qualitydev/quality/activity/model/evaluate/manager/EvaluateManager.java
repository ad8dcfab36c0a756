/*
 * Sends the user's activity and student evaluations to the server and fetches evaluation lists and
 * details. Each static method copies its string arguments into a map from getHashMap. It then
 * resolves an endpoint from a string resource through getHostUrl and posts the map together with
 * the callback's mCallback. No state is kept between calls, so the methods can be called in any
 * order, and the response is handled only through that callback.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.evaluate.manager;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

/**
 * Adds only static request helpers to BaseApiRequest and holds no fields, so there is nothing to
 * create or set up before calling them.
 */
public class EvaluateManager extends BaseApiRequest {

    /**
     *活动评价
     * @param activityId
     * @param content
     * @param score
     * @param anonymous
     * @param httpCallBack
     */
    public static void evaluateActivity(String activityId,
                                        String content,
                                        String score,
                                        String anonymous,
                                        HttpCallBack httpCallBack){
        // Every value goes into the map as a String, including score, anonymous and page, so
        // callers format numbers and flags as text before calling.
        Map<String, String> params = getHashMap();
        // The activity id is sent under the key identity, not activityId, so the parameter name
        // and the request key differ.
        params.put("identity",activityId);
        params.put("content",content);
        params.put("score",score);
        params.put("anonymous",anonymous);
        // httpCallBack is dereferenced for its mCallback field here, so passing a null callback
        // throws NullPointerException at this call.
        post(getHostUrl(R.string.host_activity_evaluate),
                params,
                httpCallBack.mCallback);
    }

    /**
     * 获取评论活动列表
     * @param identity
     * @param page
     * @param httpCallBack
     */
    public static void getEvaluateActivityList(String identity,
                                               String page,
                                               HttpCallBack httpCallBack){
        Map<String, String> params = getHashMap();
        // Only the page value is sent to choose a page, so the caller must track which page it
        // last asked for and pass the next one.
        params.put("identity",identity);
        params.put("page",page);
        post(getHostUrl(R.string.host_activity_evaluate_list),
                params,
                httpCallBack.mCallback);
    }

    /**
     * 获取评论活动详情
     * @param identity
     * @param httpCallBack
     */
    public static void getActivityEvaluateDetail(String identity,
                                               HttpCallBack httpCallBack){
        Map<String, String> params = getHashMap();
        params.put("identity",identity);
        post(getHostUrl(R.string.host_activity_evaluate_detail),
                params,
                httpCallBack.mCallback);
    }

    /**
     * 评价学生
     * @param activityId
     * @param studentId
     * @param content
     * @param score
     * @param httpCallBack
     */
    public static void evaluateStudent(String activityId,
                                        String studentId,
                                        String content,
                                        String score,
                                        HttpCallBack httpCallBack){
        Map<String, String> params = getHashMap();
        // In this request the activity goes under activityId and the student under identity,
        // unlike evaluateActivity, where identity carries the activity id.
        params.put("activityId",activityId);
        params.put("identity",studentId);
        params.put("content",content);
        params.put("score",score);
        post(getHostUrl(R.string.host_student_evaluate),
                params,
                httpCallBack.mCallback);
    }

    /**
     * 获取他人对学生的评价内容
     * @param postId
     * @param httpCallBack
     */
    public static void getStudentEvaluateDetail(String postId,
                                       HttpCallBack httpCallBack){
        Map<String, String> params = getHashMap();
        // postId is sent under the same identity key that the other methods use for their main id.
        params.put("identity",postId);
        post(getHostUrl(R.string.host_student_evaluate_detail),
                params,
                httpCallBack.mCallback);
    }

}
