/*
 * Sends the "mine" page requests for the user's profile and for configuration data. Each request
 * adds apiVersion 7 to the map that getHashMap returns and posts to a URL resolved from a string
 * resource. The caller's HttpCallBack receives the result.
 */
package com.alnerio.apps.qualitydev.quality.home.model.manager;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

/**
 * 我的
 */
public class HomeMineManager extends BaseApiRequest {

    /**
     * 获取我的用户信息
     */
    public static void getMineInfo(HttpCallBack call) {
        Map<String, String> params = getHashMap();
        params.put("apiVersion", "7");
        post(getHostUrl(R.string.get_mine_info), params, call.mCallback);
    }

    /**
     * 获取配置信息
     */
    public static void getConfigures(HttpCallBack call) {
        Map<String, String> params = getHashMap();
        params.put("apiVersion", "7");
        post(getHostUrl(R.string.get_configure), params, call.mCallback);
    }
}
