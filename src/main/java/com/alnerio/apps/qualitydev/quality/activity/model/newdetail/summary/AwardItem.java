/*
 * Holds one award's icon and description as two plain string fields with a getter and setter each
 * and no other behaviour.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary;

import java.io.Serializable;

/**
 * 奖励项
 */
public class AwardItem implements Serializable {
    private String icon; // 图标
    private String desc; // 描述

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
