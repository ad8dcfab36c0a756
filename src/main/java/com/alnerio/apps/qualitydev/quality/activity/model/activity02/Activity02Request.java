/*
 * Request type whose only addition to ActivityRequest is the transcode string "activity02".
 */
package com.alnerio.apps.qualitydev.quality.activity.model.activity02;

import com.alnerio.apps.qualitydev.http.entity.base.ActivityRequest;

/**
 * 关注活动
 */
public class Activity02Request extends ActivityRequest {

    @Override
    public String getTranscode() {
        return "activity02";
    }
}
