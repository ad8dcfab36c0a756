/*
 * Supplies endpoint configuration for the backend environment chosen in the cache. Construction
 * takes a snapshot of the cached environment key. mainHostVariant then resolves string resources
 * into one static AppVariant that every instance shares.
 */
package com.alnerio.apps.qualitydev.component.http;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.bean.AppVariant;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;

/**
 * Reads service_type from the cache on construction. mainHostVariant takes the host and the post URL
 * of that environment, every other field from release resources.
 */
public class VariantsConfigs {


    private String serviceType;
    /**
     * Because this is static, each mainHostVariant call on any instance overwrites the same object
     * that earlier callers still hold.
     */
    private static AppVariant variant = new AppVariant();

    public VariantsConfigs() {
        setType();
    }

    /**
     * Public so the key can be read again. mainHostVariant uses the value from the last read, not
     * the live cache.
     */
    public void setType() {
        serviceType = CacheStore.getString("service_type");
        LoggerChannels.CONFIG.log("VariantsConfigs type= " + serviceType);
    }


    public AppVariant mainHostVariant() {
        //正式环境
        // 开发/移动组环境、预发布环境的服务器（切换环境后生效），其余为正式环境
        boolean debug = "develop".equals(serviceType) || "mine".equals(serviceType);
        boolean test = "ceshi".equals(serviceType);
        variant.setHost( AppUtils.getString(debug ? R.string.debug_HOST : test ? R.string.test_HOST : R.string.release_HOST));
        variant.setAppUpdateUrl( AppUtils.getString(R.string.release_APP_UPDATE_URL));
        variant.setAccessKeyId( AppUtils.getString(R.string.release_ACCESSKEY_ID));
        variant.setAccessKeySecret( AppUtils.getString(R.string.release_ACCESSKEY_SECRET));
        variant.setCallBackUrl( AppUtils.getString(R.string.release_CALLBACK_URL));
        variant.setH5Prefix( AppUtils.getString(R.string.release_H5_PREFIX));
        variant.setOssBuckName( AppUtils.getString(R.string.release_OSS_BUCK_NAME));
        variant.setServerPostUrl( AppUtils.getString(debug ? R.string.debug_SERVER_POST_URL : test ? R.string.test_SERVER_POST_URL : R.string.release_SERVER_POST_URL));
        variant.setOssEndPoint( AppUtils.getString(R.string.release_OSS_END_POINT));
        return variant;
    }


}
