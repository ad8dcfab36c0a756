/*
 * Describes one transcript category as a key, a title, an icon URL and an action string, all plain
 * mutable strings held without validation.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model;

import java.io.Serializable;

/**
 * 成绩单分类：标题、图标、分类键和动作
 */
public class ScoreClassify implements Serializable {

    /**
     * Stored as given, with no check for null or for duplicate keys across categories.
     */
    private String key;
    private String title;
    private String imageUrl;
    private String action;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
