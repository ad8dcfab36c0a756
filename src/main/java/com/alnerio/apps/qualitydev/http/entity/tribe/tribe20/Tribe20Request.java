/*
 * Request for the "tribe20" transaction, in which the current user acts on an applicant's request
 * to a group; it carries the current user, the applicant, the group and the approval operation
 * type.
 */
package com.alnerio.apps.qualitydev.http.entity.tribe.tribe20;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

public class Tribe20Request extends BaseRequest {

    /**
     * Constant code; every instance returns "tribe20" regardless of its field values.
     */
    @Override
    public String getTranscode() {
        return "tribe20";
    }

    /**
     * 当前用户ID
     */
    private String userid;
    /**
     * 申请人用户ID
     */
    private String applicantid;

    /**
     * 群ID
     */
    private String tribeid;

    /**
     * 审批操作类型
     */
    private String optype;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getApplicantid() {
        return applicantid;
    }

    public void setApplicantid(String applicantid) {
        this.applicantid = applicantid;
    }

    public String getTribeid() {
        return tribeid;
    }

    public void setTribeid(String tribeid) {
        this.tribeid = tribeid;
    }

    public String getOptype() {
        return optype;
    }

    /**
     * The operation type is kept as a raw string, and no set of allowed values is enforced here.
     */
    public void setOptype(String optype) {
        this.optype = optype;
    }
}
