/*
 * Describes one attachment entry with a title, a description and an action string, each stored as
 * given.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary;

import java.io.Serializable;

/**
 * 活动附件
 */
public class AttachmentResult implements Serializable {
    private String title; // 标题
    /**
     * Stays null until set. The class never derives it from the title.
     */
    private String desc; // 附件名称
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
