/*
 * Takes all its fields from ActivityRequest and only sets the transaction code to "activity04".
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity04;

import com.alnerio.apps.qualitydev.http.entity.base.ActivityRequest;

/**
 * 活动详情：查看者和活动
 */
public class Activity04Request extends ActivityRequest {

    @Override
    public String getTranscode() {
        return "activity04";
    }
}
