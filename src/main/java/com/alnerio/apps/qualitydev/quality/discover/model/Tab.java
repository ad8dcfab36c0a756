/*
 * Serializable bean with two string properties and matching getters and setters. Both properties
 * start null until they are set, and nothing here validates them.
 */
package com.alnerio.apps.qualitydev.quality.discover.model;

import java.io.Serializable;

/**
 * 消息分类标签：key 为分类类型，title 为标签名
 */
public class Tab implements Serializable {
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
