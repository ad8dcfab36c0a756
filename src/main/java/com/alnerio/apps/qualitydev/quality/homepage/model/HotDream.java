/*
 * Serializable pair of a dream id and its text.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model;

import java.io.Serializable;

/**
 * 热门梦想
 */
public class HotDream implements Serializable{

    private String dreamId;
    private String content;

    /**
     * Leaves both fields null; the other constructor sets both at once.
     */
    public HotDream() {
    }

    public HotDream(String dreamId, String content) {
        this.dreamId = dreamId;
        this.content = content;
    }

    public String getDreamId() {
        return dreamId;
    }

    public void setDreamId(String dreamId) {
        this.dreamId = dreamId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
