/*
 * Holds the three filter groups for an activity search: type, level and status. Each group is a
 * PageList of ScopeItem entries. The class implements Serializable, so an instance can be placed
 * in a Bundle or Intent, provided the PageList and ScopeItem values it holds can be serialized
 * too.
 */
package com.alnerio.apps.qualitydev.quality.home.model;

import com.alnerio.apps.qualitydev.component.http.bean.PageList;

import java.io.Serializable;

/**
 * 活动搜索条件
 */
public class ActivitySearch implements Serializable {


    /**
     * 活动类型
     */
    private PageList<ScopeItem> catalog;


    /**
     * 活动级别
     */
    private PageList<ScopeItem> level;


    /**
     * 活动状态
     */
    private PageList<ScopeItem> status;

    public PageList<ScopeItem> getCatalog() {
        return catalog;
    }

    public void setCatalog(PageList<ScopeItem> catalog) {
        this.catalog = catalog;
    }

    public PageList<ScopeItem> getLevel() {
        return level;
    }

    public void setLevel(PageList<ScopeItem> level) {
        this.level = level;
    }

    public PageList<ScopeItem> getStatus() {
        return status;
    }

    public void setStatus(PageList<ScopeItem> status) {
        this.status = status;
    }
}
