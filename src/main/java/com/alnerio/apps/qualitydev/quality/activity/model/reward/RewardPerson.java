/*
 * A plain data object for a rewarded person: avatar, name, school, college and an action string.
 * Unlike Organiser and AddOrganizer it has no id field, so nothing here tells two instances apart
 * by key. All accessors are plain and unchecked, and unset fields read as null.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.reward;

import java.io.Serializable;

/**
 * 获奖人员
 */
public class RewardPerson implements Serializable {
    private String avatar; // 头像
    private String name; // 姓名
    private String schoolName; // 学校
    private String collegeName; // 学院
    private String action; // 跳转动作

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
