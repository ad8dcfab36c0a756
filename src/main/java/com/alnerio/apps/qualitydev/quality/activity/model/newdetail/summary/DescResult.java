/*
 * Describes one label row in the detail summary: icon, title, value and action string, all held as
 * plain strings with accessors.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary;

import java.io.Serializable;

/**
 * 活动描述项（时间、地点等）
 */
public class DescResult implements Serializable {
    private String icon; // 图标
    private String title; // 标题
    /**
     * Always a string, so a time or a count is kept as text and is not parsed here.
     */
    private String value; // 值
    private String action; // 跳转动作

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
