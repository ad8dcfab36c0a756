/*
 * Request that names one sign-up by joinid, under transaction code "activity12", to fetch its
 * message and attachments.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity12;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 一个报名的留言和附件
 */
public class Activity12Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "activity12";
    }

    private String joinid;

    public String getJoinid() {
        return joinid;
    }

    public void setJoinid(String joinid) {
        this.joinid = joinid;
    }
}
