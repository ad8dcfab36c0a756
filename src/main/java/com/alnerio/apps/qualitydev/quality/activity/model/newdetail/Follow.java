/*
 * Holds the follow block's title, icon, background colour, count text and alpha as plain fields
 * with accessors.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail;

import java.io.Serializable;

/**
 * 关注
 */
public class Follow implements Serializable {
    private String title; // 标题
    private String icon; // 图标
    private String bgColor; // 背景颜色
    /**
     * The count is kept as a string, so it is returned as given and is not summed or formatted
     * here.
     */
    private String content; // 关注数
    /**
     * Defaults to 0.0f when never set. No range is enforced, so values outside 0 to 1 are stored
     * as given.
     */
    private float alpha; // 透明度

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
