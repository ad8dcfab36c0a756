/*
 * A plain data object for a manager candidate in a selection list: identity and display strings
 * plus a selected flag. The five string fields are plain values. selected is a primitive boolean
 * that starts false and changes only through setSelected, so a newly built instance is unselected.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.organization;

import java.io.Serializable;

/**
 * 可选的管理员；selected 为本地勾选状态
 */
public class SelectManager implements Serializable {
    private String userId; // 用户id
    private String avatar; // 头像
    private String name; // 姓名
    private String schoolName; // 学校
    private String collegeName; // 学院
    /**
     * This field is not transient, so the selected state is written along with the other fields
     * when the object is serialized.
     */
    private boolean selected; // 是否选中

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
