/*
 * Holds one week of the term as an identity, a title and a separate navigation title.
 */
package com.alnerio.apps.qualitydev.quality.schedule.model;

import java.io.Serializable;

/**
 * 学期中的一周
 */
public class ScheduleWeek implements Serializable {
    /**
     * ScheduleWeeks.currentId is matched against this value to find the current week.
     */
    private String identity;
    private String title;
    private String navTitle;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }
}
