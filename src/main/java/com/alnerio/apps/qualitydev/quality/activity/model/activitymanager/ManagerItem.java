/*
 * Describes one activity management entry as a title and an action string. It is exposed through
 * TitleActionResult and is Serializable so it can be passed between components.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.activitymanager;

import com.alnerio.apps.qualitydev.quality.activity.model.extras.TitleActionResult;
import java.io.Serializable;

/**
 * 活动管理条目
 */
public class ManagerItem implements Serializable, TitleActionResult {
    private String title; // 标题
    private String action; // 跳转动作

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
}
