/*
 * Header data for the mine page: a name, a description, avatar and background image addresses, an
 * action, and a list of score cells. The Score here is the one in this same package (title,
 * content, action), not the homepage Score with desc and value.
 */
package com.alnerio.apps.qualitydev.quality.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的页面头部信息
 */
public class MineInfo implements Serializable {
    private String name;
    private String desc;
    private String avatar;
    private String bgImage;
    private String action;
    /**
     * The field name is singular but it holds every score cell, and it may be null.
     */
    private List<Score> score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<Score> getScore() {
        return score;
    }

    public void setScore(List<Score> score) {
        this.score = score;
    }
}
