/*
 * Describes a copy button: its label, three colour strings and the text that goes with it, held in
 * plain fields with getters and setters.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail;

import java.io.Serializable;

/**
 * 复制按钮
 */
public class CopyBtn implements Serializable {
    private String title; // 按钮文字
    private String color; // 颜色
    /**
     * The background colour is kept apart from color and titleColor. The class stores all three
     * strings without checking them or relating them to each other.
     */
    private String bacColor; // 背景颜色
    private String titleColor; // 文字颜色
    private String toastMsg; // 要复制的内容

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Returns the stored string unchanged, or null if it was never set.
     */
    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    public String getBacColor() {
        return bacColor;
    }

    public void setBacColor(String bacColor) {
        this.bacColor = bacColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
