/*
 * Holds the term's list of weeks together with the id of the current week and a notice text.
 */
package com.alnerio.apps.qualitydev.quality.schedule.model;

import java.io.Serializable;
import java.util.List;

/**
 * 学期周列表：currentId 为当前周的 identity，notice 为提示信息
 */
public class ScheduleWeeks implements Serializable {
    /**
     * Matched against each ScheduleWeek identity. If nothing matches, no week in the list is
     * current, and nothing here checks for that.
     */
    private String currentId;
    private String notice;
    private List<ScheduleWeek> list;

    public String getCurrentId() {
        return currentId;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<ScheduleWeek> getList() {
        return list;
    }

    public void setList(List<ScheduleWeek> list) {
        this.list = list;
    }
}
