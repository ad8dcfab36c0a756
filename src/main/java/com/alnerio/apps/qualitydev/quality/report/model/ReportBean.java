/*
 * Holds what is shown about a reported item: a cover image URL and its content text, both stored
 * as given.
 */
package com.alnerio.apps.qualitydev.quality.report.model;

import java.io.Serializable;

/**
 * 举报对象信息：封面图与内容
 */
public class ReportBean implements Serializable {
    private String imageUrl;
    private String content;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
