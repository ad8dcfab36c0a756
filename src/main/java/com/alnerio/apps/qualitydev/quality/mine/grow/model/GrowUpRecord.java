/*
 * Describes one growth record as a title, a time, an image URL, an action string and a nested Tag
 * holding a label text and its two colours. All values are strings stored as given, and the
 * colours are not parsed here, so any format conversion happens where they are applied. Both
 * classes are Serializable, so a record serializes together with its tag.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model;

import java.io.Serializable;

/**
 * 成长记录
 */
public class GrowUpRecord implements Serializable {

    private String title;
    private String time;
    private String imageUrl;
    /**
     * Null when no tag is set; code that reads the tag's title or colours must check that first.
     */
    private Tag tag;
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * 记录上的标签：文字、文字颜色和背景色
     */
    public static class Tag implements Serializable {

        private String title;
        private String textColor;
        private String bgColor;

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
}
