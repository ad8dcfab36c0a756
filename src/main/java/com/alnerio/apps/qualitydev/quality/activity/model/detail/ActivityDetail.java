/*
 * Serializable holder for an activity's detail data: follow state, banners, countdown, status,
 * time, description, award, credit and function sections, plus flags for following and management
 * rights. It has no logic, and each field is read and written only through its getter and setter.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.detail;

import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.Follow;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.FunBtn;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.StatusDesc;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.AwardResult;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.DescResult;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.CountDown;
import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-null referenced object too, so each field type here,
 * including the lists' element types, must be Serializable, or writing an instance throws
 * NotSerializableException.
 */
public class ActivityDetail implements Serializable {
    /**
     * Both boolean flags default to false, so an instance that was never filled reports not
     * followed and no management rights.
     */
    private boolean followed;
    private String initiatorId;
    /**
     * Object and list fields start as null, and no getter substitutes an empty value, so callers
     * must check them before use.
     */
    private List<Banner> banner;
    private Follow follow;
    private CountDown countDown;
    private StatusDesc statusDesc;
    /**
     * timeDesc, activityDesc and funList share the DescResult element type but are kept as
     * separate lists, so their order and content are independent.
     */
    private List<DescResult> timeDesc;
    private List<DescResult> activityDesc;
    private AwardResult awardDesc;
    private CreditDesc creditDesc;
    private List<DescResult> funList;
    private FunBtn funBtn;
    private boolean haveManage;

    /**
     * The getter uses the is-prefix for a boolean, so bean-style tooling sees a property named
     * haveManage.
     */
    public boolean isHaveManage() {
        return haveManage;
    }

    public void setHaveManage(boolean haveManage) {
        this.haveManage = haveManage;
    }


    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getInitiatorId() {
        return initiatorId;
    }

    public void setInitiatorId(String initiatorId) {
        this.initiatorId = initiatorId;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public Follow getFollow() {
        return follow;
    }

    public void setFollow(Follow follow) {
        this.follow = follow;
    }

    public CountDown getCountDown() {
        return countDown;
    }

    public void setCountDown(CountDown countDown) {
        this.countDown = countDown;
    }

    public StatusDesc getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(StatusDesc statusDesc) {
        this.statusDesc = statusDesc;
    }

    public List<DescResult> getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(List<DescResult> timeDesc) {
        this.timeDesc = timeDesc;
    }

    public List<DescResult> getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(List<DescResult> activityDesc) {
        this.activityDesc = activityDesc;
    }

    public AwardResult getAwardDesc() {
        return awardDesc;
    }

    public void setAwardDesc(AwardResult awardDesc) {
        this.awardDesc = awardDesc;
    }

    public CreditDesc getCreditDesc() {
        return creditDesc;
    }

    public void setCreditDesc(CreditDesc creditDesc) {
        this.creditDesc = creditDesc;
    }

    public List<DescResult> getFunList() {
        return funList;
    }

    public void setFunList(List<DescResult> funList) {
        this.funList = funList;
    }

    public FunBtn getFunBtn() {
        return funBtn;
    }

    public void setFunBtn(FunBtn funBtn) {
        this.funBtn = funBtn;
    }
}
