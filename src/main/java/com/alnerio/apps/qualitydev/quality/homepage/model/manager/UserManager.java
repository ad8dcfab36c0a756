/*
 * Static calls on BaseApiRequest that fetch and save user data on the server. getUserTemp posts no
 * parameters of its own, while saveUserTemp sends its whole payload as one string under "data".
 * Both answer through the mCallback of the given callback.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model.manager;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

/**
 * 用户实体接口模式封装
 */
public class UserManager extends BaseApiRequest {

    public static void getUserTemp(HttpCallBack callBack) {
        post(getHostUrl(R.string.host_user_get_temp), getHashMap(), callBack.mCallback);
    }

    public static void saveUserTemp(String data, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("data", data);
        post(getHostUrl(R.string.host_user_save_info), params, callBack.mCallback);
    }
}
