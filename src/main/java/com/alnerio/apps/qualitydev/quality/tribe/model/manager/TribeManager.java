/*
 * Groups more tribe calls: search filters, tribe listing, template, info edit, manager transfer
 * and tribe code. Each one fills a string parameter map, posts it to the URL resolved from an
 * R.string resource, and hands the reply to cb's mCallback, so cb must be non-null. The two search
 * calls add a fixed apiVersion of "6". Like TribeHttpManager, the class keeps no state of its own.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model.manager;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

/**
 * 部落相关
 */

public class TribeManager extends BaseApiRequest {


    /**
     * 搜方变换
     * @param cb
     */
    public static void getTribeSearchList(HttpCallBack cb) {
        // Apart from cb, this call takes no arguments; the only parameter posted is the fixed
        // apiVersion.
        Map<String,String> param = getHashMap();
        param.put("apiVersion", "6");
        post(getHostUrl(R.string.host_tribe_sieves), param ,cb.mCallback);
    }

    /**
     * keyList is forwarded as the single string the caller built, and page is already text.
     */
    public static void getTribeList(String keyword,String keyList,String page, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        param.put("keyword", keyword);
        param.put("keyList", keyList);
        param.put("apiVersion", "6");
        param.put("page", page);
        post(getHostUrl(R.string.host_tribe_tribes), param ,cb.mCallback);
    }

    public static void getTribeTemp(String tribeId, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        param.put("tribeId", tribeId);
        post(getHostUrl(R.string.host_template_tribe), param ,cb.mCallback);
    }

    /**
     * 修改部落信息
     * @param tribeId
     * @param data
     * @param cb
     */
    public static void modifyTribeInfo(String tribeId, String data, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        param.put("tribeId", tribeId);
        // data is sent as one opaque string; this method neither builds nor checks its format.
        param.put("data", data);
        post(getHostUrl(R.string.host_tribe_modify), param ,cb.mCallback);
    }

    /**
     * 转让管理
     * @param identity
     * @param cb
     */
    public static void transferManager(String identity, HttpCallBack cb) {
        // Names the target only by identity; getTransferManager below lists candidates by keyWord,
        // tribeId and page.
        Map<String,String> param = getHashMap();
        param.put("identity", identity);
        post(getHostUrl(R.string.host_transfer_manager), param ,cb.mCallback);
    }

    public static void getTransferManager(String keyWord,int page,String tribeId, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        param.put("keyWord", keyWord);
        param.put("tribeId", tribeId);
        // page is an int here and becomes its decimal text, so 1 is sent as "1".
        param.put("page", page + "");
        post(getHostUrl(R.string.host_tribe_transfer_user), param ,cb.mCallback);
    }

    /**
     * 获取部落二维码
     * @param tribeId
     * @param cb
     */
    public static void getTribeCode(String tribeId, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        param.put("tribeId", tribeId);
        post(getHostUrl(R.string.host_tribe_code), param ,cb.mCallback);
    }
}
