package com.alnerio.apps.qualitydev.component.constants;

/**
 * 存放一些静态的缓存时所用的key
 */
public interface CacheKeys {

    /**
     * 缓存axd中的默认设置信息
     */
    String axdDefaultInfo = "axd_default_info";

    /**
     * 保存用户基本信息
     */
    String userInfo = "user_info";

    /**
     * 保存公用的请求参数
     */
    String baseParams = "base_params";

    /**
     * 保存公用的请求头
     */
    String baseHeaders = "base_headers";

    /**
     * 缓存track的基础信息
     */
    String trackBase = "TRACK_BASE";

}
