/*
 * Serializable team summary with avatar, name and intro text; each getter returns whatever its
 * setter last stored, or null before any call.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;

/**
 * 团队信息
 */
public class TeamInfo implements Serializable {
    private String avatar; // 团队头像
    private String name; // 团队名称
    private String content; // 团队简介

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
