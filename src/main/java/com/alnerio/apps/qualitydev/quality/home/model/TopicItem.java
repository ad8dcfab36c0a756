/*
 * One recommended topic on the home page, with an image address, a name, a date, a count and a tap
 * action. All five are plain strings.
 */
package com.alnerio.apps.qualitydev.quality.home.model;

import java.io.Serializable;

/**
 * 首页推荐的话题项
 */
public class TopicItem implements Serializable {
    private String imageUrl;
    private String name;
    /**
     * The date is kept as text, so any ordering or reformatting by date has to be done by the
     * caller.
     */
    private String date;
    /**
     * The count is a string, not a number, so "12" must be converted before any arithmetic.
     */
    private String count;
    private String action;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
