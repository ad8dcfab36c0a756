/*
 * Evaluation-detail request with transcode advice21. userid identifies the viewer, and targettype
 * and refid identify the evaluated item. All three are strings that start null, and the class sets
 * none of them itself.
 */
package com.alnerio.apps.qualitydev.quality.mine.activity.model.advice21;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 评价详情
 */
public class Advice21Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "advice21";
    }

    private String userid;
    private String targettype;
    private String refid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTargettype() {
        return targettype;
    }

    public void setTargettype(String targettype) {
        this.targettype = targettype;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }
}
