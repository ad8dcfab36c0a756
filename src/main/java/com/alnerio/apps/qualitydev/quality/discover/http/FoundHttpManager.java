/*
 * Builds and sends the discover-page and notice-center requests. Each static method starts from
 * the map returned by getHashMap, adds its own fields, and posts to a URL resolved from a string
 * resource through getHostUrl. The caller's HttpCallBack receives the result through its
 * mCallback. List and read-state requests carry paging or ids as plain string values.
 */
package com.alnerio.apps.qualitydev.quality.discover.http;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.List;
import java.util.Map;

/**
 * 获取发现页面UI的请求
 */
public class FoundHttpManager extends BaseApiRequest {
    /**
     * 获取发现页面UI
     */
    public static void getFoundUI(HttpCallBack httpCallBack) {
        Map pamamMap = getHashMap();
        post(getHostUrl(R.string.host_page_find), pamamMap, httpCallBack.mCallback);
    }

    /**
     * 获取消息分类列表
     */
    public static void getInfoFilter(HttpCallBack httpCallBack) {
        Map pamamMap = getHashMap();
        post(getHostUrl(R.string.host_info_filter), pamamMap, httpCallBack.mCallback);
    }

    /**
     * 消息中心列表
     */
    public static void getInfoList(int page,String type,HttpCallBack httpCallBack) {
        Map pamamMap = getHashMap();
        // The page number is sent as text, e.g. 2 becomes "2".
        pamamMap.put("page", page + "");
        // type is the filter value, e.g. "0" when the fragment has no "value" argument.
        pamamMap.put("filterType", type);
        post(getHostUrl(R.string.host_info_center), pamamMap, httpCallBack.mCallback);
    }

    /**
     * 获取详情
     */
    public static void getInfoDetail(String informationCode,HttpCallBack httpCallBack) {
        Map pamamMap = getHashMap();
        // The detail is looked up by the notice id under the key "id".
        pamamMap.put("id", informationCode);
        post(getHostUrl(R.string.host_info_detail), pamamMap, httpCallBack.mCallback);
    }

    /**
     * 删除已读公告
     */
    public static void deleteMessage(List<String> ids,HttpCallBack httpCallBack) {
        Map pamamMap = getHashMap();
        // Ids go as one JSON array string under "list", e.g. ["a","b"].
        pamamMap.put("list", JSON.toJSONString(ids));
        post(getHostUrl(R.string.host_info_delete), pamamMap, httpCallBack.mCallback);
    }

    /**
     * 消息中心已读接口
     */
    public static void setReadedNotices(List<String> ids, HttpCallBack httpCallBack) {
        Map pamamMap = getHashMap();
        pamamMap.put("list", JSON.toJSONString(ids));
        // Uses the same "list" JSON encoding as deleteMessage, but posts to the read-state URL.
        post(getHostUrl(R.string.host_info_read), pamamMap, httpCallBack.mCallback);
    }
}
