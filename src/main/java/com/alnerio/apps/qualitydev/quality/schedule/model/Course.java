/*
 * Serializable model of one course block in a timetable. It holds the day of the week, the lesson
 * it starts at, its length in lessons, a background color string for drawing, the course name, and
 * a CourseDetail for display. Because it is Serializable, a Course can be placed in a Bundle or
 * Intent, provided its CourseDetail can also be serialized.
 */
package com.alnerio.apps.qualitydev.quality.schedule.model;

import java.io.Serializable;

/**
 * 课程明细
 */

public class Course implements Serializable {
    /**
     * 周几
     */
    private int day;
    /**
     * 开始时间
     */
    private int lessonStart;
    /**
     * 课时时长
     */
    private int length;
    /**
     * 绘制颜色
     */
    private String bgColor;
    /**
     * 课程名称
     */
    private String content;

    /**
     * 课程显示明细
     */
    private CourseDetail detail;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getLessonStart() {
        return lessonStart;
    }

    public void setLessonStart(int lessonStart) {
        this.lessonStart = lessonStart;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CourseDetail getDetail() {
        return detail;
    }

    public void setDetail(CourseDetail detail) {
        this.detail = detail;
    }


}
