/*
 * Holds the display data for one team row: name, date, brief, status text with its colour, and
 * action string. Plain getters and setters store and return each value unchanged.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.member;

import java.io.Serializable;

/**
 * 活动团队项
 */
public class TeamItem implements Serializable {
    private String title; // 团队名称
    /**
     * A plain string, so the date is returned as set and is never parsed or compared here.
     */
    private String date; // 日期
    private String brief; // 简介
    private String status; // 状态
    /**
     * Kept as a string beside status. Nothing here checks its format or ties it to the status
     * text.
     */
    private String statusColor; // 状态颜色
    private String action; // 跳转动作

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
