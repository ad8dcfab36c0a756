/*
 * Describes one activity entry in the schedule: id and titles, a cover image, date and location
 * texts each paired with an icon URL, text labels for level, catalogue, sign-up type and status, a
 * status colour, an action string and a list of function items. All fields are plain mutable
 * properties with no derived values, so nothing here keeps the paired fields consistent.
 * Serializing an entry also serializes its FunctionItem list from the home module.
 */
package com.alnerio.apps.qualitydev.quality.schedule.model;

import com.alnerio.apps.qualitydev.quality.home.model.FunctionItem;

import java.io.Serializable;
import java.util.List;

/**
 * 日程中的活动项
 */
public class ActivitySchedule implements Serializable {
    private String id;
    /**
     * title and name are two separate strings; neither is derived from the other.
     */
    private String title;
    private String name;
    private String imageUrl;
    /**
     * The icon URL shown with dateText; the two are set independently.
     */
    private String dateImageUrl;
    private String dateText;
    /**
     * The same icon-and-text pairing as the date fields, used for the location.
     */
    private String locationImageUrl;
    private String locationText;
    private String levelText;
    private String catalogText;
    private String signupTypeText;
    private String statusText;
    /**
     * The colour is held as a string and not parsed here, so a bad value fails only where it is
     * applied.
     */
    private String statusColor;
    private String action;
    /**
     * Null until set. The list and every FunctionItem in it must be serializable for the entry to
     * serialize.
     */
    private List<FunctionItem> funList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getLevelText() {
        return levelText;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    public String getCatalogText() {
        return catalogText;
    }

    public void setCatalogText(String catalogText) {
        this.catalogText = catalogText;
    }

    public String getSignupTypeText() {
        return signupTypeText;
    }

    public void setSignupTypeText(String signupTypeText) {
        this.signupTypeText = signupTypeText;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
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

    public List<FunctionItem> getFunList() {
        return funList;
    }

    public void setFunList(List<FunctionItem> funList) {
        this.funList = funList;
    }
}
