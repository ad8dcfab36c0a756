/*
 * Request that likes or unlikes one object for a user: type and refid name the target and likeflag
 * chooses the action, all as Strings under code "advice15".
 */
package com.alnerio.apps.qualitydev.http.entity.advice.advice15;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 点赞与取消点赞：type 为被赞对象的类型（comment、snapshot），likeflag 1 为点赞
 */
public class Advice15Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "advice15";
    }

    private String userid;
    private String type;
    private String refid;
    /**
     * Stored as given with no check, so a null or unexpected flag still goes into the request.
     */
    private String likeflag;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public String getLikeflag() {
        return likeflag;
    }

    public void setLikeflag(String likeflag) {
        this.likeflag = likeflag;
    }
}
