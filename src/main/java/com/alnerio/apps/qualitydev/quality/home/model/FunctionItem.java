/*
 * Serializable description of one home-page function button. It holds what to show (title and
 * image address), what to run (action), whether the button is enabled, and whether to draw a badge
 * whose count is looked up by badgeQueryId. type and selectCondition have getters only, so unlike
 * the other fields they cannot be changed through setters.
 */
package com.alnerio.apps.qualitydev.quality.home.model;

import com.alnerio.apps.qualitydev.quality.login.model.KeyContent;

import java.io.Serializable;

/**
 * 首页功能格子/列表上的功能按钮：标题、图标、动作、角标
 */
public class FunctionItem implements Serializable {
    private String title;
    private String imageUrl;
    private String action;
    /**
     * Primitive, so an item whose enable value is never set reads as false, meaning disabled,
     * rather than null.
     */
    private boolean enable;
    private boolean needBadge;
    private String badgeQueryId;
    /** 报名管理里的批量操作：操作类型与筛选条件 */
    private String type;
    /**
     * Reuses the login package's key/content pair to carry the filter key and value for a batch
     * operation.
     */
    private KeyContent selectCondition;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isNeedBadge() {
        return needBadge;
    }

    public void setNeedBadge(boolean needBadge) {
        this.needBadge = needBadge;
    }

    public String getBadgeQueryId() {
        return badgeQueryId;
    }

    public void setBadgeQueryId(String badgeQueryId) {
        this.badgeQueryId = badgeQueryId;
    }

    public String getType() {
        return type;
    }

    public KeyContent getSelectCondition() {
        return selectCondition;
    }
}
