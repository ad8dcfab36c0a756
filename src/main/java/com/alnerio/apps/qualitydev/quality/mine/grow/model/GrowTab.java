/*
 * Serializable tab holding a title and a key, with equality and hashing based on both fields.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model;

import java.io.Serializable;

public class GrowTab implements Serializable {
    private String title;
    private String key;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GrowTab)) return false;

        GrowTab growTab = (GrowTab) o;

        // Two tabs are equal only when both title and key match, and a null field matches only
        // null. hashCode combines the same two fields, so equal tabs hash alike and lists of tabs
        // can compare by content.
        if (title != null ? !title.equals(growTab.title) : growTab.title != null) return false;
        return key != null ? key.equals(growTab.key) : growTab.key == null;

    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (key != null ? key.hashCode() : 0);
        return result;
    }
}
