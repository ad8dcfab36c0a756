/*
 * Wraps a single page address string for the content page. It stays null until setUrl is called.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail.content;

import java.io.Serializable;

/**
 * 活动详情内容页
 */
public class WebResult implements Serializable {
    private String url; // 页面地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
