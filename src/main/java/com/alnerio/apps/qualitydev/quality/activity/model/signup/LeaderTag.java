/*
 * A badge with its text, a text color and a background color, each kept as a String. No color
 * format is parsed or checked here, so the strings reach the reader unchanged.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;

/**
 * 队长标签
 */
public class LeaderTag implements Serializable {
    private String title; // 标签文字
    private String titleColor; // 文字颜色
    private String bacColor; // 背景色

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getBacColor() {
        return bacColor;
    }

    public void setBacColor(String bacColor) {
        this.bacColor = bacColor;
    }
}
