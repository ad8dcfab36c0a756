/*
 * Extends the home-page ActivityItem and adds the fields only the list needs: id, group icon,
 * level, status text and colour, signup type and catalog text, each with plain accessors. The
 * parent is named by its full package path because this class has the same simple name,
 * ActivityItem, so importing the parent would clash. Inherited fields and behaviour come from that
 * parent class.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

/**
 * 活动列表项。图片、名称、时间、地点和跳转动作沿用首页的活动项，这里加上列表要显示的
 * 主办方图标、级别、状态、报名方式、类别和活动编号。
 */
public class ActivityItem extends com.alnerio.apps.qualitydev.quality.home.model.ActivityItem {
    /**
     * The id is a string, so it is compared and passed on as text. It is null until set.
     */
    private String id; // 活动编号
    private String groupIcon; // 主办方图标
    private String levelText; // 活动级别
    private String statusText; // 活动状态
    /**
     * Paired with statusText. Both are strings, and nothing here checks that they match.
     */
    private String statusColor; // 状态颜色
    private String signupTypeText; // 报名方式
    private String catalogText; // 活动类别

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public String getLevelText() {
        return levelText;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public String getSignupTypeText() {
        return signupTypeText;
    }

    public void setSignupTypeText(String signupTypeText) {
        this.signupTypeText = signupTypeText;
    }

    public String getCatalogText() {
        return catalogText;
    }

    public void setCatalogText(String catalogText) {
        this.catalogText = catalogText;
    }
}
