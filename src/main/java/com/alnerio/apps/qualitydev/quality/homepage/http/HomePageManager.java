/*
 * Wraps user-related endpoints as static calls on BaseApiRequest. Each method takes a fresh map
 * from getHashMap, adds its own parameters and resolves the endpoint from a string resource with
 * getHostUrl. It then posts with the inner mCallback of the given HttpCallBack, so results arrive
 * through that callback rather than through a return value.
 */
package com.alnerio.apps.qualitydev.quality.homepage.http;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

/**
 * 用户相关接口封装
 */
public class HomePageManager extends BaseApiRequest {

    /**
     * 获取用户详情基本信息
     */
    public static void getHomePageInfo(String uid, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("userId", uid);
        post(getHostUrl(R.string.host_user_load_info), params, callBack.mCallback);
    }

    /**
     * 修改个人头像
     */
    public static void modifyAvatar(String imgUrl, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("url", imgUrl);
        post(getHostUrl(R.string.host_user_modify_avatar), params, callBack.mCallback);
    }
    /**
     * 获取内容列表
     */
    public static void getContentList(int type, int page, String userId, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        // Numbers are sent as decimal strings; for example, type 1 and page 2 become "1" and "2".
        // apiVersion is fixed at "6" for every call.
        params.put("type", type + "");
        params.put("page", "" + page);
        params.put("userId", userId);
        params.put("apiVersion", "6");
        post(getHostUrl(R.string.host_user_tab), params, callBack.mCallback);
    }
    /**
     * 删除梦想
     */
    public static void deleteDream(String dreamId, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("dreamId", dreamId);
        post(getHostUrl(R.string.host_user_delete_dream), params, callBack.mCallback);
    }
    /**
     * 获取热门梦想
     */
    public static void getHotDreams(HttpCallBack callBack) {
        // Sends only what getHashMap supplies, with no parameters of its own.
        post(getHostUrl(R.string.host_user_hot_dream), getHashMap(), callBack.mCallback);
    }
    /**
     * 提交梦想
     */
    public static void drawDream(String content, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("content", content);
        post(getHostUrl(R.string.host_user_dream_add), params, callBack.mCallback);
    }
    /**
     * 关注用户
     */
    public static void focus(String uid, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("userId", uid);
        post(getHostUrl(R.string.host_user_focus), params, callBack.mCallback);
    }

}
