/*
 * A personal-page tab with an int type and a display title. Type is primitive, so an unset tab
 * reads as type 0.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model;

import java.io.Serializable;

/**
 * 个人主页标签页（type: 0 活动, 1 部落, 2 成就, 3 梦想）
 */
public class Tab implements Serializable {

    private int type;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
