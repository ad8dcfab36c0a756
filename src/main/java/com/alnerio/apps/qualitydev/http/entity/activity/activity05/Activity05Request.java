/*
 * Request that carries a single activity id and reports the fixed transcode "activity05" from its
 * BaseRequest override for every instance.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity05;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

public class Activity05Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "activity05";
    }

    private String activityid;

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }
}
