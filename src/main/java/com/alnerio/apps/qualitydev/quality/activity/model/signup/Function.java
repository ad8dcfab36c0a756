/*
 * A title, description and action bean. SignUpDetail and Info in this package each hold a list of
 * this same type, so one piece of code can handle both lists.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;

/**
 * 功能项
 */
public class Function implements Serializable {
    private String title; // 标题
    private String desc; // 描述
    private String action; // 跳转动作

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
