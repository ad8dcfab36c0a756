/*
 * Serializable message detail with title and content plus an optional action link described by its
 * own title and colour. The three action fields are separate strings with nothing tying them
 * together, so action has to be checked before actionTitle or actionColor are used.
 */
package com.alnerio.apps.qualitydev.quality.discover.model;

import java.io.Serializable;

/**
 * 消息详情：标题、内容及可选的动作链接
 */
public class InfoDetail implements Serializable {
    private String title;
    private String content;
    private String action;
    private String actionTitle;
    /**
     * Colour held as a string in whatever format the sender uses; nothing here parses it.
     */
    private String actionColor;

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

    public String getActionTitle() {
        return actionTitle;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public String getActionColor() {
        return actionColor;
    }

    public void setActionColor(String actionColor) {
        this.actionColor = actionColor;
    }
}
