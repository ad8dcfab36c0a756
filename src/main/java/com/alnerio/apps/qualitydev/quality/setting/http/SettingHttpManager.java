/*
 * Sends the app update check. It posts the base parameter map from getHashMap to the host URL
 * resolved from the update resource, and hands over the callback's mCallback.
 */
package com.alnerio.apps.qualitydev.quality.setting.http;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.HashMap;

public class SettingHttpManager extends BaseApiRequest {
    public static void updateVersion(HttpCallBack callBack) {
        HashMap<String, String> params = getHashMap();
        String url = getHostUrl(R.string.host_outside_app_update);
        post(url, params, callBack.mCallback);
    }


}
