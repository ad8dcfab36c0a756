/*
 * Serializable button description: the label text, a background color string, and the action a tap
 * triggers. All three fields start null until their setters are called.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model;

import java.io.Serializable;

/**
 * 按钮：文字、背景色和点击动作
 */
public class ButtonBean implements Serializable {

    private String title;
    private String bgColor;
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
