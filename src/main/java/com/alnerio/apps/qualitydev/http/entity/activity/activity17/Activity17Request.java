/*
 * Request for the "activity17" transcode that names an activity, a user, and the operator acting
 * on it by type and id. All four values are Strings stored exactly as set, so operusertype is not
 * checked against any fixed set of types.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity17;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

public class Activity17Request extends BaseRequest {
    /***
     * 获取 接口编码
     */
    @Override
    public String getTranscode() {
        // Constant for every instance, whatever fields are set.
        return "activity17";
    }

    // 活动ID
    private String activityid;

    // 用户id
    private String userid;

    // 操作人类型
    private String operusertype;

    // 操作人id
    private String operuserid;



    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getOperusertype() {
        return operusertype;
    }

    public void setOperusertype(String operusertype) {
        this.operusertype = operusertype;
    }

    public String getOperuserid() {
        return operuserid;
    }

    public void setOperuserid(String operuserid) {
        this.operuserid = operuserid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
