/*
 * One dream card: an id, an icon address, text content, a time and a background color. All five
 * are strings stored as given, with no parsing or validation.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model;

import java.io.Serializable;

/**
 * 梦想卡片
 */
public class DreamCard implements Serializable {

    private String dreamId;
    private String icon;
    private String content;
    /**
     * The time is kept as text, so any sorting or reformatting by time falls to the caller.
     */
    private String time;
    /**
     * The color is a string, and it must be converted to a color value before use.
     */
    private String bgColor;

    public String getDreamId() {
        return dreamId;
    }

    public void setDreamId(String dreamId) {
        this.dreamId = dreamId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
