/*
 * Static request helpers for notices and share content. Each method starts from getHashMap, adds
 * its own parameters, resolves the endpoint from a string resource through getHostUrl and posts
 * with the callback's mCallback. The methods return nothing; results reach the caller only through
 * the HttpCallBack passed in.
 */
package com.alnerio.apps.qualitydev.quality.common.model.manager;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

/**
 * 公共接口：紧急通知、公告、分享内容
 */
public class CommonManager extends BaseApiRequest {

    /**
     * 获取紧急通知
     */
    public static void urgentNotice(HttpCallBack call) {
        // Sends no parameters beyond whatever getHashMap already holds.
        Map<String, String> params = getHashMap();
        post(getHostUrl(R.string.host_urgent_notice), params, call.mCallback);
    }

    /**
     * 公告列表（页码从 1 开始）
     */
    public static void urgentNoticeList(int page, HttpCallBack call) {
        Map<String, String> params = getHashMap();
        // Turned into text by string concatenation, so page 1 is sent as "1"; nothing here rejects
        // zero or negative pages.
        params.put("page", page + "");
        post(getHostUrl(R.string.host_urgent_notice_list), params, call.mCallback);
    }

    /**
     * 公告详情
     */
    public static void urgentNoticeDetail(String id, HttpCallBack call) {
        Map<String, String> params = getHashMap();
        // A null id is put into the map as is; nothing here checks it.
        params.put("id", id);
        post(getHostUrl(R.string.host_urgent_notice_detail), params, call.mCallback);
    }

    /**
     * 获取分享内容
     */
    public static void fetchShareContent(String id, String type, HttpCallBack call) {
        Map<String, String> params = getHashMap();
        params.put("id", id);
        // The type is sent as given; this class does not restrict which values are accepted.
        params.put("type", type);
        post(getHostUrl(R.string.host_share_content), params, call.mCallback);
    }
}
