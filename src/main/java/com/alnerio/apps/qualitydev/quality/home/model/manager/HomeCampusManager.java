/*
 * Sends the home page requests for banners, recommendations, function lists and banner click
 * counts. Each static method starts from the map that getHashMap returns and adds its own
 * parameter. It then posts to the host URL built from a string resource and hands the response to
 * the callback's mCallback. The results arrive only through the HttpCallBack that the caller
 * passes in.
 */
package com.alnerio.apps.qualitydev.quality.home.model.manager;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

/**
 * 广场
 */
public class HomeCampusManager extends BaseApiRequest {

    /**
     * 获取广告栏
     */
    public static void getBanners(HttpCallBack call) {
        Map<String, String> params = getHashMap();
        params.put("apiVersion", "7");
        // This endpoint and host_appPic_banner, used by getBanner below, are separate endpoints.
        // This one is sent apiVersion 7 and that one apiVersion 2.
        post(getHostUrl(R.string.host_get_banner), params, call.mCallback);
    }

    /***
     * 获取精品推荐列表
     */
    public static void getRecommends(HttpCallBack call) {
        Map<String, String> params = getHashMap();
        params.put("apiVersion", "8");
        post(getHostUrl(R.string.host_get_recommends), params, call.mCallback);
    }


    /**
     * 获取用户可用的功能列表
     */
    public static void getFunctions(HttpCallBack call) {
        Map<String, String> params = getHashMap();
        params.put("apiVersion", "8");
        // This is the request that GridProxy sends to load its function grid.
        post(getHostUrl(R.string.host_get_functions), params, call.mCallback);

    }

    /**
     * 用来获取轮播图片
     */
    public static void getBanner(HttpCallBack call) {
        Map<String, String> params = getHashMap();
        params.put("apiVersion", "2");
        // This is the request that BannerProxy sends to fill its carousel.
        post(getHostUrl(R.string.host_appPic_banner), params, call.mCallback);

    }

    /***
     * 上报轮播图点击计数
     */
    public static void upBanner(String id, HttpCallBack call) {
        Map<String, String> params = getHashMap();
        // The banner id is the only parameter added here. No apiVersion is sent with this request.
        params.put("id", id);
        post(getHostUrl(R.string.host_appPic_count), params, call.mCallback);
    }
}
