/*
 * Holds one filter option as a display title, a key and a selected flag, all mutable so a list can
 * toggle selection in place.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model;

import java.io.Serializable;

/**
 * 筛选条件项
 */
public class FilterItem implements Serializable {

    /**
     * The no-argument constructor leaves title and key null and selected false.
     */
    public FilterItem() {
    }

    /**
     * Sets all three values at once; nothing checks the key for null or duplicates.
     */
    public FilterItem(String title, String key, boolean selected) {
        this.title = title;
        this.key = key;
        this.selected = selected;
    }

    private String title;
    private String key;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
