/*
 * Builds one request entity per server call and fills it from the caller's arguments. In most
 * methods it also adds the id of the signed-in user, read from UserInfo at call time. It then
 * passes the entity, with the expected response class, to the inherited postJson and returns the
 * resulting Observable. Every list method sends the start value it is given and always the fixed
 * AppConstants.PAGE_SIZE, so paging is driven only by start. No state is kept between calls, and
 * each method creates a fresh entity.
 */
package com.alnerio.apps.qualitydev.quality.activity.http;

import com.alnerio.apps.qualitydev.component.constants.AppConstants;
import com.alnerio.apps.qualitydev.http.BaseHttpRequest;
import com.alnerio.apps.qualitydev.http.entity.advice.advice02.Advice02Request;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.activity.model.activity02.Activity02Request;
import com.alnerio.apps.qualitydev.quality.activity.model.activity14.Activity14Request;
import com.alnerio.apps.qualitydev.quality.activity.model.activity14.Activity14Response;
import com.alnerio.apps.qualitydev.quality.activity.model.activity17.Activity17Request;
import com.alnerio.apps.qualitydev.quality.activity.model.activity30.Activity30Request;
import com.alnerio.apps.qualitydev.quality.activity.model.activity30.Activity30Response;
import com.alnerio.apps.qualitydev.quality.activity.model.activity33.Activity33Request;
import com.alnerio.apps.qualitydev.quality.activity.model.activity33.Activity33Response;
import com.alnerio.apps.qualitydev.quality.activity.model.activity34.Activity34Request;
import com.alnerio.apps.qualitydev.quality.activity.model.activity34.Activity34Response;
import com.alnerio.apps.qualitydev.quality.activity.model.activity35.Activity35Request;
import com.alnerio.apps.qualitydev.quality.activity.model.activity35.Activity35Response;
import com.alnerio.apps.qualitydev.quality.activity.model.activity50.Activity50Request;
import com.alnerio.apps.qualitydev.quality.activity.model.activity50.Activity50Response;
import com.alnerio.apps.qualitydev.quality.activity.model.activity56.Activity56Request;
import com.alnerio.apps.qualitydev.quality.activity.model.activity56.Activity56Response;
import com.alnerio.apps.qualitydev.quality.activity.model.advice01.Advice01Request;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;

import java.util.List;

import rx.Observable;

public class ActivityHttpRequest extends BaseHttpRequest {

    /**
     * 取消关注/关注活动
     */
    public static Observable<BaseResponse> focusActivity(String activityId) {
        // Only the activity id and the signed-in user's id are sent, and the reply is read as a
        // plain BaseResponse with no typed body.
        Activity02Request requestEntity = new Activity02Request();
        requestEntity.setActivityid(activityId);
        requestEntity.setUserid(UserInfo.getUser().getId());
        return postJson(requestEntity, BaseResponse.class);
    }

    /**
     * Fetches one page of the check-in list: checkInWay goes into the signinid field, applyStatus
     * into status and userName into username, while the user id comes from the signed-in user. All
     * five parameters are Strings, so swapping two of them still compiles and silently sends the
     * wrong filter.
     */
    public static Observable<Activity14Response> getCheckInList(String start, String activityId, String checkInWay,
                                                                String applyStatus, String userName) {
        Activity14Request requestEntity = new Activity14Request();
        requestEntity.setUserid(UserInfo.getUser().getId());
        requestEntity.setUsername(userName);
        requestEntity.setStart(start);
        requestEntity.setPagesize(AppConstants.PAGE_SIZE);
        requestEntity.setActivityid(activityId);
        requestEntity.setSigninid(checkInWay);
        requestEntity.setStatus(applyStatus);
        return postJson(requestEntity, Activity14Response.class);
    }

    /**
     * 校方身份补签
     */
    public static Observable<BaseResponse> fixCheckIn(String activityId, String teacherId, String checkInWay) {
        // The person being checked in is the given teacherId, stored as userid, while the
        // signed-in user is recorded as the operator in operuserid; mixing these two up would
        // credit the check-in to the wrong person.
        Activity17Request requestEntity = new Activity17Request();
        requestEntity.setActivityid(activityId);
        requestEntity.setUserid(teacherId);
        requestEntity.setSigninid(checkInWay);
        requestEntity.setOperuserid(UserInfo.getUser().getId());
        // The operator type is always the literal "1", which the field notes in Activity17Request
        // list as the teacher value, so a student operator would need a change here.
        requestEntity.setOperusertype("1");
        return postJson(requestEntity, BaseResponse.class);
    }

    /**
     * 个人评价列表
     */
    public static Observable<Activity30Response> getEvaluateList(String start, String activityId, String keyword,
                                                                 String status) {
        // Unlike most methods here, no user id is sent; keyword is stored in the name field and
        // status in evaluateflag.
        Activity30Request requestEntity = new Activity30Request();
        requestEntity.setActivityid(activityId);
        requestEntity.setPagesize(AppConstants.PAGE_SIZE);
        requestEntity.setStart(start);
        requestEntity.setName(keyword);
        requestEntity.setEvaluateflag(status);
        return postJson(requestEntity, Activity30Response.class);
    }

    /**
     * 花絮发布
     */
    public static Observable<Activity33Response> releaseTitbit(String activityId, String content, List<Advice02Request
            .Attachment> attachmentList) {
        // The attachment list, typed by Advice02Request.Attachment, is passed to the entity as
        // given, together with the text content and the signed-in user's id.
        Activity33Request requestEntity = new Activity33Request();
        requestEntity.setActivityid(activityId);
        requestEntity.setContent(content);
        requestEntity.setAttachment_list(attachmentList);
        requestEntity.setUserid(UserInfo.getUser().getId());
        return postJson(requestEntity, Activity33Response.class);
    }

    /**
     * 花絮列表
     */
    public static Observable<Activity34Response> getTitbitList(String start, String activityId) {
        Activity34Request requestEntity = new Activity34Request();
        requestEntity.setActivityid(activityId);
        requestEntity.setStart(start);
        requestEntity.setPagesize(AppConstants.PAGE_SIZE);
        requestEntity.setUserid(UserInfo.getUser().getId());
        return postJson(requestEntity, Activity34Response.class);
    }

    /**
     * 花絮详情
     */
    public static Observable<Activity35Response> getTitbitDetail(String titbitId) {
        // The titbit id is sent in the snapshotid field.
        Activity35Request requestEntity = new Activity35Request();
        requestEntity.setUserid(UserInfo.getUser().getId());
        requestEntity.setSnapshotid(titbitId);
        return postJson(requestEntity, Activity35Response.class);
    }

    /**
     * 小组评价列表
     */
    public static Observable<Activity50Response> getGroupEvaluateList(String activityId, String keyword,
                                                                      String status, String start) {
        // Here start is the last parameter, unlike the other list methods where it comes first,
        // and no user id is sent; keyword and status go into the keyword and evaluateflag fields.
        Activity50Request requestEntity = new Activity50Request();
        requestEntity.setActivityid(activityId);
        requestEntity.setKeyword(keyword);
        requestEntity.setEvaluateflag(status);
        requestEntity.setStart(start);
        requestEntity.setPagesize(AppConstants.PAGE_SIZE);
        return postJson(requestEntity, Activity50Response.class);
    }

    /**
     * 小组签到列表
     */
    public static Observable<Activity56Response> getGroupCheckInList(String start, String activityId, String checkInWay,
                                                                     String applyStatus, String groupName) {
        // Mirrors getCheckInList but for groups: groupName goes into the name field instead of
        // username, and the reply is parsed as Activity56Response.
        Activity56Request requestEntity = new Activity56Request();
        requestEntity.setUserid(UserInfo.getUser().getId());
        requestEntity.setName(groupName);
        requestEntity.setStart(start);
        requestEntity.setPagesize(AppConstants.PAGE_SIZE);
        requestEntity.setActivityid(activityId);
        requestEntity.setSigninid(checkInWay);
        requestEntity.setStatus(applyStatus);
        return postJson(requestEntity, Activity56Response.class);
    }

    /**
     * 提醒通知
     */
    public static Observable<BaseResponse> sendActivityNotification(String activityId, String targetType,
                                                                    String content) {
        // Built from Advice01Request rather than an activity entity; targetType and content are
        // passed through unchanged along with the signed-in user's id.
        Advice01Request requestEntity = new Advice01Request();
        requestEntity.setActivityid(activityId);
        requestEntity.setTargettype(targetType);
        requestEntity.setContent(content);
        requestEntity.setUserid(UserInfo.getUser().getId());
        return postJson(requestEntity, BaseResponse.class);
    }
}
