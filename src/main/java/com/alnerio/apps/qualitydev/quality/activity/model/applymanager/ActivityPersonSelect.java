/*
 * Serializable page of SignUpPerson entries, with paging inherited from PageList, plus the details
 * that travel with it: a title, a tip, a progress text, a count and two action descriptors. Every
 * field is a plain property with no checks, so any part the data leaves out stays null, or zero
 * for awardedNub.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import com.alnerio.apps.qualitydev.component.http.bean.PageList;

import java.io.Serializable;

public class ActivityPersonSelect extends PageList<SignUpPerson> implements Serializable {
    private String navTitle;
    private String tip;
    private String progress;
    private int awardedNub;

    private EnrollAction stopEnrollAction;  //停止报名按钮
    /**
     * Describes the batch operation, whose own fields carry the query and batch endpoint values.
     */
    private BatchAction batchAction;

    public BatchAction getBatchAction() {
        return batchAction;
    }

    public void setBatchAction(BatchAction batchAction) {
        this.batchAction = batchAction;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public EnrollAction getStopEnrollAction() {
        return stopEnrollAction;
    }

    public void setStopEnrollAction(EnrollAction stopEnrollAction) {
        this.stopEnrollAction = stopEnrollAction;
    }

    public int getAwardedNub() {
        return awardedNub;
    }

    public void setAwardedNub(int awardedNub) {
        this.awardedNub = awardedNub;
    }
}
