/*
 * Holds the title and content of the explain section as two strings that stay null until their
 * setters run.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary;

import java.io.Serializable;

/**
 * 活动说明
 */
public class ExplainResult implements Serializable {
    private String title; // 标题
    private String content; // 内容

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
