/*
 * A plain data holder for one activity entry as a card shows it: a background image, a name, a
 * description, a date line and a location line (each with an icon URL and a text), an action
 * string and a status icon URL. Every field is a String that is read and written only through its
 * getter and setter pair. Nothing is validated or converted, so any field that was never set reads
 * back as null.
 */
package com.alnerio.apps.qualitydev.quality.home.model;

/**
 * 活动项
 */
public class ActivityItem {

    /**
     * 背景图
     */
    private String imageUrl;

    /**
     * 活动名称
     */
    private String name;

    /**
     * 活动简介
     */
    private String desc;

    /***
     * 时间icon
     */
    private String dateImageUrl;

    /**
     * 时间文案
     */
    private String dateText;

    /**
     * 地点icon
     */
    private String locationImageUrl;

    /**
     * 地点文案
     */
    private String locationText;

    /**
     * 动作
     */
    private String action;
    /**
     * 状态图标
     */
    private String statusImageUrl;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDateImageUrl() {
        return dateImageUrl;
    }

    public void setDateImageUrl(String dateImageUrl) {
        this.dateImageUrl = dateImageUrl;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public String getLocationImageUrl() {
        return locationImageUrl;
    }

    public void setLocationImageUrl(String locationImageUrl) {
        this.locationImageUrl = locationImageUrl;
    }

    public String getLocationText() {
        return locationText;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }

    /**
     * The action is returned exactly as it was stored, with no check that it is non-empty or well
     * formed.
     */
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * The status icon URL is independent of the background image URL, so each one has to be set
     * separately.
     */
    public String getStatusImageUrl() {
        return statusImageUrl;
    }

    public void setStatusImageUrl(String statusImageUrl) {
        this.statusImageUrl = statusImageUrl;
    }
}
