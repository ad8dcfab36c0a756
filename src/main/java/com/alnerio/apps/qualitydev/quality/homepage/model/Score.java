/*
 * One score cell of a personal page, with desc, value and action. It differs from the home
 * package's Score, which names the same ideas title and content.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model;

import java.io.Serializable;

/**
 * 个人主页积分格子：说明、数值和点击动作
 */
public class Score implements Serializable {

    private String desc;
    private String value;
    private String action;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
