/*
 * Carries one notice as five String properties with plain accessors. The time is kept as text, so
 * any formatting or ordering by time has to happen where it is used.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model;

import java.io.Serializable;

/**
 * 部落公告：标题、时间、内容和打开详情的动作
 */
public class TribeNotice implements Serializable {

    /**
     * The id is stored apart from the action, so a notice can be identified without reading its
     * action string.
     */
    private String noticeId;
    private String title;
    private String time;
    private String content;
    private String action;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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
