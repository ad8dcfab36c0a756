/*
 * Describes one credit entry of an activity: an id, a description and whether it can be revoked.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary;

import java.io.Serializable;

/**
 * 活动学分项
 */
public class CreditItem implements Serializable {
    /**
     * All three fields start with fixed non-empty values, so an item created without any setter
     * calls still returns an id, a description and true for revocable.
     */
    private String creditId = "aaaa"; // 学分项id，用于撤销
    private String desc = "科技创新分  2学分"; // 学分项描述
    /**
     * Starts as true, so an item stays revocable until setRevocable(false) is called.
     */
    private boolean revocable = true; // 是否能撤销

    public boolean isRevocable() {
        return revocable;
    }

    public void setRevocable(boolean revocable) {
        this.revocable = revocable;
    }

    public String getCreditId() {
        return creditId;
    }

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
