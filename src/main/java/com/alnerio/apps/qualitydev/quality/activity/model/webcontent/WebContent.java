/*
 * Serializable holder for one page content string, returned exactly as set and null until
 * setContent is called.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.webcontent;

import java.io.Serializable;

/**
 * 网页内容
 */
public class WebContent implements Serializable {
    private String content; // 内容

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
