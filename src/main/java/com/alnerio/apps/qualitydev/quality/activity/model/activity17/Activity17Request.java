/*
 * Request entity for a make-up check-in, carrying the check-in way, activity, operator type,
 * operator id and target user id as Strings, plus a fixed transaction code returned by
 * getTranscode.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.activity17;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

public class Activity17Request extends BaseRequest {

    /**
     * SigninId : 签到方式id
     * ActivityId : 活动id
     * OperUserType : 0->学生，1->老师
     * OperUserId : 补签人id
     * UserId : 被补签对象id
     */

    private String signinid;
    private String activityid;
    private String operusertype;
    private String operuserid;
    private String userid;

    public String getSigninid() {
        return signinid;
    }

    public void setSigninid(String signinid) {
        this.signinid = signinid;
    }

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

    /**
     * Overrides BaseRequest's getTranscode with the fixed code "activity17", tying this entity to
     * that one call regardless of its field values.
     */
    @Override
    public String getTranscode() {
        return "activity17";
    }
}
