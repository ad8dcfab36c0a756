/*
 * A step indicator: a title, an ordered list of Status steps (each with content text and a color
 * string), and an integer currentIndex. The step list is stored and returned by reference.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;
import java.util.List;

/**
 * 报名进度：status 为各步骤，currentIndex 为当前步骤（从0开始）
 */
public class Progress implements Serializable {
    private String title; // 标题
    private List<Status> status; // 步骤
    /**
     * This defaults to 0 and is never checked against the size of status, so any reader must guard
     * the bounds. For example, with three steps, indexes 0 to 2 are valid and status.get(3) would
     * throw.
     */
    private int currentIndex; // 当前步骤

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Status> getStatus() {
        return status;
    }

    public void setStatus(List<Status> status) {
        this.status = status;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * 一个步骤
     */
    public static class Status implements Serializable {
        private String content; // 文字
        private String color; // 颜色

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
