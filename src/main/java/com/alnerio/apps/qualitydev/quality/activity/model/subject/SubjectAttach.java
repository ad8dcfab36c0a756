/*
 * Serializable attachment entry for a subject: a title to show and an action string; SubjectInfo
 * holds one of these in its attachment field.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.subject;

import java.io.Serializable;

/**
 * 专题附件
 */
public class SubjectAttach implements Serializable {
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
