/*
 * Takes its fields from ActivityRequest and only sets the transaction code to "activity28".
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity28;

import com.alnerio.apps.qualitydev.http.entity.base.ActivityRequest;

/**
 * 活动的成就清单
 */
public class Activity28Request extends ActivityRequest {

    @Override
    public String getTranscode() {
        return "activity28";
    }
}
