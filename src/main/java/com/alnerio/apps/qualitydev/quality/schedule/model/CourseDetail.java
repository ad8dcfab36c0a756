/*
 * Holds the details shown for a tapped course: title, teacher, time, address and classes, all
 * display strings stored as given.
 */
package com.alnerio.apps.qualitydev.quality.schedule.model;

import java.io.Serializable;

/**
 * 课程详情（点击课程弹窗显示）
 */
public class CourseDetail implements Serializable {
    private String title;
    private String teacher;
    /**
     * The time is text, not a parsed value, so it cannot be compared or sorted as a time.
     */
    private String time;
    private String address;
    /**
     * A single string rather than a list, so several classes arrive already joined in the source's
     * format.
     */
    private String classes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }
}
