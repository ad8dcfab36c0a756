/*
 * Holds one evaluation entry for the summary section: avatar, title, date, score, close text and
 * icon, content and action. Each field has a getter and setter, and there is no other logic.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary;

import java.io.Serializable;

/**
 * 一条活动评估
 */
public class EvaluationItem implements Serializable {
    private String avatar; // 头像
    private String title; // 标题
    private String date; // 日期
    /**
     * A float that defaults to 0.0f, so an item whose score was never set reads as zero rather
     * than as missing.
     */
    private float score; // 评分
    private String closeText; // 关闭说明
    /**
     * Kept beside closeText as a separate string. The class does not tie the two together, so
     * either one may be set without the other.
     */
    private String closeIcon; // 关闭图标
    private String content; // 内容
    private String action; // 跳转动作

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getCloseText() {
        return closeText;
    }

    public void setCloseText(String closeText) {
        this.closeText = closeText;
    }

    public String getCloseIcon() {
        return closeIcon;
    }

    public void setCloseIcon(String closeIcon) {
        this.closeIcon = closeIcon;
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
