/*
 * Serializable bean for one award: its id, the award name, the reward name and the winner count.
 * Every field is a String, the count included, with a plain getter and setter and no validation or
 * default value.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.achieve;

import java.io.Serializable;

/**
 * 活动奖项
 */
public class PrizeItem implements Serializable {
    private String awardId; // 奖项id
    private String awardName; // 奖项名称
    private String rewardName; // 奖励名称
    private String number; // 获奖人数

    public String getAwardId() {
        return awardId;
    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
