/*
 * Holds one header cell of the timetable as three display strings and a flag marking the current
 * day.
 */
package com.alnerio.apps.qualitydev.quality.schedule.model;

import java.io.Serializable;

/**
 * 课表表头的一天：date 为月份，day 为日期，time 为星期
 */
public class CourseDay implements Serializable {
    private String date;
    private String day;
    private String time;
    /**
     * False unless set; nothing here ensures that only one day in a week carries it.
     */
    private boolean today;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
