/*
 * Serializable entry for the discover page, holding an icon, title and action string plus two
 * display flags. needBadge marks whether a red dot is shown, and badgeQueryID is the parameter
 * used to ask the server for the unread count. hasSeparate marks whether a divider is drawn.
 */
package com.alnerio.apps.qualitydev.quality.discover.model;

import java.io.Serializable;

/**
 * 发现
 */
public class Found implements Serializable {
    /**
     * 功能图标
     */
    private String icon;
    /**
     * 标题
     */
    private String title;
    /**
     * 是否要显示小红点
     */
    private boolean needBadge;
    /**
     * 查询未读数量所需参数，根据该参数在服务器请求未读消息数。
     */
    private String badgeQueryID;
    /**
     * 跳转的Action
     */
    private String action;
    /**
     * 是否需要分割线
     */
    private boolean hasSeparate = false;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * False unless set, since the field has no initializer.
     */
    public boolean isNeedBadge() {
        return needBadge;
    }

    public void setNeedBadge(boolean needBadge) {
        this.needBadge = needBadge;
    }

    public String getBadgeQueryID() {
        return badgeQueryID;
    }

    public void setBadgeQueryID(String badgeQueryID) {
        this.badgeQueryID = badgeQueryID;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Defaults to false when never set.
     */
    public boolean isHasSeparate() {
        return hasSeparate;
    }

    public void setHasSeparate(boolean hasSeparate) {
        this.hasSeparate = hasSeparate;
    }
}
