/*
 * Holds the three filter groups for an activity search: status, category and level. Each group is
 * a PageList of CatalogItem.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import com.alnerio.apps.qualitydev.component.http.bean.PageList;

import java.io.Serializable;

/**
 * 活动搜索列表筛选模型，包括活动状态、活动类别、活动级别
 */
public class ActivitySearchList implements Serializable {
    /**
     * All three groups use the same PageList<CatalogItem> type, so one piece of filter code can
     * handle any of them.
     */
    private PageList<CatalogItem> status; // 活动状态
    private PageList<CatalogItem> catalog; // 活动类别
    private PageList<CatalogItem> level; // 活动级别

    public PageList<CatalogItem> getStatus() {
        return status;
    }

    public void setStatus(PageList<CatalogItem> status) {
        this.status = status;
    }

    public PageList<CatalogItem> getCatalog() {
        return catalog;
    }

    public void setCatalog(PageList<CatalogItem> catalog) {
        this.catalog = catalog;
    }

    public PageList<CatalogItem> getLevel() {
        return level;
    }

    public void setLevel(PageList<CatalogItem> level) {
        this.level = level;
    }
}
