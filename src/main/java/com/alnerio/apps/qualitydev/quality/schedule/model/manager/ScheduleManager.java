/*
 * Builds and posts the schedule list request, and the response goes to the wrapped callback's
 * mCallback.
 */
package com.alnerio.apps.qualitydev.quality.schedule.model.manager;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

public class ScheduleManager extends BaseApiRequest {

    /**
     * 获取Schedule列表
     *
     * @param callback 回调
     */
    public static void getScheduleList(String type, int page, HttpCallBack callback) {
        Map<String, String> params = getHashMap();
        params.put("type", type);
        // The page goes out as a decimal string, for example 2 becomes "2", and apiVersion is
        // always "9".
        params.put("page", page + "");
        params.put("apiVersion", "9");
        post(getHostUrl(R.string.host_get_schedules), params, callback.mCallback);
    }

}
