/*
 * Serializable holder for one dream id, set and read through a plain getter and setter.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model;

import java.io.Serializable;

/**
 * 绘画梦想
 */
public class DrawDream implements Serializable {

    private String dreamId;

    public String getDreamId() {
        return dreamId;
    }

    public void setDreamId(String dreamId) {
        this.dreamId = dreamId;
    }
}
