/*
 * Sends three achievement requests for an activity: list, add and delete. Each builds its
 * parameters in a map from getHashMap and POSTs them to a fixed string resource resolved by
 * getHostUrl. The methods share no state and return nothing, and each reply goes to the mCallback
 * of the HttpCallBack passed in.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.achieve.manager;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

public class AchieveManager extends BaseApiRequest {

    public static void getAchievementList(String activityId, HttpCallBack httpCallBack) {
        Map<String, String> params = getHashMap();
        params.put("activityId", activityId);
        post(getHostUrl(R.string.host_achieve_list), params, httpCallBack.mCallback);
    }

    public static void deleteAchievement(String awardId, HttpCallBack httpCallBack) {
        Map<String, String> params = getHashMap();
        params.put("awardId", awardId);
        post(getHostUrl(R.string.host_achieve_delete), params, httpCallBack.mCallback);
    }

    public static void addAchievement(String activityId, String achieveName, String name, String count, HttpCallBack httpCallBack) {
        Map<String, String> params = getHashMap();
        params.put("activityId", activityId);
        // achieveName is sent as awardName, while name goes out as rewardName and count as number,
        // all passed through unchanged.
        params.put("awardName", achieveName);
        params.put("rewardName", name);
        params.put("number", count);
        post(getHostUrl(R.string.host_achieve_add), params, httpCallBack.mCallback);
    }
}
