/*
 * Holds one tag's text, text colour and background colour, all as plain strings.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;

/**
 * 状态标签：文字、文字颜色和背景色
 */
public class RecordPrizeTag implements Serializable {
    private String title; // 标签文字
    private String textColor; // 文字颜色
    /**
     * Colour values are not parsed or checked here, so whoever draws the tag must convert them.
     */
    private String bgColor; // 背景色

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
