/*
 * Serializable wrapper for one badge value, kept as a String so whatever text the sender puts
 * there passes through unchanged.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.todolist;

import java.io.Serializable;

/**
 * 角标数
 */
public class PublicBadge implements Serializable {
    private String badge; // 角标

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }
}
