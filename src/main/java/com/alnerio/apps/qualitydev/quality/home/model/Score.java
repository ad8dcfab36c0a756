/*
 * One score cell on the mine page: a title, its content as text, and an action for taps. Because
 * content is a string, any number is carried as text.
 */
package com.alnerio.apps.qualitydev.quality.home.model;

import java.io.Serializable;

/**
 * 我的页面积分格子
 */
public class Score implements Serializable {
    private String title;
    private String content;
    private String action;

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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
