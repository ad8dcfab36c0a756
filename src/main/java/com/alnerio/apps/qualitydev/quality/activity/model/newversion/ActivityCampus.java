/*
 * Models one campus activity entry with its images, name, navigation action, id text, count text
 * and date. It also builds a display name in which an optional type image comes before the name.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 活动校区模型
 */
public class ActivityCampus implements Serializable {

    private String imageUrl;
    private String statusUrl;
    private String typeUrl;
    private String name;
    private String action;
    private String idDesc;
    private String countDesc;
    private String dateIcon;
    private String date;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStatusUrl() {
        return statusUrl;
    }

    public void setStatusUrl(String statusUrl) {
        this.statusUrl = statusUrl;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public void setTypeUrl(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Builds the name as an HTML fragment: when typeUrl is set, an img tag pointing to it is
     * placed before the name. For example, typeUrl t.png with name Lab gives <img
     * src='t.png'/>Lab.
     */
    public String getShowName() {
        StringBuilder sb = new StringBuilder();
        // TextUtils.isEmpty treats both null and an empty string as empty, so in either case the
        // tag is left out and only the name is returned.
        if (!TextUtils.isEmpty(typeUrl)) {
            // The escaped single quotes are plain single quotes, so a typeUrl that itself contains
            // a single quote would end the src attribute early.
            sb.append("<img src=\'")
                    .append(typeUrl)
                    .append("\'/>");
        }
        // StringBuilder.append writes a null name as the four letters null, so a campus without a
        // name shows that text.
        sb.append(name);
        return sb.toString();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getIdDesc() {
        return idDesc;
    }

    public void setIdDesc(String idDesc) {
        this.idDesc = idDesc;
    }

    public String getCountDesc() {
        return countDesc;
    }

    public void setCountDesc(String countDesc) {
        this.countDesc = countDesc;
    }

    public String getDateIcon() {
        return dateIcon;
    }

    public void setDateIcon(String dateIcon) {
        this.dateIcon = dateIcon;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
