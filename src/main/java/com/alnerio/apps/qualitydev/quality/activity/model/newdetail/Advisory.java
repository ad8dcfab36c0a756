/*
 * Describes one advisory entry by title, icon and action string, each stored and returned as
 * given.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail;

import java.io.Serializable;

/**
 * 咨询
 */
public class Advisory implements Serializable {
    private String title; // 标题
    private String icon; // 图标
    /**
     * Stays null until set. The class does not interpret it.
     */
    private String action; // 跳转动作

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
