/*
 * Holds the display data for one member row: avatar, name, status text with its colour,
 * description and action string. Plain accessors store and return each value unchanged.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.member;

import java.io.Serializable;

/**
 * 活动成员项
 */
public class MemberItem implements Serializable {
    private String avatar; // 头像
    private String name; // 姓名
    private String status; // 状态
    /**
     * A string rather than a parsed colour value, so whoever renders it must convert it. This
     * class does not check its format, and an unset colour stays null.
     */
    private String statusColor; // 状态颜色
    private String desc; // 描述
    private String action; // 跳转动作

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
