/*
 * Serializable notice with id, title, time, content, action, a title for a more link and an arrow
 * image address. SimpleUrgentNoticeAdapter shows title and time and uses action when it is
 * non-empty, otherwise id, to decide what a tap opens.
 */
package com.alnerio.apps.qualitydev.quality.common.model;

import java.io.Serializable;

/**
 * 紧急通知/公告
 */
public class UrgentNotice implements Serializable {
    /**
     * Passed as the "id" extra to NoticeActivity when action is empty.
     */
    private String id;
    private String title;
    private String time;
    private String content;
    /**
     * Null or empty means the list row opens NoticeActivity instead of running an action.
     */
    private String action;
    private String moreTitle;
    private String arrowImageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public String getArrowImageUrl() {
        return arrowImageUrl;
    }

    public void setArrowImageUrl(String arrowImageUrl) {
        this.arrowImageUrl = arrowImageUrl;
    }
}
