/*
 * Describes one evaluation button as a label, an action string and an enabled flag, each with
 * plain accessors.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.evaluate;

import java.io.Serializable;

/**
 * 评估功能按钮
 */
public class EvaluateBtn implements Serializable {
    private String title; // 按钮文字
    private String action; // 跳转动作
    /**
     * Defaults to false, so a button built without setEnable(true) reads as disabled.
     */
    private boolean enable; // 是否可用

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
