/*
 * Holds one week's timetable as a grid size, header dates and courses. days and lessons are ints
 * that default to zero when unset, giving an empty grid.
 */
package com.alnerio.apps.qualitydev.quality.schedule.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一周课表：days 天数，lessons 每天节数，dateList 表头日期，list 课程
 */
public class ClassSchedule implements Serializable {
    private int days;
    private int lessons;
    /**
     * Nothing checks that dateList has as many entries as days, so a mismatch is left to whatever
     * draws the grid.
     */
    private List<CourseDay> dateList;
    private List<Course> list;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getLessons() {
        return lessons;
    }

    public void setLessons(int lessons) {
        this.lessons = lessons;
    }

    public List<CourseDay> getDateList() {
        return dateList;
    }

    public void setDateList(List<CourseDay> dateList) {
        this.dateList = dateList;
    }

    public List<Course> getList() {
        return list;
    }

    public void setList(List<Course> list) {
        this.list = list;
    }
}
