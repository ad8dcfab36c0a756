/*
 * Holds one schedule category tab as a type string and a display title, both stored as given
 * without validation.
 */
package com.alnerio.apps.qualitydev.quality.schedule.model;

import java.io.Serializable;

/**
 * 日程分类标签
 */
public class TabLabel implements Serializable {
    private String type;
    private String title;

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
