/*
 * Holds one filter tab for the user's tribes as a key and a display title, both plain mutable
 * strings.
 */
package com.alnerio.apps.qualitydev.quality.mine.tribe.model;

import java.io.Serializable;

/**
 * 我的部落筛选标签
 */
public class TribeTab implements Serializable {

    private String key;
    private String title;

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
}
