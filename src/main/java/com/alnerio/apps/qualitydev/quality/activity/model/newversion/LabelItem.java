/*
 * Pairs a title with a value and an action string. RecordChangeItem keeps a list of these, and
 * each one is stored unchanged.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;

/**
 * 标签项：标题、值和跳转动作
 */
public class LabelItem implements Serializable {
    private String title; // 标题
    private String value; // 值
    private String action; // 跳转动作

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
