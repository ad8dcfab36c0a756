/*
 * A plain data object for one sign-in method choice: title, description, an icon string and an
 * action string. Nothing here checks whether icon or action is well formed. Each value stays null
 * until set and is returned exactly as stored.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.sign;

import java.io.Serializable;

/**
 * 签到方式
 */
public class SignWayItem implements Serializable {
    private String title; // 标题
    private String desc; // 描述
    private String icon; // 图标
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
