/*
 * Holds a sign id string and an integer waiting time, each with a plain getter and setter.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.sign;

import java.io.Serializable;

/**
 * 被签到轮询结果：有 signId 即已签到，否则 waitingTime 秒后再查
 */
public class BeSignResult implements Serializable {
    private String signId; // 签到id
    /**
     * This is a primitive int, so an absent value reads as 0, and negative values are accepted
     * without a check.
     */
    private int waitingTime; // 等待时间

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }
}
