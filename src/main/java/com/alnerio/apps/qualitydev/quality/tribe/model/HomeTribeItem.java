/*
 * Holds the fields of one recommended-tribe card: image URL, name, brief, activity and member
 * texts, and an action string. Every value is a plain String with a getter and setter, and the
 * class is Serializable.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model;

import java.io.Serializable;

/**
 * 首页推荐部落卡片
 */
public class HomeTribeItem implements Serializable {

    private String imageUrl;
    private String name;
    private String brief;
    /**
     * activity and member are Strings, so no arithmetic is done on them here and they are passed
     * on as text.
     */
    private String activity;
    private String member;
    private String action;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
