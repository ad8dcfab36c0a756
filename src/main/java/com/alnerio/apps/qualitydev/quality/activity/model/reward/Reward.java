/*
 * Holds one reward description string, which stays null until setContent is called.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.reward;

import java.io.Serializable;

/**
 * 奖励说明
 */
public class Reward implements Serializable {
    private String content; // 内容

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
