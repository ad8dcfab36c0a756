/*
 * Holds a category tab's type and title as two strings. The type is stored as given, so values
 * other than the two named ones are not rejected.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;

/**
 * 校园活动分类标题：type 为 activity（活动）或 topic（专题）
 */
public class ActivityType implements Serializable {
    private String type; // 类型
    private String title; // 标题

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
