/*
 * Static request builders for activity screens. Each method takes a map from getHashMap, puts its
 * arguments under fixed keys, and posts it to a host URL. That URL comes from a string resource,
 * or from the caller's host string in getRewardOrScoreList. The HttpCallBack's inner mCallback is
 * handed to post, so the response reaches the caller's callback. Keys differ by endpoint: some
 * send the activity as activityId, the activity-detail group sends it as identity, and a few add a
 * fixed apiVersion. Paging arguments arrive as either String or int, and ints are turned into
 * decimal strings before sending.
 */
package com.alnerio.apps.qualitydev.quality.activity.http;

import android.text.TextUtils;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

public class ActivityHttpManager extends BaseApiRequest {
    /**
     * Sends apiVersion 7, while getSignUpResult and searchRecords send 8.
     */
    public static void getActivityDetail(String detailId, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        map.put("activityId", detailId);
        map.put("apiVersion", "7");
        post(getHostUrl(R.string.host_activity_detail), map, callBack.mCallback);
    }

    /**
     * 已报名列表
     */
    public static void getSignUpMember(String activityId, String signUpType, String page, HttpCallBack callBack) {
        // page arrives already as a string, so unlike getActivityTeams no conversion happens here.
        Map<String, String> map = getHashMap();
        map.put("activityId", activityId);
        map.put("type", signUpType);
        map.put("page", page);
        post(getHostUrl(R.string.host_signup_applicants), map, callBack.mCallback);
    }

    public static void getDetailWeb(String detailId, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        map.put("activityId", detailId);
        post(getHostUrl(R.string.host_activity_abstract), map, callBack.mCallback);
    }

    public static void getChargerMember(String afId, String page, HttpCallBack callBack) {
        // afId is sent under the activityId key, so it must hold an activity id.
        Map<String, String> map = getHashMap();
        map.put("activityId", afId);
        map.put("page", page);
        post(getHostUrl(R.string.host_manager_rulers), map, callBack.mCallback);
    }

    public static void sendSignUpMessage(String afId, String content, HttpCallBack callBack) {
        // afId is sent under the signUpId key, not activityId, so the caller must pass a sign-up
        // id.
        Map<String, String> map = getHashMap();
        map.put("signUpId", afId);
        map.put("content", content);
        post(getHostUrl(R.string.host_signup_remark), map, callBack.mCallback);
    }

    public static void getSignUpId(String activityId, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        map.put("activityId", activityId);
        post(getHostUrl(R.string.host_signup_click), map, callBack.mCallback);
    }

    public static void getSignUpResult(String signUpId, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        map.put("signUpId", signUpId);
        // Version 8 here, unlike the 7 sent by getActivityDetail.
        map.put("apiVersion", "8");
        post(getHostUrl(R.string.host_signup_result), map, callBack.mCallback);
    }

    public static void searchRecords(String activityId, String keyword, int page, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        map.put("activityId", activityId);
        // TextUtils.isEmpty is true for both null and an empty string, so in either case the key
        // parameter is left out entirely rather than sent blank.
        if (!TextUtils.isEmpty(keyword))
            map.put("key", keyword);
        // Appending an empty string turns the int into its decimal text, for example 2 into "2".
        map.put("page", page + "");
        map.put("apiVersion", "8");
        post(getHostUrl(R.string.host_record_search), map, callBack.mCallback);
    }

    public static void getRecordInit(String activityId, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        map.put("activityId", activityId);
        post(getHostUrl(R.string.host_create_record_init), map, callBack.mCallback);
    }

    /**
     * 创建记录
     */
    public static void createRecord(String activityId, String jsonList, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        map.put("activityId", activityId);
        // jsonList is sent as given under keyList; this method does no encoding of its own.
        map.put("keyList", jsonList);
        post(getHostUrl(R.string.host_record_create), map, callBack.mCallback);
    }

    /**
     * 活动详情-顶部信息
     */
    public static void getActivityDetailTopData(String actId, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        // From here on the detail endpoints name the activity with the identity key instead of
        // activityId.
        map.put("identity", actId);
        post(getHostUrl(R.string.host_activity_detail_head), map, callBack.mCallback);
    }

    /**
     * 活动详情-动态
     */
    public static void getActivityDetailSummary(String actId, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        map.put("identity", actId);
        post(getHostUrl(R.string.host_activity_detail_summary), map, callBack.mCallback);
    }

    /**
     * 活动详情-关注活动
     */
    public static void focusActivity(String actId, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        map.put("identity", actId);
        post(getHostUrl(R.string.host_activity_detail_foucus), map, callBack.mCallback);
    }

    /**
     * 活动详情-活动简介
     */
    public static void getActivityDetailContent(String actId, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        map.put("identity", actId);

        post(getHostUrl(R.string.host_activity_detail_content), map, callBack.mCallback);
    }

    /**
     * 活动详情-参与团队
     */
    public static void getActivityTeams(String actId, int page, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        map.put("identity", actId);
        // The int page is turned into text in the same way as in searchRecords, for example 1 into
        // "1".
        map.put("page", page + "");

        post(getHostUrl(R.string.host_activity_teams), map, callBack.mCallback);
    }

    /**
     * 活动详情-团队成员
     */
    public static void getActivityTeamMembers(String teamId, int page, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        // identity carries the team id here, not an activity id, though the key name is the same.
        map.put("identity", teamId);
        map.put("page", page + "");
        post(getHostUrl(R.string.host_activity_team_members), map, callBack.mCallback);
    }

    /**
     * 活动详情-个人成员
     */
    public static void getActivityPersonalMembers(String actId, int page, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        map.put("identity", actId);
        map.put("page", page + "");
        post(getHostUrl(R.string.host_activity_members), map, callBack.mCallback);
    }

    /**
     * 活动 发送通知
     *
     * @param identity 活动ID
     * @param type     通知类型
     * @param content  内容
     */
    public static void sendActivityNotification(String identity, String type, String content, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        map.put("identity", identity);
        // The notice type travels under the key parameter, the same name searchRecords uses for
        // its search text.
        map.put("key", type);
        map.put("content", content);
        post(getHostUrl(R.string.host_send_activity_notice), map, callBack.mCallback);
    }

    /**
     * 获取用户对于该活动的权限信息
     *
     * @param actId 活动ID
     */
    public static void getActorType(String actId, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        map.put("identity", actId);
        post(getHostUrl(R.string.host_get_actor_type), map, callBack.mCallback);
    }

    public static void getActivityManagerItems(String detailId, HttpCallBack callBack) {
        Map<String, String> map = getHashMap();
        map.put("activityId", detailId);
        post(getHostUrl(R.string.host_activity_manager_items), map, callBack.mCallback);
    }

    public static void getRewardOrScoreList(String host, String detailId, HttpCallBack callBack) {
        // host is a resource-name string from the caller and goes to the getHostUrl overload that
        // takes a String. This lets one method reach different endpoints with the same activityId
        // payload.
        Map<String, String> map = getHashMap();
        map.put("activityId", detailId);
        post(getHostUrl(host), map, callBack.mCallback);
    }
}
