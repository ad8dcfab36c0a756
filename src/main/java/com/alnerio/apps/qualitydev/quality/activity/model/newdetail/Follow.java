package com.alnerio.apps.qualitydev.quality.activity.model.newdetail;

import java.io.Serializable;

/**
 * 关注
 */
public class Follow implements Serializable {
    private String title; // 标题
    private String icon; // 图标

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
}
