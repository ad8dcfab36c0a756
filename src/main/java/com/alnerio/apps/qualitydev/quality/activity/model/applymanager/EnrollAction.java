/*
 * Holds the button text and the operation url for the stop-enrolment button, and is serializable
 * with the rest of the model.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import java.io.Serializable;

/**
 * 停止报名按钮
 */
public class EnrollAction implements Serializable {
    private String title; // 按钮文字
    private String url; // 操作地址

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
