/*
 * Requests one page of achievements: the page number goes as a string form field to the
 * host_user_achievements URL, and callBack.mCallback receives the reply.
 */
package com.alnerio.apps.qualitydev.quality.mine.achievement.manager;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

/**
 * 我的成就 Manager
 */
public class AchieveManager extends BaseApiRequest {

    //获取成就列表
    public static void getAchieveList(int page, HttpCallBack callBack) {
        Map map = getHashMap();
        map.put("page", page + "");
        post(getHostUrl(R.string.host_user_achievements), map, callBack.mCallback);
    }
}
