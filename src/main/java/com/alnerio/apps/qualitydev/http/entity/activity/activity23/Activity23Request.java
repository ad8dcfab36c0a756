/*
 * Paged request for the user's growth record; it only sets the transaction code to "activity23".
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity23;

import com.alnerio.apps.qualitydev.http.entity.base.PageRequest;

/**
 * 我的成长记录（参加过的活动）
 */
public class Activity23Request extends PageRequest {

    @Override
    public String getTranscode() {
        return "activity23";
    }
}
