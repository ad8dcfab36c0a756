/*
 * Builds request URLs and the common parameter map that API request classes share. The
 * resource-based getHostUrl lets UrlConfig substitute a mock URL for each resource; otherwise both
 * overloads join the configured host with a path.
 */
package com.alnerio.apps.qualitydev.component.base;

import android.text.TextUtils;

import com.alnerio.apps.qualitydev.component.mock.core.UrlConfig;
import com.alnerio.apps.qualitydev.component.toast.AppConfig;
import com.alnerio.apps.qualitydev.component.toast.DeviceUtils;
import com.alnerio.apps.qualitydev.component.http.BaseRequest;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;

import java.util.HashMap;

/**
 * 统一定义请求相关参数信息
 *
 */
public class BaseApiRequest extends BaseRequest {

    /**
     * 获取域名地址
     */
    protected static String getHostUrl(int stringResource) {
        // When mocking is on for this resource, the mock URL is returned whole, with no host
        // prefix.
        return UrlConfig.isMockEnabled(stringResource)
                ? UrlConfig.getUrl(stringResource) 
                : AppConfig.getInstance().getHost() + App.getContext().getResources().getString(stringResource);
    }

    protected static String getHostUrl(String appUrlPrefix) {
        return AppConfig.getInstance().getHost() + appUrlPrefix;

    }

    /**
     * 通用封装公参
     */
    protected static HashMap<String, String> getHashMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        // uid and token are added only when a user exists and both values are non-empty; otherwise
        // the map carries just version.
        if (UserInfo.getUser() != null && !TextUtils.isEmpty(UserInfo.getId()) && !TextUtils.isEmpty(UserInfo.getToken())) {
            hashMap.put("uid", UserInfo.getId());
            hashMap.put("token", UserInfo.getToken());
        }
        hashMap.put("version", DeviceUtils.getAppVersionName());
        return hashMap;
    }
}
