/*
 * Sends the organizer requests for an activity: listing the current organizers, deleting one,
 * listing and adding candidates, and searching categories. Each static method fills a string map
 * from getHashMap and posts it to the address named by a string resource. Results come back only
 * through the caller's HttpCallBack.mCallback, and page values arrive already as strings, so no
 * conversion happens here.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.organization.manager;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

/**
 * 类功能简要描述:活动组织- 主办方相关数据请求
 */
public class OrganizerManager extends BaseApiRequest {

    /**
     * 获取主办方、承办方、协办方列表
     *
     * @param activityId 活动ID
     * @param page       页码
     * @param callback   请求结果回调
     */
    public static void getOrganizerList(String activityId, String page, HttpCallBack callback) {
        Map<String, String> params = getHashMap();
        params.put("activityId", activityId);
        params.put("page", page);
        post(getHostUrl(R.string.host_organizer_list), params, callback.mCallback);
    }

    /**
     * 删除主办方、承办方、协办方
     *
     * @param orgId    机构ID
     * @param callback 请求结果回调
     */
    public static void deleteOrganizer(String orgId, HttpCallBack callback) {
        // Only orgId is sent; no activityId goes with the delete.
        Map<String, String> params = getHashMap();
        params.put("orgId", orgId);
        post(getHostUrl(R.string.host_organizer_delete), params, callback.mCallback);
    }

    /**
     * 获取可以添加的主办方、承办方、协办方列表
     *
     * @param activityId     活动ID
     * @param organizerType 筛选组织机构 种类
     * @param page           页码
     * @param callback       请求接口回掉
     */
    public static void getAddOrganizerList(String activityId, String organizerType, String page, HttpCallBack callback) {
        Map<String, String> params = getHashMap();
        params.put("activityId", activityId);
        params.put("page", page);
        // The organizer type is sent under the key "key", so the request field name differs from
        // the parameter name.
        params.put("key", organizerType);
        post(getHostUrl(R.string.host_organizer_add_list), params, callback.mCallback);
    }

    /**
     * 提交主办方、协办方、承办方信息
     *
     * @param activityId 活动ID
     * @param userId     组织机构ID
     * @param callback   请求接口回调
     */
    public static void addOrganizer(String activityId, String userId, HttpCallBack callback) {
        Map<String, String> params = getHashMap();
        params.put("activityId", activityId);
        // The organizer being added is sent as userId beside activityId.
        params.put("userId", userId);
        post(getHostUrl(R.string.host_organizer_add), params, callback.mCallback);
    }

    /**
     * 选择 主办方、承办方、协办方 分类
     */
    public static void searchSelectManager(String id, String key, String page, HttpCallBack callback) {
        Map<String, String> params = getHashMap();
        // id, key and page are put as given; none is checked for null or empty here.
        params.put("id", id);
        params.put("key", key);
        params.put("page", page);
        post(getHostUrl(R.string.host_select_manager_list), params, callback.mCallback);
    }
}
