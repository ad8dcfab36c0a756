/*
 * Describes one function button as a label, an enabled flag and an action string.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail;

import java.io.Serializable;

/**
 * 功能按钮
 */
public class FunBtn implements Serializable {
    private String title; // 按钮文字
    /**
     * A primitive boolean that starts false, so a button whose flag was never set reads as
     * disabled.
     */
    private boolean enable; // 是否可用
    private String action; // 跳转动作

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
