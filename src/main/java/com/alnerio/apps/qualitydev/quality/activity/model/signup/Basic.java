/*
 * A title and description pair that SignInfo reuses for its basic list, its extra list and its
 * sign-up time entry.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;

/**
 * 标题和描述
 */
public class Basic implements Serializable {
    private String title; // 标题
    private String desc; // 描述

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
}
