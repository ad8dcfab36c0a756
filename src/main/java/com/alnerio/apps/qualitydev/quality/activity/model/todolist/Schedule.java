/*
 * Serializable to-do entry: title, tag text with its colour, time and an action string. tagColor
 * is a String, so its format is whatever the sender supplies, and nothing here checks it.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.todolist;

import java.io.Serializable;

/**
 * 待办项
 */
public class Schedule implements Serializable {
    private String title; // 标题
    private String tag; // 标签
    private String tagColor; // 标签颜色
    private String time; // 时间
    /**
     * Null or empty when the entry has no action set; readers must check before using it.
     */
    private String action; // 跳转动作

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
